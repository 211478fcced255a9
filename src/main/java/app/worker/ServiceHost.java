/*
 * A bare holder with one public, mutable reporter field, which callers set before handing the host
 * on.
 */
package app.worker;

import c4.su0;

/**
 * The host whose reporter receives the events that CallbackRunnable hands on.
 */
public final class ServiceHost {
    public su0 reporter;
}
