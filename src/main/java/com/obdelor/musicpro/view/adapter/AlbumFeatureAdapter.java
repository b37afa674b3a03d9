/*
 * Displays Song models in a featured list, inflating item_album_feature for every row and
 * attaching an ItemSongFeatureVM. Row creation runs from onCreateViewHolder into
 * inflateViewHolder, and binding runs from onBindViewHolder into bindHolder and then the holder's
 * bind. All rows read from one list that the constructor takes from the caller without copying.
 * updateItems grows that list in place.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.binding.ItemSongFeatureBinding;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.viewmodel.ItemSongFeatureVM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AlbumFeatureAdapter extends BindingAdapter {
    /**
     * Songs in display order; bindHolder reads the entry at the requested position and
     * getItemCount reports the size.
     */
    private ArrayList<BaseModel> items;

    @Override
    public void onBindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public AlbumFeatureAdapter(Context context, ArrayList<?> musics) {
        super(context);
        // Unchecked cast; element types are only checked when a row casts its model to Song.
        this.items = (ArrayList<BaseModel>)musics;
    }

    @Override
    public void updateItems(List<?> items) {
        // Adds the new songs after the current last entry.
        this.items.addAll((Collection<? extends BaseModel>) items);
    }

    public BindingAdapter.BindingViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        // The cast succeeds only if the binding created for item_album_feature is an
        // ItemSongFeatureBinding.
        ItemSongFeatureBinding binding = (ItemSongFeatureBinding) createBinding(parent, R.layout.item_album_feature);
        return new AlbumFeatureViewHolder(binding);
    }

    public void bindHolder(BindingAdapter.BindingViewHolder holder, int position) {
        ((AlbumFeatureViewHolder)holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class AlbumFeatureViewHolder extends BindingAdapter.BindingViewHolder {
        ItemSongFeatureBinding binding;

        public AlbumFeatureViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding);
            binding = (ItemSongFeatureBinding) dataBinding;
        }

        public void bind(BaseModel model) {
            Song song = (Song) model;
            // One view model per holder: created on the first bind, then refreshed with setData
            // each time the holder is reused for another song.
            if(binding.getViewModel()==null) binding.setViewModel(new ItemSongFeatureVM(context, song));
            else binding.getViewModel().setData(song);
        }
    }
}
