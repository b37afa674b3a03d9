/*
 * Adds a presenter and a data-binding layout to BaseActivity. After the base onCreate has set up
 * the layout, it calls prepare, creates the presenter, then inflates getBindingLayout into
 * contentFrame and passes the binding to setBinding, so the presenter exists when the binding is
 * set. The presenter is destroyed in onDestroy.
 */
package com.obdelor.musicpro.base.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.obdelor.musicpro.base.mvp.BasePresenter;

public abstract class BindingActivity extends BaseActivity {
    protected BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepare();
        presenter = createPresenter();
        setBinding(inflateBinding());
    }

    public final ViewDataBinding inflateBinding() {
        return android.databinding.DataBindingUtil.inflate(getLayoutInflater(), getBindingLayout(), contentFrame, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    protected abstract int getBindingLayout();

    protected abstract void setBinding(ViewDataBinding binding);

    protected abstract void prepare();

    protected abstract BasePresenter createPresenter();
}
