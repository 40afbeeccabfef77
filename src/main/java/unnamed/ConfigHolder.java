/*
 * Holds one Settings object whose only field is a mutable string.
 */
package unnamed;

public class ConfigHolder {
    public final Settings settings = new Settings();

    public static class Settings {
        public String value;
    }
}
