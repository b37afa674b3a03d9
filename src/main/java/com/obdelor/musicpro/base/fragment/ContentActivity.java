/*
 * Activity base that inflates getContentLayout into the content frame prepared by BaseActivity,
 * then calls setupViews, setupListeners and loadData in that order, so listeners and data loading
 * can use the views.
 */
package com.obdelor.musicpro.base.fragment;

import android.os.Bundle;

public abstract class ContentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(getContentLayout(), contentFrame);
        setupViews();
        setupListeners();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract int getContentLayout();

    @Override
    protected abstract NavigationType getNavigationType();

    protected abstract void setupViews();

    @Override
    protected abstract void initialize();

    protected abstract void setupListeners();

    protected abstract void loadData();
}
