package com.obdelor.musicpro.base.fragment;

import com.obdelor.musicpro.base.mvp.BaseListViewModel;
import com.obdelor.musicpro.listener.ListCallback;

public abstract class ListScreenActivity extends BindingActivity implements ListCallback {
    private BaseListViewModel listPresenter;

    @Override
    protected void onDestroy() {
        // super.onDestroy destroys presenter first, then listPresenter, where one was set.
        super.onDestroy();
        if (listPresenter != null) listPresenter.destroy();
    }
}
