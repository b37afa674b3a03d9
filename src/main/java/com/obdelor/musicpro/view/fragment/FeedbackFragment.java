/*
 * Collects a name, email and comment, checks them and posts them through MusicApi.sendFeedback. A
 * tap on the send button first requires a network connection. sendFeedback then checks the three
 * fields in order and stops at the first failure with a toast. The reply goes to
 * FeedbackResponseHandler, which calls clearInputs after a successful send. The host must be a
 * MainActivity for the toolbar calls in initViews.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BaseFragment;
import com.obdelor.musicpro.data.MusicApi;
import com.obdelor.musicpro.network.NetworkUtils;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.util.TextUtil;
import com.obdelor.musicpro.view.activity.FeedBackActivity;
import com.obdelor.musicpro.view.activity.MainActivity;

public class FeedbackFragment
        extends BaseFragment
        implements View.OnClickListener {
    /**
     * Package-visible so FeedbackResponseHandler logs under the same tag.
     */
    static final String TAG = FeedBackActivity.class.getName();

    private EditText nameEditText;
    private EditText emailEditText;
    private EditText commentEditText;
    private Button sendButton;

    private MainActivity activity;

    public FeedbackFragment() {
    }

    public static FeedbackFragment newInstance() {
        // The arguments are an empty Bundle; nothing here reads them.
        Bundle bundle = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (MainActivity) context;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initialize() {
    }

    @Override
    protected void initViews(View view) {
        this.nameEditText = (EditText) view.findViewById(R.id.edt_namefeedback);
        this.emailEditText = (EditText) view.findViewById(R.id.edt_emailfeedback);
        this.commentEditText = (EditText) view.findViewById(R.id.edt_commentfeedback);
        this.sendButton = (Button) view.findViewById(R.id.btn_sendfeedback);

        this.activity.setCurrentFragment(this);
        this.activity.setToolbarTitle(R.string.header_feedback);
        this.sendButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View view) {
        // The reference comparison ignores clicks from any view other than the send button.
        if (view == this.sendButton) {
            if (NetworkUtils.isNetworkAvailable()) {
                sendFeedback();
            } else {
                AppUtil.showToastResource(getActivity(), R.string.msg_connection_network_error);
            }
        }
    }

    private void sendFeedback() {
        String name = this.nameEditText.getText().toString();
        String email = this.emailEditText.getText().toString();
        String comment = this.commentEditText.getText().toString();

        // Each check returns after its toast, so one tap shows at most one message; for example,
        // an empty name together with a bad email reports only the name.
        if (TextUtil.isNullOrEmpty(name)) {
            AppUtil.showToastResource(this.context, R.string.msg_name_required);
            return;
        }

        // The email goes through TextUtil.isValidEmail rather than the emptiness check used for
        // name and comment.
        if (!TextUtil.isValidEmail(email)) {
            AppUtil.showToastResource(this.context, R.string.msg_email_required);
            return;
        }

        if (TextUtil.isNullOrEmpty(comment)) {
            AppUtil.showToastResource(this.context, R.string.msg_content_required);
            return;
        }

        MusicApi.sendFeedback(this.context, name, email, comment, new FeedbackResponseHandler(this));
    }

    /**
     * Package-visible and final so FeedbackResponseHandler can empty the form after a successful
     * send.
     */
    final void clearInputs() {
        this.nameEditText.setText("");
        this.emailEditText.setText("");
        this.commentEditText.setText("");
    }
}
