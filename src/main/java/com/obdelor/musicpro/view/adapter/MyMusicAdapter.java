/*
 * Binds MyMusicObject entries into rows inflated from item_my_musics, each driven by an
 * ItemMyMusicVM. The constructor takes a List but casts it to ArrayList, so callers must pass an
 * ArrayList. The adapter keeps that list, and updateItems appends to it.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.binding.ItemMyMusicBinding;
import com.obdelor.musicpro.model.MyMusicObject;
import com.obdelor.musicpro.viewmodel.ItemMyMusicVM;

import java.util.ArrayList;
import java.util.List;

public class MyMusicAdapter extends BindingAdapter {
    private ArrayList<MyMusicObject> myMusicObjects;

    public MyMusicAdapter(Context context, List<?> objects) {
        super(context);
        // Throws ClassCastException if objects is any other List type, such as a linked or
        // unmodifiable list.
        myMusicObjects = (ArrayList<MyMusicObject>) objects;
    }

    @Override
    public void updateItems(List<?> objects) {
        myMusicObjects.addAll((List<MyMusicObject>) objects);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMyMusicBinding binding = (ItemMyMusicBinding)
                createBinding(parent, R.layout.item_my_musics);
        return new MyMusicViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ((MyMusicViewHolder) holder).bindMyMusicObject(myMusicObjects.get(position));
    }

    @Override
    public int getItemCount() {
        return myMusicObjects.size();
    }

    public class MyMusicViewHolder extends BindingViewHolder {
        ItemMyMusicBinding binding;

        public MyMusicViewHolder(ViewDataBinding binding) {
            super(binding);
            this.binding = (ItemMyMusicBinding) binding;
        }

        public void bindMyMusicObject(MyMusicObject myMusicObject) {
            // The first bind builds the view model; recycled holders reuse it through setData.
            if (binding.getViewModel() == null)
                binding.setViewModel(new ItemMyMusicVM(context, myMusicObject));
            else
                binding.getViewModel().setData(myMusicObject);
        }
    }
}
