/*
 * Fills a RecyclerView grid with Mood entries, each drawn from item_grid_mood with an
 * ItemGridMoodVM. Creation and binding are forwarded to createHolder and bindHolder, and the
 * adapter works on the same list object its caller passed in.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.binding.ItemGridMoodBinding;
import com.obdelor.musicpro.model.Mood;
import com.obdelor.musicpro.viewmodel.ItemGridMoodVM;

import java.util.ArrayList;
import java.util.List;

public class MoodGridAdapter extends BindingAdapter {

    private ArrayList<Mood> moods;

    @Override
    public void onBindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MoodGridAdapter(Context context, List<?> list) {
        super(context);
        // Throws ClassCastException unless the list is an ArrayList. Element types are checked
        // only when bindHolder reads a Mood.
        this.moods = (ArrayList<Mood>) list;
    }

    @Override
    public void updateItems(List<?> list) {
        // Extends the shared list in place; the RecyclerView is not notified from here.
        this.moods.addAll((List<Mood>) list);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemGridMoodBinding binding = (ItemGridMoodBinding) createBinding(parent, R.layout.item_grid_mood);
        return new MoodViewHolder(binding);
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        ((MoodViewHolder) holder).bind(moods.get(position));
    }

    @Override
    public int getItemCount() {
        return moods.size();
    }

    private class MoodViewHolder extends BindingViewHolder {

        ItemGridMoodBinding binding;

        public MoodViewHolder(ViewDataBinding binding) {
            super(binding);
            this.binding = (ItemGridMoodBinding) binding;
        }

        public void bind(Mood mood) {
            // On recycling, the holder keeps its existing view model and points it at the new Mood
            // through setData.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new ItemGridMoodVM(context, mood));
            } else {
                binding.getViewModel().setData(mood);
            }
        }
    }
}
