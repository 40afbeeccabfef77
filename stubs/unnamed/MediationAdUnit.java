package unnamed;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the ironSource SDK's ad-unit type (IronSource.AD_UNIT), read from its name like an enum. */
public class MediationAdUnit {
    private static final List<String> NAMES = Arrays.asList("REWARDED_VIDEO", "INTERSTITIAL", "OFFERWALL", "BANNER");

    public final String name;

    protected MediationAdUnit(String name) {
        if (!NAMES.contains(name)) {
            throw new IllegalArgumentException("No ad unit " + name);
        }
        this.name = name;
    }

    public static MediationAdUnit valueOf(String name) {
        return new MediationAdUnit(name);
    }
}
