package unnamed;

/**
 * Stand-in for the networking library's error (the library is not served here): the HTTP status
 * (0 when no answer came) and what went wrong.
 */
public class ApiError {
    public final int errorCode;
    public final String errorDetail;

    public ApiError(int errorCode, String errorDetail) {
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }
}
