/*
 * Lists queued downloads from QueueDownload objects, one item_downloading row each. Holders are
 * always DownloadingViewHolder, and each keeps its ItemDownloadingVM across recycling by passing
 * new entries to setData.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.binding.ItemDownloadingBinding;
import com.obdelor.musicpro.model.QueueDownload;
import com.obdelor.musicpro.viewmodel.ItemDownloadingVM;

import java.util.List;

public class DownloadingAdapter extends BindingAdapter {

    /**
     * The caller's list itself, of any List type; no ArrayList cast is made here.
     */
    List<QueueDownload> downloads;

    @Override
    public void onBindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DownloadingAdapter(Context context, List<QueueDownload> downloads) {
        super(context);
        this.downloads = downloads;
    }

    @Override
    public void updateItems(List<?> list) {
        // addAll needs a modifiable list, so a fixed-size list such as one from Arrays.asList
        // throws UnsupportedOperationException here. Element types are not checked until
        // bindHolder reads them.
        this.downloads.addAll((List<QueueDownload>) list);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemDownloadingBinding binding = (ItemDownloadingBinding) createBinding(parent, R.layout.item_downloading);
        return new DownloadingViewHolder(binding);
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        ((DownloadingViewHolder) holder).bind(downloads.get(position));
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

    public class DownloadingViewHolder extends BindingViewHolder {
        ItemDownloadingBinding binding;

        public DownloadingViewHolder(ViewDataBinding binding) {
            super(binding);
            this.binding = (ItemDownloadingBinding) binding;
        }

        public void bind(QueueDownload download) {
            // The view model is created the first time a holder is bound and reused afterwards.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new ItemDownloadingVM(context, download));
            } else {
                binding.getViewModel().setData(download);
            }
        }
    }
}
