/*
 * Shows albums in rows inflated from item_music_genre, each driven by an ItemMusicGenreVM. When a
 * holder is created, it sets its image container and background frame to one third of the screen
 * width, so every row gets the same fixed height. The context must be a MainActivity, because the
 * screen width is read through that cast.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.binding.ItemMusicGenreBinding;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.viewmodel.ItemMusicGenreVM;

import java.util.ArrayList;
import java.util.List;

public class MusicGenreAdapter extends BindingAdapter {
    private ArrayList<BaseModel> albums;
    private Context activityContext;

    public MusicGenreAdapter(Context context, ArrayList<?> objects) {
        super(context);
        // Kept in its own field because it is cast to MainActivity for the screen width and passed
        // to each view model.
        this.activityContext = context;
        this.albums = (ArrayList<BaseModel>) objects;
    }

    @Override
    public void updateItems(List<?> objects) {
        albums.addAll((List<BaseModel>) objects);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMusicGenreBinding binding = (ItemMusicGenreBinding)
                createBinding(parent, R.layout.item_music_genre);
        return new MusicGenreViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ((MusicGenreViewHolder) holder).bindAlbum(albums.get(position));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    private class MusicGenreViewHolder extends BindingViewHolder {
        ItemMusicGenreBinding binding;

        public MusicGenreViewHolder(ViewDataBinding binding) {
            super(binding);
            this.binding = (ItemMusicGenreBinding) binding;
            // Example: a 1080-pixel-wide screen gives a height of 360; integer division drops the
            // remainder, so 1000 gives 333. Throws ClassCastException if the adapter was built
            // with a context other than MainActivity.
            int height = AppUtil.getScreenWidth((MainActivity) activityContext) / 3;
            // Edits the existing layout params in place, while the holder is still new and its
            // views have not been attached yet.
            this.binding.relImgSong.getLayoutParams().height = height;
            this.binding.frBackground.getLayoutParams().height = height;
        }

        public void bindAlbum(BaseModel baseModel) {
            // Items must be Album objects; any other BaseModel throws ClassCastException here.
            Album album = (Album) baseModel;
            if (binding != null) {
                if (binding.getViewModel() == null)
                    binding.setViewModel(new ItemMusicGenreVM(activityContext, album));
                else
                    binding.getViewModel().setData(album);
            }
        }
    }
}
