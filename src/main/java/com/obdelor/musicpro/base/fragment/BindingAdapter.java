/*
 * Base RecyclerView adapter whose rows are data-binding layouts. setData hands the new list to the
 * subclass's updateItems and then redraws every row. createBinding inflates a row layout without
 * attaching it, leaving the RecyclerView to add it, and BindingViewHolder wraps the binding's root
 * view.
 */
package com.obdelor.musicpro.base.fragment;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BindingAdapter extends RecyclerView.Adapter<BindingAdapter.BindingViewHolder> {
    protected Context context;

    public BindingAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<?> items) {
        updateItems(items);
        notifyDataSetChanged();

    }

    protected ViewDataBinding createBinding(ViewGroup parent, int layout) {
        return android.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout,
                parent, false);
    }

    public abstract void updateItems(List<?> items);

    public class BindingViewHolder extends RecyclerView.ViewHolder {
        public BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
        }
    }
}
