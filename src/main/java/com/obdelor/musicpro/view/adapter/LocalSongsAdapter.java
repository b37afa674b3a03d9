/*
 * Lists local songs with two row types, a header and a song row, chosen per position by whether
 * the song's name equals "header". Header rows inflate layout_local_songs_header and get a
 * LocalSongHeaderVM built from the MyMusicObject given to setMusicObject. Song rows inflate
 * item_localsongs and get an ItemLocalSongsVM. The header's view model is set up when its holder
 * is constructed, and bindSong leaves header holders alone, so setMusicObject has to be called
 * before the header holder is created.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.binding.ItemLocalSongsBinding;
import com.obdelor.musicpro.binding.LocalSongsHeaderBinding;
import com.obdelor.musicpro.model.MyMusicObject;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.viewmodel.ItemLocalSongsVM;
import com.obdelor.musicpro.viewmodel.LocalSongHeaderVM;

import java.util.ArrayList;
import java.util.List;

public class LocalSongsAdapter extends BindingAdapter {
    private ArrayList<Song> songs;
    private MyMusicObject musicObject;

    public LocalSongsAdapter(Context context, ArrayList<?> objects) {
        super(context);
        songs = (ArrayList<Song>) objects;
    }

    /**
     * Read only when a header holder is constructed; changing it later does not reach a header
     * view model that already exists.
     */
    public void setMusicObject(MyMusicObject musicObject) {
        this.musicObject = musicObject;
    }

    @Override
    public void updateItems(List<?> objects) {
        songs.addAll((List<Song>) objects);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 comes from getItemViewType for the header marker; any other value builds a song row.
        if (viewType == 0) {
            LocalSongsHeaderBinding headerBinding = (LocalSongsHeaderBinding)
                    createBinding(parent, R.layout.layout_local_songs_header);
            return new LocalSongsViewHolder(headerBinding);
        } else {
            ItemLocalSongsBinding itemBinding = (ItemLocalSongsBinding)
                    createBinding(parent, R.layout.item_localsongs);
            return new LocalSongsViewHolder(itemBinding);
        }
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ((LocalSongsViewHolder) holder).bindSong(songs.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a Song named "header" gives 0 (header layout), one named "Track 1" gives 1;
        // getName() must be non-null for every song, since equals is called on it.
        return (songs.get(position).getName().equals("header") ? 0 : 1);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class LocalSongsViewHolder extends BindingViewHolder {
        LocalSongsHeaderBinding headerBinding;
        ItemLocalSongsBinding itemBinding;

        public LocalSongsViewHolder(ViewDataBinding binding) {
            super(binding);
            if (binding instanceof LocalSongsHeaderBinding) {
                headerBinding = (LocalSongsHeaderBinding) binding;
                // Runs once per holder, at construction; the else branch applies only if the
                // binding already has a view model, and it passes the whole song list rather than
                // the music object.
                if (headerBinding.getViewModel() == null)
                    headerBinding.setViewModel(new LocalSongHeaderVM(context, musicObject));
                else
                    headerBinding.getViewModel().setData(songs);
            } else if (binding instanceof ItemLocalSongsBinding)
                itemBinding = (ItemLocalSongsBinding) binding;
        }

        public void bindSong(Song song) {
            // Header holders have no itemBinding, so binding a header position does nothing here.
            if (itemBinding != null) {
                if (itemBinding.getViewModel() == null)
                    itemBinding.setViewModel(new ItemLocalSongsVM(context, song));
                else
                    itemBinding.getViewModel().setData(song);
            }
        }
    }
}
