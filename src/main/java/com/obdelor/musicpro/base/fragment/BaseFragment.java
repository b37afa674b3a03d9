/*
 * Base fragment with a fixed call order: initialize runs in onCreate with context already set from
 * the host activity, the view is inflated from getLayoutRes without being attached to the
 * container, then initViews and loadData run once the view exists. rootView is kept so findView
 * can search it, so findView works only from onViewCreated on.
 */
package com.obdelor.musicpro.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    protected View rootView;

    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        initialize();
    }

    protected abstract void initialize();

    protected abstract int getLayoutRes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    protected abstract void initViews(View view);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rootView = view;
        initViews(view);
        loadData();
    }

    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    protected abstract void loadData();
}
