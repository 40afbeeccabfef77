/*
 * Static store of two bass strengths shared across the app: a current one and the one in
 * savedSettings.
 */
package unnamed;

/** The equalizer's settings for the whole app: the bass strength now and the last one applied. */
public final class EqualizerState {
    public static short strength;
    public static final Settings savedSettings = new Settings();

    private EqualizerState() {
    }

    public static final class Settings {
        public short strength;
    }
}
