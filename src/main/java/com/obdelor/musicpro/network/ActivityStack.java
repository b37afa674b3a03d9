package com.obdelor.musicpro.network;

import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdelor.musicpro.base.fragment.BaseActivity;
import com.obdelor.musicpro.data2.AppData;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the app's server requests and keeps the screen in front, whose progress view shows while
 * a request that asked for it is running. Parameters go out as a form-encoded POST body; the reply
 * must be a JSON object and is handed to ResponseSuccessListener or ResponseErrorListener.
 */
public class ActivityStack {

    static final String TAG = ActivityStack.class.getSimpleName();

    private static ActivityStack instance;

    private WeakReference<BaseActivity> currentActivity;
    // Requests sent with showProgress that have not been answered yet.
    private int pendingProgress;

    protected ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Remembers the screen created or resumed last. Only a weak reference is kept.
     */
    public void setCurrentActivity(BaseActivity activity) {
        currentActivity = new WeakReference<>(activity);
        if (pendingProgress > 0) {
            showProgress(true);
        }
    }

    /**
     * A read. showProgress shows the progress view until the reply; with useCache a failed
     * request, or a reply with no data, is answered from the cached copy, and every reply with
     * data refreshes it.
     */
    protected static void request(String url, Map<String, String> params, boolean showProgress, boolean useCache, ResponseCallback callback) {
        getInstance().send(url, params, showProgress, useCache, NetworkConfig.READ_RETRIES, callback);
    }

    /**
     * A registration post. It is sent once and never cached.
     */
    protected static void post(String url, Map<String, String> params, boolean showProgress, ResponseCallback callback) {
        getInstance().send(url, params, showProgress, false, 0, callback);
    }

    /**
     * A form the user submits. It is sent once, so a slow reply does not store it twice.
     */
    protected static void submit(String url, Map<String, String> params, boolean showProgress, ResponseCallback callback) {
        getInstance().send(url, params, showProgress, false, 0, callback);
    }

    private void send(String url, Map<String, String> params, boolean showProgress, boolean useCache, int retries, ResponseCallback callback) {
        String cacheKey = buildCacheKey(url, params);
        Log.d(TAG, "REQUEST: " + cacheKey);
        FormRequest request = new FormRequest(url, params,
                new ResponseSuccessListener(this, showProgress, callback, useCache, cacheKey),
                new ResponseErrorListener(this, showProgress, callback, useCache, cacheKey));
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(NetworkConfig.TIMEOUT_MS, retries, 1f));
        if (showProgress) {
            pendingProgress++;
            showProgress(true);
        }
        RequestQueueHolder.getQueue().add(request);
    }

    /**
     * Called by both listeners when the reply (or error) of a request arrives. requestShowedProgress
     * is the request's showProgress flag: such a request ends its share of the progress view, which
     * is hidden once no such request is left.
     */
    void setLoading(boolean requestShowedProgress) {
        if (requestShowedProgress && pendingProgress > 0) {
            pendingProgress--;
            if (pendingProgress == 0) {
                showProgress(false);
            }
        }
    }

    /**
     * Answers from the cached reply stored under cacheKey, or with an error when none is stored.
     */
    void fetchFromCache(ResponseCallback callback, String cacheKey) {
        String cached = AppData.getCache(cacheKey);
        if (cached == null || cached.isEmpty()) {
            callback.onError("No connection and no saved data");
            return;
        }
        try {
            callback.onSuccess(new ApiResponse(new JSONObject(cached)));
        } catch (JSONException e) {
            callback.onError("Saved data is damaged");
        }
    }

    private void showProgress(boolean show) {
        BaseActivity activity = currentActivity != null ? currentActivity.get() : null;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.showProgress(show);
    }

    /**
     * The url with its parameters sorted by name, so the same request always gives the same key
     * and requests to one url with other parameters do not share a cached reply.
     */
    private static String buildCacheKey(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    public interface ResponseCallback {
        void onSuccess(ApiResponse response);

        void onError(String message);
    }

    /**
     * A POST whose parameters travel as form fields and whose reply is parsed as a JSON object.
     */
    static class FormRequest extends Request<JSONObject> {
        private final Map<String, String> params;
        private final Response.Listener<JSONObject> listener;

        FormRequest(String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Method.POST, url, errorListener);
            this.params = params;
            this.listener = listener;
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(JSONObject response) {
            listener.onResponse(response);
        }
    }
}
