package com.obdelor.musicpro.base.mvp;

import android.content.Context;
import android.databinding.BaseObservable;

/**
 * Observable view model of one list row or header; the adapter hands it new data through setData.
 */
public abstract class BaseItemViewModel extends BaseObservable {
    public Context self;
    public abstract void setData(Object object);
    public BaseItemViewModel(Context context) {self = context;}
}
