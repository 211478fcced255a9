package c4;

/**
 * Stand-in for a class of the bundled ads/media library that no registry serves:
 * a reporter.
 */
public class qu0 extends su0 {
}
