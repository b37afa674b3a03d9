/*
 * Supplies playlist rows to a list-style AdapterView using the convertView pattern. A row view is
 * inflated only when none is offered for reuse, and a PlaylistDialogViewHolder stored as its tag
 * caches the image and title views. Each getView call then loads the playlist image from its path
 * with AppUtil and sets the title, so reused rows always show the current position's data.
 */
package com.obdelor.musicpro.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.model.Playlist;
import com.obdelor.musicpro.util.AppUtil;

import java.util.ArrayList;

public class PlaylistDialogAdapter extends BaseAdapter {
    private ArrayList<Playlist> playlists;

    public PlaylistDialogAdapter(ArrayList<Playlist> playlists) {
        this.playlists = playlists;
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
        PlaylistDialogViewHolder holder = null;
        Playlist playlist = playlists.get(position);
        // Check if there is no recycling going on
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_my_playlist_dialog, parent, false);
            // A holder is made only for a new view; any view offered for reuse must have come from
            // this adapter, so its tag is a PlaylistDialogViewHolder.
            holder = new PlaylistDialogViewHolder(convertView);
            // Update the tag on the convertView object for future use
            convertView.setTag(holder);
        } else
            holder = (PlaylistDialogViewHolder) convertView.getTag();
        // Update the views with corresponding data
        // in the Playlist object at current position
        AppUtil.loadImageFromPath(holder.imageView, playlist.getImage());
        // Set on both new and reused rows, overwriting whatever the reused view last showed.
        holder.titleView.setText(playlist.getName());
        return convertView;
    }

    public class PlaylistDialogViewHolder {
        private View rootView;
        private ImageView imageView;
        private TextView titleView;

        public PlaylistDialogViewHolder(View view) {
            this.rootView = view;
            initViews();
        }

        /**
         * Both lookups run once per inflated view, so reused rows skip findViewById.
         */
        private void initViews() {
            imageView = (ImageView) findView(R.id.img_song_playlist_item);
            titleView = (TextView) findView(R.id.txt_song_title);
        }

        /**
         * Searches only this row's view tree.
         */
        private View findView(int id) {
            return rootView.findViewById(id);
        }
    }
}
