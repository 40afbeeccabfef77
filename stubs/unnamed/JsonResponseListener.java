package unnamed;

import org.json.JSONObject;

/** Stand-in for the networking library's JSON-object listener; both calls come on the main thread. */
public interface JsonResponseListener {
    void onResponse(JSONObject response);

    void onError(ApiError error);
}
