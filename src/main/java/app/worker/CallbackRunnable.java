/*
 * Holds a target, three arguments and a type, so that one call can be run later through run. Type
 * 0 passes two strings and an iu0 to the reporter of a ServiceHost. Any other type unpacks
 * argument1 as a Pair of an Integer and a cn2, and passes them with a um2 and a zm2 to k on the
 * pi2 reached through a dh2.
 */
package app.worker;

import android.util.Pair;

import c4.cn2;
import c4.dh2;
import c4.iu0;
import c4.pi2;
import c4.um2;
import c4.zm2;

public final class CallbackRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument1;
    public final Object argument2;
    public final Object argument3;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ServiceHost serviceHost = (ServiceHost) this.target;
                serviceHost.reporter.a((String) this.argument1, (String) this.argument2, (iu0) this.argument3);
                return;
            default:
                dh2 dispatcher = (dh2) this.target;
                ((pi2) dispatcher.b.h).k(((Integer) ((Pair) this.argument1).first).intValue(), (cn2) ((Pair) this.argument1).second, (um2) this.argument2, (zm2) this.argument3);
                return;
        }
    }

    /**
     * The type comes last in the argument list; only 0 selects the ServiceHost branch in run.
     */
    public CallbackRunnable(Object target, Object argument1, Object argument2, Object argument3, int type) {
        this.type = type;
        this.target = target;
        this.argument1 = argument1;
        this.argument2 = argument2;
        this.argument3 = argument3;
    }
}
