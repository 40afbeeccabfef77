package unnamed;

/** Stand-in for the ironSource SDK's ad-unit type under the splash's name: a MediationAdUnit. */
public class IronAdType extends MediationAdUnit {
    private IronAdType(String name) {
        super(name);
    }

    public static IronAdType valueOf(String name) {
        return new IronAdType(name);
    }
}
