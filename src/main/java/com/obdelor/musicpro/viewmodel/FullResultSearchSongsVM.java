/*
 * Presenter that only passes its Context to BasePresenter; its destroy and getData overrides take
 * no action.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;

import com.obdelor.musicpro.base.mvp.BasePresenter;

public class FullResultSearchSongsVM extends BasePresenter {

    public FullResultSearchSongsVM(Context self) {
        super(self);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getData(int page) {

    }

}
