/*
 * Lists Artist models for an album screen, each row inflated from item_album_artist and backed by
 * an ItemAlbumArtistVM. onCreateViewHolder delegates to inflateViewHolder, which creates the
 * binding through the base class and wraps it in a private holder. onBindViewHolder goes through
 * bindHolder, which looks up the artist by position and calls the holder's bind. The adapter keeps
 * the list given to the constructor rather than a copy, and updateItems adds to it.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.binding.ItemAlbumArtistBinding;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.viewmodel.ItemAlbumArtistVM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AlbumArtistAdapter extends BindingAdapter {
    /**
     * Backing list shared with the caller; its size is the row count and its order is the display
     * order.
     */
    private ArrayList<BaseModel> artists;

    @Override
    public void onBindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public AlbumArtistAdapter(Context context, ArrayList<?> artists) {
        super(context);
        // Unchecked cast of the whole list; an entry that is not an Artist only fails when its row
        // is bound.
        this.artists = (ArrayList<BaseModel>)artists;
    }

    @Override
    public void updateItems(List<?> items) {
        // Appends to the end of the shared list, so rows already shown keep their positions.
        this.artists.addAll((Collection<? extends BaseModel>) items);
    }

    public BindingAdapter.BindingViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        // Every view type maps to this one layout, since viewType is ignored.
        ItemAlbumArtistBinding itemAlbumArtistBinding = (ItemAlbumArtistBinding) createBinding(parent, R.layout.item_album_artist);
        return new AlbumArtistViewHolder(itemAlbumArtistBinding);
    }

    public void bindHolder(BindingAdapter.BindingViewHolder holder, int position) {
        ((AlbumArtistViewHolder)holder).bind(artists.get(position));
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    private class AlbumArtistViewHolder extends BindingAdapter.BindingViewHolder {
        ItemAlbumArtistBinding binding;
        public AlbumArtistViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding);
            binding = (ItemAlbumArtistBinding) dataBinding;
        }

        public void bind(BaseModel model) {
            Artist artist = (Artist) model;
            // The first bind of a holder builds the view model; later binds reuse it and only
            // replace the artist through setData, so recycled rows never create a second view
            // model.
            if(binding.getViewModel()==null) binding.setViewModel(new ItemAlbumArtistVM(context, artist));
            else binding.getViewModel().setData(artist);
        }
    }
}
