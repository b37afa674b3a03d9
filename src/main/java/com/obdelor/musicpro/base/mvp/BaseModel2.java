package com.obdelor.musicpro.base.mvp;

import android.content.Context;
import android.databinding.BaseObservable;

/**
 * Observable model base; subclasses receive their data through setData.
 */
public abstract class BaseModel2 extends BaseObservable {
    public Context self;
    public abstract void setData(Object object);
    public BaseModel2(Context context) {self = context;}
}
