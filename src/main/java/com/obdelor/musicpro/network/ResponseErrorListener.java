/*
 * Turns a Volley failure into the app callback for one request. It first passes the request's
 * progress flag to the helper. It then derives an error code and message from the error type and
 * either reports the message or, when caching is on, serves the callback from the helper's cache
 * instead.
 */
package com.obdelor.musicpro.network;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.obdelor.musicpro.network.ActivityStack.ResponseCallback;

class ResponseErrorListener implements Response.ErrorListener {
    final ActivityStack helper;
    final boolean showProgress;
    final ResponseCallback listener;
    final boolean cacheEnabled;
    final String cacheKey;

    ResponseErrorListener(ActivityStack helper, boolean showProgress, ResponseCallback listener, boolean cacheEnabled, String cacheKey) {
        this.helper = helper;
        this.showProgress = showProgress;
        this.listener = listener;
        this.cacheEnabled = cacheEnabled;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        final int DEFAULT_ERROR_CODE = -9000;

        helper.setLoading(showProgress);

        Log.e(ActivityStack.TAG, "volley error: " + error.getClass());

        if (listener != null) {
            String errorMessage;
            int errorCode = DEFAULT_ERROR_CODE;

            // The class is compared exactly, so subclasses of TimeoutError or AuthFailureError
            // fall through to the general branch.
            if (error.getClass() == TimeoutError.class) {
                // -9003: request timeout type errors
                errorCode = -9003;
                errorMessage = "Request timeout";
            } else if (error.getClass() == AuthFailureError.class) {
                if (error.getMessage() != null) {
                    errorMessage = error.getMessage();
                } else {
                    errorMessage = "No internet permission ?";
                }
            } else {
                // For example, a server 404 whose error has no message gives code 404 and the
                // error's toString() as the text.
                errorMessage = error.getMessage();
                if (errorMessage == null || errorMessage.length() == 0) {
                    errorMessage = error.toString();
                }
                if (error.networkResponse != null) {
                    errorCode =  error.networkResponse.statusCode;
                }
            }

            boolean isCallbackAllowed = listener instanceof ResponseCallback;
            if (isCallbackAllowed) {
                if (!cacheEnabled){
                    // Only the message reaches the callback; the error code is used only to build
                    // the ApiResponse.
                    listener.onError(new ApiResponse(errorCode, errorMessage).getMessage());
                }else{
                    helper.fetchFromCache(listener, cacheKey);
                }
            }
        }

    }
}
