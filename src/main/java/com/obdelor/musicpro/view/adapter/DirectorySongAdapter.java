/*
 * Shows a folder listing in which Directory entries use the item_directory_musics layout and all
 * other entries use the item_localsongs layout. getItemViewType decides by instanceof Directory,
 * and createHolder inflates the matching binding. DirectorySongViewHolder.bind tests the entry's
 * class again to pick the view model for the binding it holds. Both use the same Directory test,
 * so a directory holder only receives Directory entries.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.binding.ItemDirectoryMusicBinding;
import com.obdelor.musicpro.binding.ItemLocalSongsBinding;
import com.obdelor.musicpro.model.Directory;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.viewmodel.ItemDirectoryMusicVM;
import com.obdelor.musicpro.viewmodel.ItemLocalSongsVM;

import java.util.ArrayList;
import java.util.List;

public class DirectorySongAdapter extends BindingAdapter {
    /**
     * Holds Directory and Song objects mixed, in display order. It is the caller's list itself.
     */
    private ArrayList<Object> items;

    @Override
    public void onBindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DirectorySongAdapter(Context context, List<?> items) {
        super(context);
        this.items = (ArrayList<Object>) items;
    }

    @Override
    public void updateItems(List<?> list) {
        // Appends any objects without a type check. An entry that is neither a Directory nor a
        // Song gets the song layout, but bind leaves that layout unset.
        items.addAll(list);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ItemDirectoryMusicBinding binding = (ItemDirectoryMusicBinding) createBinding(parent, R.layout.item_directory_musics);
            return new DirectorySongViewHolder(binding);
        }

        ItemLocalSongsBinding binding = (ItemLocalSongsBinding) createBinding(parent, R.layout.item_localsongs);
        return new DirectorySongViewHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list of [Directory, Song, Song] gives view types 0, 1, 1.
        if (items.get(position) instanceof Directory) {
            return 0;
        }
        return 1;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        ((DirectorySongViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DirectorySongViewHolder extends BindingViewHolder {
        ItemDirectoryMusicBinding directoryBinding;
        ItemLocalSongsBinding songBinding;

        public DirectorySongViewHolder(ViewDataBinding binding) {
            super(binding);
            if (binding instanceof ItemDirectoryMusicBinding) {
                directoryBinding = (ItemDirectoryMusicBinding) binding;
            } else if (binding instanceof ItemLocalSongsBinding) {
                songBinding = (ItemLocalSongsBinding) binding;
            }
        }

        public void bind(Object object) {
            if (object instanceof Directory) {
                Directory directory = (Directory) object;
                // directoryBinding is non-null here because only Directory entries get view type
                // 0, and so only they get a directory holder.
                if (directoryBinding.getViewModel() == null) {
                    directoryBinding.setViewModel(new ItemDirectoryMusicVM(context, directory));
                } else {
                    directoryBinding.getViewModel().setData(directory);
                }
            } else if (object instanceof Song) {
                Song song = (Song) object;
                // songBinding is set for every type-1 holder, which is what a Song entry always
                // gets.
                if (songBinding.getViewModel() == null) {
                    songBinding.setViewModel(new ItemLocalSongsVM(context, song));
                } else {
                    songBinding.getViewModel().setData(song);
                }
            }
        }
    }
}
