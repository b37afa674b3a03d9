/*
 * Lists Directory entries with the item_scan_dir layout and reports which one the user taps. Each
 * holder registers itself as the click listener on its root view when created, and onClick
 * forwards the holder's adapter position to the OnDirClickListener given to the constructor.
 * Binding goes from onBindViewHolder to bindHolder, which fills an ItemScanDirVM for the
 * directory. The directory list is the caller's own and updateItems extends it.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.binding.ItemScanDirBinding;
import com.obdelor.musicpro.model.Directory;
import com.obdelor.musicpro.viewmodel.ItemScanDirVM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ScanDirAdapter extends BindingAdapter {
    /**
     * Receives the position of each tapped row; supplied once at construction.
     */
    private OnDirClickListener listener;
    private ArrayList<Directory> directories;

    @Override
    public void onBindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ScanDirAdapter(Context context, ArrayList<?> directories, OnDirClickListener listener) {
        super(context);
        this.listener = listener;
        // Unchecked cast; entries are only checked as Directory when read from the list.
        this.directories = (ArrayList<Directory>)directories;
    }

    @Override
    public void updateItems(List<?> items) {
        // New directories go after the existing ones, so earlier positions stay the same.
        directories.addAll((Collection<? extends Directory>) items);
    }

    public BindingAdapter.BindingViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        ItemScanDirBinding itemBinding = (ItemScanDirBinding) createBinding(parent, R.layout.item_scan_dir);
        return new ScanDirViewHolder(itemBinding);
    }

    public void bindHolder(BindingAdapter.BindingViewHolder holder, int position) {
        ((ScanDirViewHolder)holder).bind(directories.get(position));
    }

    @Override
    public int getItemCount() {
        return directories.size();
    }

    public class ScanDirViewHolder extends BindingAdapter.BindingViewHolder implements View.OnClickListener {
        ItemScanDirBinding binding;
        public ScanDirViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding);
            binding = (ItemScanDirBinding) dataBinding;
            // The listener is set once per holder, not per bind, so a recycled holder keeps its
            // one listener.
            binding.getRoot().setOnClickListener(this);
        }

        public void bind(Directory directory) {
            // The view model is created on the first bind and updated through setData on later
            // ones.
            if(binding.getVm()==null) binding.setVm(new ItemScanDirVM(context, directory));
            else binding.getVm().setData(directory);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the item was removed
            // or a layout is pending, and that value is passed on unchanged.
            if(view == binding.getRoot()) listener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * Implemented by the screen that owns the list; it gets an adapter position and can look up
     * the directory in its own list.
     */
    public interface OnDirClickListener {
        void onItemClick(int position);
    }
}
