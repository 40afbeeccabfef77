/*
 * Holds static string helpers; the private constructor prevents any instance.
 */
package unnamed;

/** String helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
