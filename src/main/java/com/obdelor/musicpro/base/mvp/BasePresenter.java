/*
 * Base for presenters: holds the Context given at construction, loads data for an id through
 * getData and frees resources in destroy.
 */
package com.obdelor.musicpro.base.mvp;

import android.content.Context;
import android.databinding.BaseObservable;

public abstract class BasePresenter extends BaseObservable {
    public Context self;

    public BasePresenter(Context context) {
        this.self = context;
    }

    /**
     * get data from model
     */
    public abstract void getData(int id);

    /* release resources */
    public abstract void destroy();
}
