package unnamed;

/** Stand-in for the ironSource SDK under the splash's name: MediationSdk. */
public class IronSourceSdk extends MediationSdk {
}
