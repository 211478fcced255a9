package app.worker;

import c4.su0;

import java.util.ArrayList;

/**
 * The host whose reporter receives the events that CallbackRunnable hands on.
 */
public final class ServiceHost {
    public static final ArrayList ENTRIES = new ArrayList();

    public su0 reporter;
}
