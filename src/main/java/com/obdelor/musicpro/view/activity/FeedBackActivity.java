/*
 * Feedback screen that collects a name, an email and a comment and sends them through MusicApi
 * when the send button is pressed. setupListeners finds the views and loadData sets the title and
 * click listener, so loadData must run after setupListeners. A press first checks the network,
 * then validates the fields in order and stops at the first failure with a toast. Server replies
 * go to FeedBackCallback, which logs failures under TAG.
 */
package com.obdelor.musicpro.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BaseActivity;
import com.obdelor.musicpro.base.fragment.ContentActivity;
import com.obdelor.musicpro.data.MusicApi;
import com.obdelor.musicpro.network.NetworkUtils;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.util.TextUtil;

public class FeedBackActivity extends ContentActivity implements View.OnClickListener {

    /**
     * Log tag, also read by FeedBackCallback.
     */
    static final String TAG = FeedBackActivity.class.getName();

    private EditText nameInput;
    private EditText emailInput;
    private EditText commentInput;
    private Button sendButton;

    @Override
    protected NavigationType getNavigationType() {
        return BaseActivity.NavigationType.NAVI;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void setupListeners() {
        nameInput = (EditText) findViewById(R.id.edt_namefeedback);
        emailInput = (EditText) findViewById(R.id.edt_emailfeedback);
        commentInput = (EditText) findViewById(R.id.edt_commentfeedback);
        sendButton = (Button) findViewById(R.id.btn_sendfeedback);

    }

    @Override
    protected void loadData() {
        setToolbarTitleRes(R.string.header_feedback);

        sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the send button is handled; clicks from any other view registered with this
        // listener do nothing.
        if (view == sendButton) {
            if (NetworkUtils.isNetworkAvailable()) {
                sendFeedback();
            } else {
                // When offline, no field is validated and nothing is sent.
                AppUtil.showToastResource(getApplicationContext(), R.string.msg_connection_network_error);
            }
        }
    }

    private void sendFeedback() {
        String name = nameInput.getText().toString();
        String email = emailInput.getText().toString();
        String comment = commentInput.getText().toString();

        // Checks run name, then email, then comment. For example, a blank name with a bad email
        // shows only the name toast.
        if (TextUtil.isNullOrEmpty(name)) {
            AppUtil.showToastResource(getApplicationContext(), R.string.msg_name_required);
        } else if (!TextUtil.isValidEmail(email)) {
            AppUtil.showToastResource(getApplicationContext(), R.string.msg_email_required);
        } else if (TextUtil.isNullOrEmpty(comment)) {
            AppUtil.showToastResource(getApplicationContext(), R.string.msg_content_required);
        } else {
            // Sends only when all three fields pass; the callback gets this activity for its toast
            // context.
            MusicApi.sendFeedback(context, name, email, comment, new FeedBackCallback(this));
        }
    }

}
