/*
 * Renders song info entries in a RecyclerView, choosing a header layout or an info-row layout for
 * each entry. getItemViewType returns 0 for TYPE_HEADER entries, and createHolder inflates the
 * matching binding. InfoSongViewHolder.bind repeats the TYPE_HEADER test to decide which of its
 * two bindings to fill, so the two tests must stay the same. The list comes from the constructor
 * and is never changed by the adapter.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.binding.ItemInfoSongBinding;
import com.obdelor.musicpro.binding.LayoutGetinfoHeaderBinding;
import com.obdelor.musicpro.model.InfoSong;
import com.obdelor.musicpro.viewmodel.InfoSongHeaderVM;
import com.obdelor.musicpro.viewmodel.ItemInfoSongVM;

import java.util.ArrayList;
import java.util.List;

/**
 * Song info list in which entries of type InfoSong.TYPE_HEADER render as a header and all others
 * as info rows.
 */
public class InfoSongAdapter extends BindingAdapter {

    /**
     * The constructor's list itself; entries are read by position for both view type and binding.
     */
    private ArrayList<InfoSong> infoSongs;

    @Override
    public void onBindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public InfoSongAdapter(Context context, ArrayList<?> infoSongs) {
        super(context);
        // Only the ArrayList part of this cast is checked; elements are read as InfoSong later.
        this.infoSongs = (ArrayList<InfoSong>) infoSongs;
    }

    /**
     * Ignores its argument, so new entries show only by changing the constructor's list.
     */
    @Override
    public void updateItems(List<?> list) {

    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        // View type 0 comes from getItemViewType for TYPE_HEADER entries.
        if (viewType == 0) {
            LayoutGetinfoHeaderBinding binding = (LayoutGetinfoHeaderBinding) createBinding(parent, R.layout.layout_getinfo_header);
            return new InfoSongViewHolder(binding);
        }
        ItemInfoSongBinding binding = (ItemInfoSongBinding) createBinding(parent, R.layout.item_getinfo);
        return new InfoSongViewHolder(binding);
    }

    // Entries of type InfoSong.TYPE_HEADER use the header layout
    @Override
    public int getItemViewType(int position) {
        // Every type other than TYPE_HEADER, including unexpected values, uses the info row layout.
        return infoSongs.get(position).type == InfoSong.TYPE_HEADER ? 0 : 1;
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        ((InfoSongViewHolder) holder).bind(infoSongs.get(position));
    }

    @Override
    public int getItemCount() {
        return infoSongs.size();
    }

    public class InfoSongViewHolder extends BindingViewHolder {

        ItemInfoSongBinding itemBinding;
        LayoutGetinfoHeaderBinding headerBinding;

        public InfoSongViewHolder(ViewDataBinding binding) {
            super(binding);
            // A holder sets just one of its two bindings; the other stays null.
            if (binding instanceof ItemInfoSongBinding) {
                itemBinding = (ItemInfoSongBinding) binding;
            } else if (binding instanceof LayoutGetinfoHeaderBinding) {
                headerBinding = (LayoutGetinfoHeaderBinding) binding;
            }
        }

        public void bind(InfoSong infoSong) {
            // A header holder has no itemBinding and a row holder has no headerBinding, so this
            // test has to match the one in getItemViewType.
            if (infoSong.type == InfoSong.TYPE_HEADER) {
                if (headerBinding.getViewModel() == null) {
                    headerBinding.setViewModel(new InfoSongHeaderVM(context, infoSong));
                } else {
                    headerBinding.getViewModel().setData(infoSong);
                }
            } else {
                // Row view models are built once per holder and then updated through setData.
                if (itemBinding.getViewModel() == null) {
                    itemBinding.setViewModel(new ItemInfoSongVM(context, infoSong));
                } else {
                    itemBinding.getViewModel().setData(infoSong);
                }
            }
        }
    }
}
