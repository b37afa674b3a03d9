/*
 * Lists Region entries with the item_region layout, each row backed by an ItemRegionVM. Unlike the
 * other rows, each view model also receives the full regions list and this adapter. Row creation
 * and binding go from onCreateViewHolder to inflateViewHolder and from onBindViewHolder to
 * bindHolder and bindRegion. The list is held without copying, so updateItems and any view model
 * holding the list work on the same entries.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.binding.ItemRegionBinding;
import com.obdelor.musicpro.model.Region;
import com.obdelor.musicpro.viewmodel.ItemRegionVM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RegionAdapter extends BindingAdapter {
    /**
     * Shared with the caller and with every ItemRegionVM, so a change made through any of them
     * shows in all.
     */
    private ArrayList<Region> regions;
    private boolean ready;

    @Override
    public void onBindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public RegionAdapter(Context context, ArrayList<Region> regions) {
        super(context);
        // Typed as ArrayList of Region, so no cast is needed here, unlike updateItems.
        this.regions = regions;
        this.ready = true;
    }

    @Override
    public void updateItems(List<?> items) {
        // Unchecked cast of the incoming items; new regions go at the end.
        regions.addAll((Collection<? extends Region>) items);
    }

    public BindingAdapter.BindingViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        ItemRegionBinding binding = (ItemRegionBinding) createBinding(parent, R.layout.item_region);
        return new RegionViewHolder(binding);
    }

    public void bindHolder(BindingAdapter.BindingViewHolder holder, int position) {
        ((RegionViewHolder) holder).bindRegion(regions.get(position));
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    public class RegionViewHolder extends BindingAdapter.BindingViewHolder {
        ItemRegionBinding binding;
        public RegionViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding);
            binding = (ItemRegionBinding) dataBinding;
        }

        private void bindRegion(Region region) {
            // The list and adapter references are handed over only when the view model is created;
            // later binds call setData, which replaces just the region.
            if(binding.getViewModel() == null) binding.setViewModel(new ItemRegionVM(context, region, regions, RegionAdapter.this));
            else binding.getViewModel().setData(region);
        }
    }

}
