/*
 * Fragment base that inflates getLayoutRes as a data binding and drives a presenter. When the view
 * is created it makes a new presenter, hands the binding to setBinding, runs initViews, then asks
 * the presenter for data with argument 1. context is set and initialize runs in onCreate, before
 * any view exists; the presenter is destroyed in onDestroy.
 */
package com.obdelor.musicpro.base.fragment;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdelor.musicpro.base.mvp.BasePresenter;

public abstract class BindingFragment extends Fragment {
    public Context context;

    protected ViewDataBinding binding;
    protected BasePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        initialize();
    }

    protected abstract void initialize();

    protected abstract int getLayoutRes();

    protected abstract void setBinding(ViewDataBinding viewDataBinding);

    protected abstract void initViews(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container; the fragment manager adds the returned root view.
        binding = android.databinding.DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Created per view rather than in onCreate; the previous view's presenter is released.
        // It is ready before setBinding, so subclasses can cast it and attach it to the binding.
        if (presenter != null) presenter.destroy();
        presenter = createPresenter();
        setBinding(binding);
        initViews(view);
        presenter.getData(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    protected abstract BasePresenter createPresenter();
}
