/*
 * Immutable record of one app entry, filled from the more-apps JSON and read by MoreAppsAdapter to
 * bind each row.
 */
package unnamed;

/** One entry of the more-apps list: its title, icon URL and store link. */
public class MoreApp {
    public final String title;
    public final String icon;
    public final String appURL;

    public MoreApp(String title, String icon, String appURL) {
        this.title = title;
        this.icon = icon;
        this.appURL = appURL;
    }
}
