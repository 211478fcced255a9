package c4;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a class of the bundled ads/media library that no registry serves:
 * an event with its parameter map a.
 */
public class iu0 {
    public final Map a = new ConcurrentHashMap();
}
