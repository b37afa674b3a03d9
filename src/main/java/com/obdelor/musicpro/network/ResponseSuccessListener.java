package com.obdelor.musicpro.network;

import android.util.Log;

import com.android.volley.Response;
import com.obdelor.musicpro.network.ActivityStack.ResponseCallback;
import com.obdelor.musicpro.data2.AppData;

import org.json.JSONObject;

class ResponseSuccessListener implements Response.Listener<JSONObject> {

    final ActivityStack helper;
    final boolean showProgress;
    final ResponseCallback listener;
    final boolean cacheEnabled;
    final String cacheKey;

    ResponseSuccessListener(ActivityStack helper, boolean showProgress, ResponseCallback listener, boolean cacheEnabled, String cacheKey) {
        this.helper = helper;
        this.showProgress = showProgress;
        this.listener = listener;
        this.cacheEnabled = cacheEnabled;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onResponse(JSONObject response) {
        // On every reply, before any callback runs, a request that showed progress ends its share.
        helper.setLoading(showProgress);
        Log.d(ActivityStack.TAG, "RESULT: " + response);
        if (listener != null && listener instanceof ResponseCallback) {
            ApiResponse apiResponse = new ApiResponse(response);
            if (!apiResponse.isFailed()) {
                // On SUCCESS with neither a data object nor a data array, the cached copy is
                // served instead. With caching off, no callback is made.
                if (apiResponse.getDataObject() == null && apiResponse.getDataArray() == null) {
                    // cache case
                    if (cacheEnabled) {
                        helper.fetchFromCache(listener, cacheKey);
                    }
                } else {
                    listener.onSuccess(apiResponse);

                    // A reply with data refreshes the cache with the whole root after the
                    // callback; a reply without data keeps the cached copy. time_updated is stored
                    // as "" when the reply lacks it.
                    if (cacheEnabled) {
                        String json = apiResponse.getRoot().toString();
                        AppData.putCache(cacheKey, json, apiResponse.getRootString("time_updated"));
                    }
                }
            } else {
                // error API message
                listener.onError(apiResponse.getMessage());
            }
        }
    }
}
