package unnamed;

import java.util.Map;

/**
 * Stand-in for the networking library's POST request for a JSON object (the library is not served
 * here): the builder's body parameters go form-encoded, over {@link NetworkRequest}'s transport.
 */
public class JsonRequest extends NetworkRequest<JsonRequest> {
    public JsonRequest(JsonRequestBuilder builder) {
        super("POST", builder.url, null, builder.bodyParameters);
    }

    public void getAsJsonObject(JsonResponseListener listener) {
        send(listener);
    }

    /** A POST request: the URL, its priority and its body parameters. */
    public static class JsonRequestBuilder {
        public final String url;
        public RequestPriority priority = RequestPriority.MEDIUM;
        public Map<String, String> bodyParameters;

        public JsonRequestBuilder(String url) {
            this.url = url;
        }
    }
}
