/*
 * Feeds drawer playlist entries to a list-style AdapterView through the platform BaseAdapter,
 * inflating layout_playlist_drawer_item with data binding for each row. getView wraps the fresh
 * binding in a DrawerPlaylistViewHolder and hands it the entry at that position. The holder then
 * creates the PlaylistDrawerItemVM that the layout reads.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.binding.PlaylistDrawerItemBinding;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;
import com.obdelor.musicpro.viewmodel.PlaylistDrawerItemVM;

import java.util.ArrayList;

public class DrawerPlaylistAdapter extends BaseAdapter {
    private ArrayList<ItemDrawerPlaylist> playlists;
    private Context context;

    public DrawerPlaylistAdapter(Context context, ArrayList<ItemDrawerPlaylist> objects) {
        this.context = context;
        playlists = objects;
    }

    @Override
    public int getCount() {
        return playlists.size();
    }

    @Override
    public Object getItem(int position) {
        return playlists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The same id, 0, is returned for every position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: each call inflates a new binding, so bindPlaylist finds no
        // view model and creates one.
        PlaylistDrawerItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.layout_playlist_drawer_item, parent, false);
        DrawerPlaylistViewHolder viewHolder = new DrawerPlaylistViewHolder(itemBinding);
        viewHolder.bindPlaylist(playlists.get(position));
        return itemBinding.getRoot();
    }

    /**
     * Plain holder that is not stored as a view tag; nothing keeps it after the getView call that
     * made it.
     */
    public class DrawerPlaylistViewHolder {
        PlaylistDrawerItemBinding binding;

        public DrawerPlaylistViewHolder(PlaylistDrawerItemBinding binding) {
            this.binding = binding;
        }

        public void bindPlaylist(ItemDrawerPlaylist itemDrawerPlaylist) {
            if (binding.getVm() == null)
                binding.setVm(new PlaylistDrawerItemVM(context, itemDrawerPlaylist));
            else
                binding.getVm().setData(itemDrawerPlaylist);
        }
    }
}
