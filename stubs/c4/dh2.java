package c4;

/**
 * Stand-in for a class of the bundled ads/media library that no registry serves:
 * a dispatcher whose b holds the listener h.
 */
public class dh2 {
    public final Holder b = new Holder();

    public static class Holder {
        public Object h;
    }
}
