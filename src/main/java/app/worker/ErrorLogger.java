/*
 * Stateless shared function that casts its input to Exception, hands it to n30.e and returns null.
 */
package app.worker;

import c4.ar1;
import c4.n30;

public final class ErrorLogger implements ar1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final Object apply(Object obj) {
        Exception exc = (Exception) obj;
        n30.e("", exc);
        return null;
    }
}
