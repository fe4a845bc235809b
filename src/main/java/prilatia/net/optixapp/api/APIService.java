/*
 * Sends requests through one process-wide Volley queue and turns each answer into exactly one
 * APIResponse callback. requestJson builds a StringRequest tagged with a fresh UUID, whose
 * listeners hand the body or the error to deliver or deliverError. handleJsonResult feeds a body
 * fetched elsewhere into the same deliver path through a main-looper Handler. deliver decides
 * success from status.code in the envelope, never from the HTTP status, and deliverError reuses it
 * whenever an error body still parses as an envelope. Because the request id is also the Volley
 * tag, cancelRequest can drop a request by the id its caller holds.
 */
package prilatia.net.optixapp.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.injector.NetworkModule;

/**
 * The legacy HTTP layer of the API*Service classes (Volley). A request is sent to the REST base URL
 * plus a relative path, form-encoded (POST) or in the query string (GET), with the stored access token
 * as header "access_token". Its answer, the envelope {"status":{"code":..,"message":..},"response":..},
 * goes back on the main thread to the APIResponse under the request id that requestJson returned; the
 * caller registers its CallerItem in requestCallers under that id right after the call.
 */
public class APIService {

    /**
     * Only these two verbs are mapped; anything that is not GET goes out as a Volley POST.
     */
    public enum HttpMethod {
        GET,
        POST
    }

    /** Pending callers by request id; the API*Service classes put, read and remove them. */
    public static final HashMap<String, CallerItem> requestCallers = new HashMap<>();

    /**
     * Created once by getInstance under the class lock and kept for the life of the process.
     */
    private static APIService instance;

    /**
     * The application context, so the singleton holds no Activity alive.
     */
    private final Context context;
    private final RequestQueue requestQueue;
    /**
     * Used only by handleJsonResult; Volley delivers its listener callbacks on the main thread, so
     * both paths reach the delegate on the same thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private APIService(Context context) {
        this.context = context.getApplicationContext();
        // Built like Volley.newRequestQueue, without the Apache HttpClient fallback of old platforms.
        this.requestQueue = new RequestQueue(new DiskBasedCache(new File(this.context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        // Without start() the queue would accept requests but never dispatch them.
        this.requestQueue.start();
    }

    /**
     * Synchronized so that two first calls on different threads cannot build two queues; the
     * context of any later call is ignored.
     */
    public static synchronized APIService getInstance(Context context) {
        if (instance == null) {
            instance = new APIService(context);
        }
        return instance;
    }

    /**
     * Resolved again for every request rather than kept in the instance.
     */
    public static String baseUrl() {
        return NetworkModule.backendUrl("/api/", "https://prilatia.net/api/");
    }

    /**
     * Reads the stored token at send time, so a token saved after login is used by the very next
     * request.
     */
    public String requestJson(HttpMethod method, String relPath, Map<String, Object> params, APIResponse delegate, Context context) {
        return requestJson(method, relPath, params, delegate, context, APIAuthService.getAccessToken(context));
    }

