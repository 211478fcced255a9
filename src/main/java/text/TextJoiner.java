/*
 * A single static helper that glues two strings together with no separator between them.
 */
package text;

public final class TextJoiner {
    /**
     * Joins the two strings as they are, so the first one brings its own trailing space.
     */
    public static String join(String first, String second) {
        return first.concat(second);
    }
}
