/*
 * Lists Artist entries as item_grid_artist cells in a RecyclerView using data binding.
 * onCreateViewHolder and onBindViewHolder forward to createHolder and bindHolder. Every holder is
 * an ArtistViewHolder, so the cast in bindHolder holds. The adapter reads and appends to the very
 * list passed to its constructor.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.binding.ItemGridArtistBinding;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.viewmodel.ItemGridArtistVM;

import java.util.ArrayList;
import java.util.List;

public class ArtistAdapter extends BindingAdapter {

    private ArrayList<Artist> artists;

    @Override
    public void onBindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ArtistAdapter(Context context, List<?> list) {
        super(context);
        // The caller's list must be an ArrayList or this cast throws. Because the reference is
        // kept, getItemCount follows that list's size.
        this.artists = (ArrayList<Artist>) list;
    }

    @Override
    public void updateItems(List<?> list) {
        this.artists.addAll((List<Artist>) list);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        ItemGridArtistBinding binding = (ItemGridArtistBinding) createBinding(parent, R.layout.item_grid_artist);
        return new ArtistViewHolder(binding);
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        ((ArtistViewHolder) holder).bind(artists.get(position));
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    private class ArtistViewHolder extends BindingViewHolder {
        ItemGridArtistBinding binding;

        public ArtistViewHolder(ViewDataBinding binding) {
            super(binding);
            this.binding = (ItemGridArtistBinding) binding;
        }

        public void bind(Artist artist) {
            // A holder gets its ItemGridArtistVM on its first bind. When it is recycled for
            // another position, the same view model receives the new Artist through setData.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new ItemGridArtistVM(context, artist));
            } else {
                binding.getViewModel().setData(artist);
            }
        }
    }
}
