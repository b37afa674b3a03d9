/*
 * Binds mood entries into rows inflated from item_mood, each driven by an ItemMoodVM. Items are
 * stored as BaseModel and cast to Mood only when bound, so the list passed in must hold Mood
 * objects. The constructor keeps that list itself rather than copying it.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.binding.ItemMoodBinding;
import com.obdelor.musicpro.model.Mood;
import com.obdelor.musicpro.viewmodel.ItemMoodVM;

import java.util.ArrayList;
import java.util.List;

public class CategoryMoodAdapter extends BindingAdapter {
    private ArrayList<BaseModel> moods;

    public CategoryMoodAdapter(Context context, ArrayList<?> objects) {
        super(context);
        // Unchecked cast; the list is held by reference, so updateItems and any outside change
        // work on one shared list.
        this.moods = (ArrayList<BaseModel>) objects;
    }

    @Override
    public void updateItems(List<?> objects) {
        moods.addAll((List<BaseModel>) objects);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMoodBinding binding = (ItemMoodBinding)
                createBinding(parent, R.layout.item_mood);
        return new MoodViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ((MoodViewHolder) holder).bindMood(moods.get(position));
    }

    @Override
    public int getItemCount() {
        return moods.size();
    }

    private class MoodViewHolder extends BindingViewHolder {
        ItemMoodBinding binding;

        public MoodViewHolder(ViewDataBinding binding) {
            super(binding);
            this.binding = (ItemMoodBinding) binding;
        }

        public void bindMood(BaseModel baseModel) {
            // Throws ClassCastException if an item is a BaseModel other than Mood.
            Mood mood = (Mood) baseModel;
            // A new holder gets its view model once; recycled holders reuse it with the new mood.
            if (binding.getViewModel() == null)
                binding.setViewModel(new ItemMoodVM(context, mood));
            else
                binding.getViewModel().setData(mood);
        }
    }
}
