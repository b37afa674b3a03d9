/*
 * Shows a playlist screen whose list mixes header entries (Album, Artist or Mood) and Song rows in
 * one RecyclerView. getItemViewType maps each model to type 1 for a header or 2 for a song;
 * onCreateViewHolder then inflates layout_playlist_header or item_playlist through
 * inflateViewHolder. A PlaylistViewHolder holds whichever binding it was built with, and bind
 * picks its branch with the same instanceof test as getItemViewType. Keeping those two checks in
 * step is what keeps bind from using a binding that was never set. For example, [Album, Song,
 * Song] yields types 1, 2, 2: one header row, then two song rows.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.binding.ItemPlaylistBinding;
import com.obdelor.musicpro.binding.PlaylistHeaderBinding;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.model.Mood;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.viewmodel.ItemPlaylistVM;
import com.obdelor.musicpro.viewmodel.PlaylistHeaderVM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PlaylistAdapter extends BindingAdapter {
    /**
     * Mixed models in display order; both the view type and the bound data for a position come
     * from this list.
     */
    private ArrayList<BaseModel> items;

    @Override
    public void onBindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public PlaylistAdapter(Context context, ArrayList<?> items) {
        super(context);
        this.items = (ArrayList<BaseModel>)items;
    }

    @Override
    public void updateItems(List<?> items) {
        this.items.addAll((Collection<? extends BaseModel>) items);
    }

    public BindingAdapter.BindingViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        PlaylistViewHolder playlistViewHolder;
        // Type 1 gets the header layout; any other value, including 2, gets the song row layout.
        if(viewType==1) {
            PlaylistHeaderBinding headerBinding = (PlaylistHeaderBinding) createBinding(parent, R.layout.layout_playlist_header);
            playlistViewHolder = new PlaylistViewHolder(headerBinding);
        } else {
            ItemPlaylistBinding itemBinding = (ItemPlaylistBinding) createBinding(parent, R.layout.item_playlist);
            playlistViewHolder = new PlaylistViewHolder(itemBinding);
        }

        return playlistViewHolder;
    }

    // Albums, artists and moods are shown with the header layout, everything else as a list item
    @Override
    public int getItemViewType(int position) {
        BaseModel model = items.get(position);
        if(model instanceof Album || model instanceof Artist || model instanceof Mood) return 1;
        else return 2;
    }

    public void bindHolder(BindingAdapter.BindingViewHolder holder, int position) {
        BaseModel model = items.get(position);
        ((PlaylistViewHolder)holder).bind(model);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PlaylistViewHolder extends BindingAdapter.BindingViewHolder {
        private PlaylistHeaderBinding headerBinding;
        private ItemPlaylistBinding itemBinding;

        public PlaylistViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding);
            // Exactly one of the two bindings is set, matching the layout the holder was inflated
            // with; the other stays null for the holder's life.
            if(dataBinding instanceof PlaylistHeaderBinding) headerBinding = (PlaylistHeaderBinding) dataBinding;
            else if(dataBinding instanceof ItemPlaylistBinding) itemBinding = (ItemPlaylistBinding) dataBinding;
        }

        public void bind(BaseModel model) {
            // Same test as getItemViewType, so a header model only ever reaches a holder built
            // with the header binding and headerBinding is set here.
            if(model instanceof Album || model instanceof Artist || model instanceof Mood) {
                if(headerBinding.getVm()==null)
                    headerBinding.setVm(new PlaylistHeaderVM(context, model));
                else headerBinding.getVm().setData(model);
            } else if(model instanceof Song) {
                // A model that is none of these types still gets type 2 and a song layout, but
                // neither branch runs, so its row keeps whatever was bound before.
                Song song = (Song) model;
                if(itemBinding.getViewModel()==null)
                    itemBinding.setViewModel(new ItemPlaylistVM(context, song));
                else itemBinding.getViewModel().setData(song);
            }
        }
    }
}
