/*
 * Response handler for a feedback send. It shows a success toast only when the response is not
 * marked failed, and otherwise just logs the message under FeedBackActivity.TAG.
 */
package com.obdelor.musicpro.view.activity;

import android.util.Log;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;
import com.obdelor.musicpro.util.AppUtil;

class FeedBackCallback implements ActivityStack.ResponseCallback {
    final FeedBackActivity activity;

    FeedBackCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        if (!response.isFailed()) {
            AppUtil.showToastResource(activity.getApplicationContext(), R.string.msg_feedback_success);
        } else {
            Log.e(FeedBackActivity.TAG, response.getMessage());
        }
    }

    @Override
    public void onError(String error) {
        // Transport errors are only logged; the user sees no toast.
        Log.e(FeedBackActivity.TAG, error);
    }
}
