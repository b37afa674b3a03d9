/*
 * Shows a list of Album models in a RecyclerView, each row inflated from item_album_normal and
 * driven by an ItemAlbumVM. The framework asks onCreateViewHolder for a row, which
 * inflateViewHolder builds through the base class's createBinding. onBindViewHolder passes the
 * holder and position to bindHolder, which hands the album at that position to the row's bind. The
 * constructor keeps the caller's list itself, so updateItems appends to that same list.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.binding.ItemAlbumBinding;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.viewmodel.ItemAlbumVM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AlbumAdapter extends BindingAdapter {
    /**
     * Rows in display order; getItemCount reports its size and bindHolder indexes into it, so both
     * follow whatever the shared list holds.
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

    public AlbumAdapter(Context context, ArrayList<?> albums) {
        super(context);
        // Unchecked cast: element types are not checked here, so a non-Album entry fails later
        // with a ClassCastException inside bind.
        this.items = (ArrayList<BaseModel>)albums;
    }

    @Override
    public void updateItems(List<?> items) {
        // New entries go after the current ones, so existing positions keep their index.
        this.items.addAll((Collection<? extends BaseModel>) items);
    }

    public BindingAdapter.BindingViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        // viewType is not consulted, so every row uses the same layout and binding class.
        ItemAlbumBinding itemAlbumBinding = (ItemAlbumBinding) createBinding(parent, R.layout.item_album_normal);
        return new AlbumViewHolder(itemAlbumBinding);
    }

    public void bindHolder(BindingAdapter.BindingViewHolder holder, int position) {
        ((AlbumViewHolder)holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class AlbumViewHolder extends BindingAdapter.BindingViewHolder {
        ItemAlbumBinding binding;

        public AlbumViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding);
            binding = (ItemAlbumBinding) dataBinding;
        }

        public void bind(BaseModel model) {
            Album album = (Album) model;
            if(binding!=null) {
                // A holder creates its ItemAlbumVM on the first bind only; when it is recycled for
                // another position, setData swaps in the new album on the existing view model.
                if(binding.getViewModel()==null) binding.setViewModel(new ItemAlbumVM(context, album));
                else binding.getViewModel().setData(album);
            }


        }
    }
}
