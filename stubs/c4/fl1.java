package c4;

/**
 * Stand-in for a class of the bundled ads/media library that no registry serves:
 * a plain type.
 */
public class fl1 {
}
