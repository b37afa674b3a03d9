/*
 * Renders an album's Song models in a RecyclerView, using item_album_songs for each row with an
 * ItemAlbumSongsVM behind it. onCreateViewHolder calls inflateViewHolder to create the binding and
 * holder, and onBindViewHolder calls bindHolder to feed the song at a position into the holder's
 * bind. The list passed to the constructor is held directly, so additions made through updateItems
 * land in the caller's list as well.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.binding.ItemAlbumSongsBinding;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.viewmodel.ItemAlbumSongsVM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AlbumSongsAdapter extends BindingAdapter {
    /**
     * Source of every row; positions requested by the RecyclerView index straight into it.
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

    public AlbumSongsAdapter(Context context, ArrayList<?> musics) {
        super(context);
        // Unchecked cast; a non-Song entry throws ClassCastException when its row is bound, not
        // here.
        this.items = (ArrayList<BaseModel>)musics;
    }

    @Override
    public void updateItems(List<?> items) {
        // Appends, leaving earlier entries and their positions untouched.
        this.items.addAll((Collection<? extends BaseModel>) items);
    }

    public BindingAdapter.BindingViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        // One layout serves all rows because viewType is not used.
        ItemAlbumSongsBinding binding = (ItemAlbumSongsBinding) createBinding(parent, R.layout.item_album_songs);
        return new AlbumSongsViewHolder(binding);
    }

    public void bindHolder(BindingAdapter.BindingViewHolder holder, int position) {
        ((AlbumSongsViewHolder)holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class AlbumSongsViewHolder extends BindingAdapter.BindingViewHolder {
        ItemAlbumSongsBinding binding;

        public AlbumSongsViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding);
            binding = (ItemAlbumSongsBinding) dataBinding;
        }

        public void bind(BaseModel model) {
            Song song = (Song) model;
            // The holder keeps the view model from its first bind; on reuse only the song is
            // swapped via setData.
            if(binding.getViewModel()==null) binding.setViewModel(new ItemAlbumSongsVM(context, song));
            else binding.getViewModel().setData(song);
        }
    }
}
