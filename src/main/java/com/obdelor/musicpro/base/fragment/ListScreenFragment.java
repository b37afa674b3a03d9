/*
 * List screen built on BindingFragment with the fixed base_list layout. setBinding expects the
 * presenter to be a BaseListViewModel and the binding a BaseListBinding; it registers this
 * fragment as the model's data listener and binds the model to the layout. initViews lets the
 * subclass set up the RecyclerView and, where shouldHandleNetwork is true, shows either the list
 * or the retry panel by network state and wires the retry button. setData passes new items to the
 * RecyclerView's adapter.
 */
package com.obdelor.musicpro.base.fragment;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.mvp.BaseListViewModel;
import com.obdelor.musicpro.binding.BaseListBinding;
import com.obdelor.musicpro.listener.ListCallback;
import com.obdelor.musicpro.network.NetworkUtils;

import java.util.List;

public abstract class ListScreenFragment extends BindingFragment implements ListCallback {
    private BaseListViewModel listPresenter;

    BaseListBinding listBinding;

    protected abstract void setupRecyclerView(RecyclerView recyclerView);

    protected abstract void onRetryClicked(View view);

    @Override
    protected int getLayoutRes() {
        return R.layout.base_list;
    }

    @Override
    protected void setBinding(ViewDataBinding binding) {
        listPresenter = (BaseListViewModel) presenter;
        listPresenter.setDataListener(this);
        listBinding = (BaseListBinding) binding;
        listBinding.setVm(listPresenter);
    }

    @Override
    protected void initViews(View view) {
        setupRecyclerView(listBinding.recyclerView);
        // The retry button gets its listener only here; without network handling the panel stays
        // as the layout defines it.
        if (shouldHandleNetwork()) {
            if (NetworkUtils.isNetworkAvailable()) {
                listBinding.recyclerView.setVisibility(View.VISIBLE);
                listBinding.tryAgainInternet.rootLayout.setVisibility(View.GONE);
            } else {
                listBinding.recyclerView.setVisibility(View.GONE);
                listBinding.tryAgainInternet.rootLayout.setVisibility(View.VISIBLE);
            }
            listBinding.tryAgainInternet.btnTryAgain.setOnClickListener(new RetryClickListener(this));
        }
    }

    protected abstract boolean shouldHandleNetwork();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setData(List<?> items) {
        ((BindingAdapter) listBinding.recyclerView.getAdapter()).setData(items);
    }
}
