/*
 * Each request runs on a daemon thread with 15-second connect and read timeouts. A GET sends its
 * builder's headers, and a POST sends its body as UTF-8 form encoding with a form Content-Type. A
 * status of 400 or above, an I/O failure or an answer that JSONObject cannot parse becomes an
 * ApiError whose detail is the exception's text.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the networking library's request (the library is not served here). It sends the
 * request over HTTP on a thread of its own and answers the
 * listener on the main thread with the JSON object of the answer, or with an {@link ApiError} for
 * a failed connection, an HTTP error status or an answer that is no JSON object.
 */
public class NetworkRequest<T> {
    private static final int TIMEOUT_MS = 15000;

    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final Map<String, String> bodyParameters;

    public NetworkRequest(GetBuilder<T> builder) {
        this("GET", builder.url, builder.headers, null);
    }

    protected NetworkRequest(String method, String url, Map<String, String> headers,
            Map<String, String> bodyParameters) {
        this.method = method;
        this.url = url;
        this.headers = headers == null ? new HashMap<String, String>() : headers;
        this.bodyParameters = bodyParameters;
    }

    /** Sends the request; the answer must be a JSON object. */
    public void fetch(JsonResponseListener listener) {
        send(listener);
    }

    protected void send(final JsonResponseListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setRequestMethod(method);
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    if (bodyParameters != null) {
                        byte[] body = formEncode(bodyParameters).getBytes(StandardCharsets.UTF_8);
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(body);
                        }
                    }
                    int code = connection.getResponseCode();
                    if (code >= 400) {
                        throw new IOException("HTTP " + code + " from " + url);
                    }
                    final JSONObject answer;
                    try (InputStream in = connection.getInputStream()) {
                        answer = new JSONObject(readAll(in));
                    } finally {
                        connection.disconnect();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(answer);
                        }
                    });
                } catch (IOException | JSONException e) {
                    final ApiError error = new ApiError(e.toString());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }
            }
        }, "NetworkRequest " + url);
        thread.setDaemon(true);
        thread.start();
    }

    private static String formEncode(Map<String, String> parameters) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(parameter.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A GET request: the URL, its priority and its headers. */
    public static class GetBuilder<T> {
        public final String url;
        public RequestPriority priority = RequestPriority.MEDIUM;
        public Map<String, String> headers = new HashMap<>();

        public GetBuilder(String url) {
            this.url = url;
        }
    }
}
