package c4;

/**
 * Stand-in for a class of the bundled ads/media library that no registry serves:
 * a function.
 */
public interface ar1 {
    Object apply(Object obj);
}
