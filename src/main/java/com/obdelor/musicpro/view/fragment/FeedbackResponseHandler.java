/*
 * Handles the reply to a feedback request. A reply not marked failed shows a success toast and
 * empties the form; a failed reply or an error is only logged.
 */
package com.obdelor.musicpro.view.fragment;

import android.util.Log;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;
import com.obdelor.musicpro.util.AppUtil;

class FeedbackResponseHandler implements ActivityStack.ResponseCallback {
    final FeedbackFragment fragment;

    FeedbackResponseHandler(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // A reply that reaches onSuccess can still be marked failed, so the form is cleared only
        // when isFailed is false.
        if (!response.isFailed()) {
            AppUtil.showToastResource(this.fragment.context, R.string.msg_feedback_success);
            this.fragment.clearInputs();
        } else {
            Log.e(FeedbackFragment.TAG, response.getMessage());
        }
    }

    @Override
    public void onError(String error) {
        Log.e(FeedbackFragment.TAG, error);
    }
}