    /** Sends the request with the given token instead of the stored one (SSO, before it is stored). */
    public String requestJson(HttpMethod method, String relPath, Map<String, Object> params, final APIResponse delegate,
                              Context context, final String accessToken) {
        // A random UUID, so ids do not repeat across requests and can key requestCallers.
        final String requestId = UUID.randomUUID().toString();
        // Encoded once and shared by the query string (GET) and getBody (POST).
        final String encodedParams = encode(params);
        String url = baseUrl() + relPath;
        // Appends with '&' when relPath already has a query, e.g. relPath "x?a=1" with {b=2} gives
        // ".../x?a=1&b=2"; empty params add nothing.
        if (method == HttpMethod.GET && !encodedParams.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + encodedParams;
        }

        StringRequest request = new StringRequest(
                method == HttpMethod.GET ? Request.Method.GET : Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        deliver(body, delegate, requestId);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        deliverError(error, delegate, requestId);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // A null or empty token sends no header at all rather than an empty one.
                if (accessToken != null && !accessToken.isEmpty()) {
                    headers.put("access_token", accessToken);
                }
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // An empty or null params map gives an empty body.
                return encodedParams.getBytes(StandardCharsets.UTF_8);
            }
        };
        // The tag is what cancelAll matches in cancelRequest.
        request.setTag(requestId);
        // Kept out of the DiskBasedCache, so every call reaches the server.
        request.setShouldCache(false);
        // Sets a 20-second timeout with zero retries, so Volley never re-sends a POST that timed
        // out.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
        return requestId;
    }

    /**
     * Handles an envelope obtained elsewhere (the SSO web view's page) as the answer of a request:
     * the delegate is called later on the main thread under the returned id.
     */
    public String handleJsonResult(final String body, final APIResponse delegate) {
        final String requestId = UUID.randomUUID().toString();
        // Posted rather than called directly, so the delegate never runs before the caller has the
        // id and has registered its CallerItem.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(body, delegate, requestId);
            }
        });
        return requestId;
    }

    /** Cancels the request with this id; its delegate is not called. */
    public void cancelRequest(String requestId) {
        // Matches queued requests by the tag requestJson set. An id from handleJsonResult has no
        // queued request, so cancelling it does not stop that delivery.
        requestQueue.cancelAll(requestId);
    }

    /** Queues any other Volley request (e.g. an image) on the same queue. */
    public <T> void addRequest(Request<T> request) {
        // Shares the queue's threads and cache; such requests get none of the header, timeout or
        // envelope handling of requestJson.
        requestQueue.add(request);
    }

    /**
     * A null body (NullPointerException) or non-JSON text becomes -10. A missing status or code
     * also defaults to -10, which falls outside 200..299. For example
     * {"status":{"code":404,"message":"Not found"},"response":{"message":"No room"}} gives
     * apiError(404, "Not found", "No room", id).
     */
    private static void deliver(String body, APIResponse delegate, String requestId) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException | NullPointerException e) {
            delegate.apiError(-10, "Parse Result Error", "", requestId);
            return;
        }
        JSONObject status = json.optJSONObject("status");
        int code = status == null ? -10 : status.optInt("code", -10);
        if (code >= 200 && code <= 299) {
            try {
                delegate.apiResponse(json, requestId);
            } catch (JSONException e) {
                delegate.apiError(-10, "Parse Result Error", "", requestId);
            }
        } else {
            JSONObject response = json.optJSONObject("response");
            delegate.apiError(code,
                    status == null ? "Parse Result Error" : status.optString("message", ""),
                    response == null ? "" : response.optString("message", ""),
                    requestId);
        }
    }

    /** An HTTP error status still carries the envelope when the server sent one. */
    private static void deliverError(VolleyError error, APIResponse delegate, String requestId) {
        NetworkResponse networkResponse = error.networkResponse;
        // No network response means no HTTP answer arrived (no connection or a timeout), so -100
        // is reported.
        if (networkResponse == null) {
            delegate.apiError(-100, "Failed to connect to internet", "Please check your internet connection", requestId);
            return;
        }
        // Error bodies are decoded as UTF-8 whatever the response charset; missing data becomes an
        // empty string, which then fails to parse.
        String body = networkResponse.data == null ? "" : new String(networkResponse.data, StandardCharsets.UTF_8);
        try {
            // Only a body that parses and has a status object goes through deliver, so the
            // envelope decides: an HTTP 500 whose body says status.code 200 still reaches
            // apiResponse.
            if (new JSONObject(body).optJSONObject("status") != null) {
                deliver(body, delegate, requestId);
                return;
            }
        } catch (JSONException e) {
            // not an envelope
        }
        // A non-envelope error page reports the HTTP status itself, e.g. 502.
        delegate.apiError(networkResponse.statusCode, "internal server error", "Unknown error", requestId);
    }

    /**
     * Form encoding of the parameters: a list or array becomes key[]=v (key[i][field]=v for maps in
     * it), a map key[field]=v; null values are left out.
     */
    static String encode(Map<String, Object> params) {
        // Pairs keep the iteration order of the given map. Null or empty params give "", which
        // requestJson uses to skip the '?'. For example {ids=[1,2], f={a=1}} gives
        // ids%5B%5D=1&ids%5B%5D=2&f%5Ba%5D=1.
        List<String> pairs = new ArrayList<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                add(pairs, entry.getKey(), entry.getValue());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String pair : pairs) {
            if (sb.length() > 0) sb.append('&');
            sb.append(pair);
        }
        return sb.toString();
    }

    /**
     * Recurses down to scalars. A Collection becomes an array first, so both follow one index
     * rule: a map inside an array gets key[i], which keeps its fields grouped per element, and any
     * other item gets key[]. Null items and null map values are skipped.
     */
    private static void add(List<String> pairs, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Object[]) {
            Object[] items = (Object[]) value;
            for (int i = 0; i < items.length; i++) {
                add(pairs, items[i] instanceof Map ? key + "[" + i + "]" : key + "[]", items[i]);
            }
        } else if (value instanceof Collection) {
            add(pairs, key, ((Collection<?>) value).toArray());
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                add(pairs, key + "[" + entry.getKey() + "]", entry.getValue());
            }
        } else {
            // Key and value are both percent-encoded, brackets included; URLEncoder writes a space
            // as '+', which form decoding reads back as a space.
            pairs.add(urlEncode(key) + "=" + urlEncode(String.valueOf(value)));
        }
    }

    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
