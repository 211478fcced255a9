/*
 * Runs one deferred call chosen by type. Type 0 fills a map with an action entry and string pairs,
 * then passes it to a reporter cast from the target. Any other type unpacks its arguments the same
 * way as CallbackRunnable's non-zero branch, but calls s instead of k on the pi2 reached through a
 * dh2.
 */
package app.worker;

import android.text.TextUtils;
import android.util.Pair;

import c4.cn2;
import c4.dh2;
import c4.iu0;
import c4.pi2;
import c4.qu0;
import c4.su0;
import c4.um2;
import c4.zm2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument1;
    public final Object argument2;
    public final Object argument3;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                su0 reporter = (qu0) this.target;
                iu0 event = (iu0) this.argument1;
                String action = (String) this.argument2;
                Pair[] pairs = (Pair[]) this.argument3;
                Map map;
                // With no event, a ConcurrentHashMap copy of the reporter's map is filled, so the
                // reporter's own map is not written. With an event, the event's map is filled in
                // place.
                if (event == null) {
                    map = new ConcurrentHashMap<>(reporter.a);
                } else {
                    map = event.a;
                }
                if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(action)) {
                    map.put("action", action);
                }
                // Pairs with a null or empty key or value are skipped. When keys repeat, later
                // pairs overwrite earlier ones and the action entry.
                for (Pair pair : pairs) {
                    String key = (String) pair.first;
                    String value = (String) pair.second;
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        map.put(key, value);
                    }
                }
                reporter.a(map, false);
                return;
            default:
                dh2 dispatcher = (dh2) this.target;
                ((pi2) dispatcher.b.h).s(((Integer) ((Pair) this.argument1).first).intValue(), (cn2) ((Pair) this.argument1).second, (um2) this.argument2, (zm2) this.argument3);
                return;
        }
    }

    public DispatchRunnable(Object target, Object argument1, Object argument2, Object argument3, int type) {
        this.type = type;
        this.target = target;
        this.argument1 = argument1;
        this.argument2 = argument2;
        this.argument3 = argument3;
    }
}
