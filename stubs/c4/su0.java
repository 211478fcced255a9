package c4;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a class of the bundled ads/media library that no registry serves:
 * the reporter, holding the shared parameter map a; it logs what it is handed.
 */
public class su0 {
    public final Map a = new ConcurrentHashMap();

    public void a(Map map, boolean flag) {
        Log.i("su0", map + " " + flag);
    }

    public void a(String first, String second, iu0 event) {
        Log.i("su0", first + " " + second + " " + event);
    }
}
