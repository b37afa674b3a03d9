/*
 * Lists Playlist entries, using one layout for entries whose type is "header" and another for the
 * rest. getItemViewType and PlaylistViewHolder.bind both test getType().equals("header"), so a
 * holder built with the header layout is only bound with header entries. Each holder creates its
 * view model on the first bind and passes later entries to setData.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.binding.ItemListMyPlaylistsBinding;
import com.obdelor.musicpro.binding.MyPlaylistsHeaderBinding;
import com.obdelor.musicpro.model.Playlist;
import com.obdelor.musicpro.viewmodel.ItemListMyPlaylistsVM;
import com.obdelor.musicpro.viewmodel.MyPlaylistsHeaderVM;

import java.util.ArrayList;
import java.util.List;

public class MyPlaylistsAdapter extends BindingAdapter {

    /**
     * The constructor's list itself; updateItems appends to it.
     */
    private ArrayList<Playlist> playlists;

    @Override
    public void onBindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyPlaylistsAdapter(Context context, ArrayList<?> playlists) {
        super(context);
        // The cast checks only that the list is an ArrayList.
        this.playlists = (ArrayList<Playlist>) playlists;
    }

    @Override
    public void updateItems(List<?> list) {
        this.playlists.addAll((List<Playlist>) list);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            MyPlaylistsHeaderBinding binding = (MyPlaylistsHeaderBinding) createBinding(parent, R.layout.layout_my_playlists_header);
            return new PlaylistViewHolder(binding);
        } else {
            ItemListMyPlaylistsBinding binding = (ItemListMyPlaylistsBinding) createBinding(parent, R.layout.item_list_my_playlists);
            return new PlaylistViewHolder(binding);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The comparison is exact and case-sensitive, and a null type throws NullPointerException.
        // A list like [header, A, B] gives view types 0, 1, 1.
        return playlists.get(position).getType().equals("header") ? 0 : 1;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        ((PlaylistViewHolder) holder).bind(playlists.get(position));
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    public class PlaylistViewHolder extends BindingViewHolder {
        MyPlaylistsHeaderBinding headerBinding;
        ItemListMyPlaylistsBinding itemBinding;

        public PlaylistViewHolder(ViewDataBinding binding) {
            super(binding);
            // Each holder fills only the binding that matches its layout, leaving the other null.
            if (binding instanceof MyPlaylistsHeaderBinding) {
                headerBinding = (MyPlaylistsHeaderBinding) binding;
            } else if (binding instanceof ItemListMyPlaylistsBinding) {
                itemBinding = (ItemListMyPlaylistsBinding) binding;
            }
        }

        public void bind(Playlist playlist) {
            // Must match the test in getItemViewType, since the other binding of this holder is
            // null.
            if (playlist.getType().equals("header")) {
                // The header view model is created on the first bind and reused with setData.
                if (headerBinding.getViewModel() == null)
                    headerBinding.setViewModel(new MyPlaylistsHeaderVM(context, playlist));
                else
                    headerBinding.getViewModel().setData(playlist);
            } else {
                // Row view models follow the same rule: created on the first bind and refreshed
                // with setData afterwards.
                if (itemBinding.getViewModel() == null) {
                    itemBinding.setViewModel(new ItemListMyPlaylistsVM(context, playlist));
                } else {
                    itemBinding.getViewModel().setData(playlist);
                }
            }
        }
    }
}
