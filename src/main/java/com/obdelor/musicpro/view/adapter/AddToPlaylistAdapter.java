/*
 * Shows playlists in a RecyclerView with data binding: each row is inflated from item_my_playlist
 * and driven by an ItemMyPlaylistVM. The adapter keeps the caller's list itself, so updateItems
 * appends to that same list. Row taps go through PlaylistViewHolderClickListener, which passes the
 * holder's adapter position to the PlaylistItemClickListener given at construction.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.binding.ItemMyPlaylistBinding;
import com.obdelor.musicpro.model.Playlist;
import com.obdelor.musicpro.viewmodel.ItemMyPlaylistVM;

import java.util.ArrayList;
import java.util.List;

public class AddToPlaylistAdapter extends BindingAdapter {
    private ArrayList<Playlist> playlists;
    /**
     * Package-private so PlaylistViewHolderClickListener can reach it; it is read on each tap, not
     * when the holder is built.
     */
    PlaylistItemClickListener itemClickListener;

    public AddToPlaylistAdapter(Context context, ArrayList<Playlist> objects, PlaylistItemClickListener listener) {
        super(context);
        playlists = objects;
        this.itemClickListener = listener;
    }

    @Override
    public void updateItems(List<?> objects) {
        // Appends to the list passed to the constructor, so the caller's list grows too; the cast
        // is unchecked, so a non-Playlist element fails only when its row is bound.
        playlists.addAll((List<Playlist>) objects);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMyPlaylistBinding binding = (ItemMyPlaylistBinding)
                createBinding(parent, R.layout.item_my_playlist);
        return new PlaylistViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ((PlaylistViewHolder) holder).bindPlaylist(playlists.get(position));
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    public class PlaylistViewHolder extends BindingViewHolder {
        ItemMyPlaylistBinding binding;

        public PlaylistViewHolder(ViewDataBinding binding) {
            super(binding);
            this.binding = (ItemMyPlaylistBinding) binding;
            // One listener per holder, made once; it looks up the position at click time, so a
            // recycled holder reports the row it shows now.
            this.binding.getRoot().setOnClickListener(new PlaylistViewHolderClickListener(this, AddToPlaylistAdapter.this));
        }

        public void bindPlaylist(Playlist playlist) {
            // The first bind creates the view model; later binds on a recycled holder reuse it
            // through setData instead of building a new one.
            if (binding.getViewModel() == null)
                binding.setViewModel(new ItemMyPlaylistVM(context, playlist));
            else
                binding.getViewModel().setData(playlist);
        }
    }

    public interface PlaylistItemClickListener {
        void onItemClick(int position);
    }
}
