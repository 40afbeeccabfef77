package unnamed;

/** Stand-in for the ironSource SDK's IronSourceError: why a load or show failed. */
public class MediationError {
    public final String message;

    public MediationError(String message) {
        this.message = message;
    }
}
