package unnamed;

/**
 * Stand-in for the networking library's error (the library is not served here): what went wrong.
 */
public class ApiError {
    public final String errorDetail;

    public ApiError(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
