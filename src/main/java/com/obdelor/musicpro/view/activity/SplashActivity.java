/*
 * Launch screen that checks the network once in onCreate. When online, it shows a spinner and
 * opens MainActivity after 2000 ms through SplashLaunchRunnable. When offline, it shows a panel
 * whose buttons either open MainActivity with a marker extra or retry the check.
 */
package com.obdelor.musicpro.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.b.a.aj;
import com.obdelor.musicpro.R;
import com.obdelor.musicpro.network.NetworkUtils;

public class SplashActivity extends android.support.v7.app.AppCompatActivity {

    private LinearLayout noInternetLayout;
    private Button gotoMusicButton;
    private Button tryAgainButton;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Views must be found before listeners are attached and before the visibility switch below
        // uses them.
        initViews();
        initListeners();

        if (NetworkUtils.isNetworkAvailable()) {
            progressBar.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            // The Handler is created on the main thread, so the runnable runs there after the
            // delay.
            new Handler().postDelayed(new SplashLaunchRunnable(this), 2000);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        // This call runs in both cases, after the network branch.
        aj.a(getApplication(), "YOUR_APP_ID");
    }

    private void initViews() {
        noInternetLayout = (LinearLayout) findViewById(R.id.linear_no_internet);
        gotoMusicButton = (Button) findViewById(R.id.btn_goto_my_music);
        tryAgainButton = (Button) findViewById(R.id.btn_try_again);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    private void initListeners() {
        gotoMusicButton.setOnClickListener(new GoToMusicListener(this));
        tryAgainButton.setOnClickListener(new TryAgainListener(this));
    }
}
