/*
 * Base for the app's activities. onCreate calls the subclass's initialize, then picks a layout
 * from getNavigationType, then finds the content frame and progress bar and registers the activity
 * with ActivityStack. MENU_LEFT and NAVI layouts also get a toolbar with a title view and a home
 * icon, and NAVI adds a back arrow whose click finishes the activity. The activity is registered
 * as current again on every resume. The title setters also copy the title to AppData, except for
 * the R.string.play title.
 */
package com.obdelor.musicpro.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.util.AppUtil;

public abstract class BaseActivity extends AppCompatActivity {
    public Context context;

    protected FrameLayout contentFrame;

    protected Toolbar toolbar;

    protected ProgressBar progressBar;

    protected TextView titleText;
    protected ImageView homeIcon;

    protected abstract NavigationType getNavigationType();

    protected abstract void initialize();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // initialize runs before any content view is set, so subclass code there must not look up
        // views.
        initialize();
        setupLayout();
        // bindViews must follow setupLayout, because it looks up views in the layout just set.
        bindViews();
    }

    /**
     * Each navigation type gets its own layout; only the two with a toolbar call setupToolbar.
     */
    private void setupLayout() {
        if (getNavigationType() == NavigationType.MENU_LEFT) {
            setContentView(R.layout._base_drawer);
            setupToolbar();
        } else if (getNavigationType() == NavigationType.NAVI) {
            setContentView(R.layout._base_frame);
            setupToolbar();
        } else if (getNavigationType() == NavigationType.NONE) {
            setContentView(R.layout.base_content);
        }
    }

    private void bindViews() {
        contentFrame = (FrameLayout) findViewById(R.id.content_main);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        ActivityStack.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on each resume, so returning to this activity makes it the current one
        // again.
        ActivityStack.getInstance().setCurrentActivity(this);
    }

    public void showProgress(boolean show) {
        // isShown also depends on parent visibility, so a hidden parent can cause a repeated
        // setVisibility(VISIBLE), which changes nothing. Hiding checks the bar's own visibility,
        // so the bar is hidden also while its parent is hidden.
        if (show) {
            if (!progressBar.isShown()) progressBar.setVisibility(View.VISIBLE);
        } else {
            if (progressBar.getVisibility() == View.VISIBLE) progressBar.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleText = (TextView) toolbar.findViewById(R.id.tv_title);
        homeIcon = (ImageView) toolbar.findViewById(R.id.iv_iconHome);
        setSupportActionBar(toolbar);
        // Clears the built-in title; the custom titleText view shows the title instead.
        getSupportActionBar().setTitle("");

        if (getNavigationType() == NavigationType.NAVI) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new BackClickListener(this));
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * titleText exists only after setupToolbar, that is for MENU_LEFT and NAVI. A title equal to
     * R.string.play is shown but not stored in AppData.
     */
    public void setToolbarTitle(String title) {
        if (!title.equals(getString(R.string.play))) {
            AppData.setTitle(title);
        }
        titleText.setText(title);
    }

    public void setToolbarTitleRes(int titleID) {
        if (!getString(titleID).equals(getString(R.string.play))) {
            AppData.setTitle(getString(titleID));
        }
        titleText.setText(getString(titleID));
    }

    public void setHomeIconVisible(boolean visible) {
        if (visible) {
            homeIcon.setVisibility(View.VISIBLE);
        } else {
            homeIcon.setVisibility(View.GONE);
        }
    }

    public void showTitle() {
        titleText.setVisibility(View.VISIBLE);
    }

    public void showMessage(String message) {
        AppUtil.showToast(context, message);
    }

    public enum NavigationType {
        MENU_LEFT, NAVI, NONE;
    }
}
