package com.obdelor.musicpro.view.adapter;

import android.view.View;

class PlaylistViewHolderClickListener implements View.OnClickListener {
    final PlaylistAdapter3.PlaylistViewHolder viewHolder;
    final PlaylistAdapter3 adapter;

    PlaylistViewHolderClickListener(PlaylistAdapter3.PlaylistViewHolder viewHolder, PlaylistAdapter3 adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The listener passed to the adapter must be non-null. The position is passed on
        // unchanged, including RecyclerView.NO_POSITION.
        adapter.itemClickListener.onItemClick(viewHolder.getAdapterPosition());
    }
}
