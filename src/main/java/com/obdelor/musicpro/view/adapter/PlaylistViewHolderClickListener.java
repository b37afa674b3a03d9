/*
 * Row click handler for AddToPlaylistAdapter that reports the tapped holder's current adapter
 * position to the adapter's PlaylistItemClickListener.
 */
package com.obdelor.musicpro.view.adapter;

import android.view.View;

class PlaylistViewHolderClickListener implements View.OnClickListener {
    final AddToPlaylistAdapter.PlaylistViewHolder viewHolder;
    final AddToPlaylistAdapter adapter;

    PlaylistViewHolderClickListener(AddToPlaylistAdapter.PlaylistViewHolder viewHolder, AddToPlaylistAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time; getAdapterPosition returns RecyclerView.NO_POSITION
        // (-1) while the holder's position is unknown, and that value is passed on unchanged.
        adapter.itemClickListener.onItemClick(viewHolder.getAdapterPosition());
    }
}
