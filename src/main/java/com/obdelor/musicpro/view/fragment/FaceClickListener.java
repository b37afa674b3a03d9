package com.obdelor.musicpro.view.fragment;

import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.util.AppUtil;

/**
 * Opens the maker's Facebook page (the link_facebook string) from the About screen.
 */
class FaceClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    FaceClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtil.openUrl(fragment.getActivity(), fragment.getString(R.string.link_facebook));
    }
}
