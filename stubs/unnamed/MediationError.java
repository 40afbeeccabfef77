package unnamed;

/** Stand-in for the ironSource SDK's IronSourceError: code and message of a failure. */
public class MediationError {
    public final int code;
    public final String message;

    public MediationError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
