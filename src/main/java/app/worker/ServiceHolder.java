/*
 * Abstract pair of accessors that subclasses implement to supply an fl1 and a gx1.
 */
package app.worker;

import c4.fl1;
import c4.gx1;

public abstract class ServiceHolder {
    public abstract fl1 getPrimaryService();

    public abstract gx1 getSecondaryService();
}
