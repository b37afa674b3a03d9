package com.obdelor.musicpro.view.fragment;

import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.util.AppUtil;

/**
 * Opens the maker's Google page (the link_google string) from the About screen.
 */
class GoogleClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    GoogleClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtil.openUrl(fragment.getActivity(), fragment.getString(R.string.link_google));
    }
}
