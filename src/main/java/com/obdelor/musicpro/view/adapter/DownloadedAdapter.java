/*
 * Lists downloaded Song entries with the item_downloaded layout, each row driven by an
 * ItemDownloadedVM. Each row's view model gets this adapter as its ITask callback, so when a view
 * model calls delete, the song leaves the adapter's list and the whole list is redrawn. Row
 * creation and binding follow the usual onCreateViewHolder to inflateViewHolder and
 * onBindViewHolder to bindHolder path.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.binding.ItemDownloadedBinding;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.viewmodel.ItemDownloadedVM;

import java.util.ArrayList;
import java.util.List;

public class DownloadedAdapter extends BindingAdapter implements ItemDownloadedVM.ITask {
    /**
     * Songs shown, in order; delete removes from it, and the list is the caller's own since the
     * constructor does not copy it.
     */
    private ArrayList<Song> songs;

    @Override
    public void onBindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public DownloadedAdapter(Context context, ArrayList<?> songs) {
        super(context);
        this.songs = (ArrayList<Song>)songs;
    }

    @Override
    public void updateItems(List<?> items) {

    }

    public BindingAdapter.BindingViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        ItemDownloadedBinding itemBinding = (ItemDownloadedBinding) createBinding(parent, R.layout.item_downloaded);
        return new DownloadedViewHolder(itemBinding);
    }

    public void bindHolder(BindingAdapter.BindingViewHolder holder, int position) {
        ((DownloadedViewHolder)holder).bind(songs.get(position));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void delete(Song song) {
        // remove(Object) matches by equals and removes only the first match; if the song is not in
        // the list, nothing is removed but the refresh below still runs.
        songs.remove(song);
        // A full refresh makes the RecyclerView re-read the size and rebind, since every entry
        // after the removed one moved up one position.
        notifyDataSetChanged();
    }

    public class DownloadedViewHolder extends BindingAdapter.BindingViewHolder {
        ItemDownloadedBinding binding;

        public DownloadedViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding);
            binding = (ItemDownloadedBinding) dataBinding;
        }

        public void bind(Song song) {
            // The adapter is handed to the view model only on its first creation; later binds
            // reuse that view model and just replace the song.
            if(binding.getViewModel()==null) binding.setViewModel(new ItemDownloadedVM(context, song, DownloadedAdapter.this));
            else binding.getViewModel().setData(song);
        }
    }
}
