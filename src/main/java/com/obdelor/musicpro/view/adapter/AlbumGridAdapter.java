/*
 * Shows Album entries in a RecyclerView through data binding, one item_grid_album cell each. The
 * RecyclerView callbacks pass to createHolder, which inflates the binding and wraps it in an
 * AlbumViewHolder, and to bindHolder, which hands the Album at that position to the holder. The
 * adapter keeps the caller's list object itself, so the caller and the adapter see the same
 * entries.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.binding.ItemGridAlbumBinding;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.viewmodel.ItemGridAlbumVM;

import java.util.ArrayList;
import java.util.List;

public class AlbumGridAdapter extends BindingAdapter {

    private ArrayList<Album> albums;

    @Override
    public void onBindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AlbumGridAdapter(Context context, List<?> list) {
        super(context);
        // Only the cast to ArrayList is checked here. Any other List type throws
        // ClassCastException, while a wrong element type fails later, when bindHolder reads the
        // entry as an Album.
        this.albums = (ArrayList<Album>) list;
    }

    @Override
    public void updateItems(List<?> list) {
        // Appends to the shared list without notifying the RecyclerView.
        this.albums.addAll((List<Album>) list);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemGridAlbumBinding binding = (ItemGridAlbumBinding) createBinding(parent, R.layout.item_grid_album);
        return new AlbumViewHolder(binding);
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        ((AlbumViewHolder) holder).bind(albums.get(position));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    private class AlbumViewHolder extends BindingViewHolder {
        ItemGridAlbumBinding binding;

        public AlbumViewHolder(ViewDataBinding binding) {
            super(binding);
            this.binding = (ItemGridAlbumBinding) binding;
        }

        public void bind(Album album) {
            // A holder creates its ItemGridAlbumVM on its first bind. When it is recycled, that
            // same view model is given the new Album through setData.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new ItemGridAlbumVM(context, album));
            } else {
                binding.getViewModel().setData(album);
            }
        }
    }
}
