/*
 * Shows the about screen. initViews registers the screen with MainActivity, sets the toolbar title
 * and finds two images, and loadData then attaches a click listener to each image. Because
 * loadData reads the image fields, it needs initViews to have run first.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BaseFragment;
import com.obdelor.musicpro.view.activity.MainActivity;

public class AboutFragment extends BaseFragment {

    private ImageView faceImage, googleImage;

    private MainActivity activity;


    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null when the host is not MainActivity, and initViews calls methods on
        // it, so this screen needs a MainActivity host.
        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_about;
    }

    /**
     * Nothing needs setting up before the views are built.
     */
    @Override
    protected void initialize() {

    }


    @Override
    protected void initViews(View v) {
        activity.setCurrentFragment(this);
        activity.setToolbarTitleRes(R.string.about);
        faceImage = (ImageView) v.findViewById(R.id.imgFace);
        googleImage = (ImageView) v.findViewById(R.id.imgGoogle);
    }

    @Override
    protected void loadData() {
        // Both image fields are null until initViews has run.
        faceImage.setOnClickListener(new FaceClickListener(this));
        googleImage.setOnClickListener(new GoogleClickListener(this));

    }
}
