/*
 * Shows the play queue, choosing per song between an offline layout for local files and an online
 * layout for streamed ones. getItemViewType returns 0 or 1 from isSongLocal, inflateViewHolder
 * inflates item_queue_offlinelist or item_queue_onlinelist to match, and bind checks isSongLocal
 * again to pick which binding to fill. Both layouts are fed by the same ItemQueueVM type. The
 * queue list comes from the caller and is modified in place by updateItems.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.binding.ItemQueueOfflineListBinding;
import com.obdelor.musicpro.binding.ItemQueueOnlineListBinding;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.viewmodel.ItemQueueVM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class QueueAdapter extends BindingAdapter {
    /**
     * Queue songs in play order; each entry's isSongLocal flag decides its row layout.
     */
    private ArrayList<Song> items;

    @Override
    public void onBindViewHolder(BindingAdapter.BindingViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BindingAdapter.BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public QueueAdapter(Context context, ArrayList<?> songs) {
        super(context);
        this.items = (ArrayList<Song>)songs;
    }

    @Override
    public void updateItems(List<?> items) {
        // Appends to the end of the queue, keeping current positions.
        this.items.addAll((Collection<? extends Song>) items);
    }

    public BindingAdapter.BindingViewHolder inflateViewHolder(ViewGroup parent, final int viewType) {
        QueueViewHolder bindingViewHolder;
        // Only 0 selects the offline layout; every other value falls through to the online one.
        if(viewType==0) {
            ItemQueueOfflineListBinding offlineBinding = (ItemQueueOfflineListBinding) createBinding(parent, R.layout.item_queue_offlinelist);
            bindingViewHolder = new QueueViewHolder(offlineBinding);
        } else {
            ItemQueueOnlineListBinding onlineBinding = (ItemQueueOnlineListBinding) createBinding(parent, R.layout.item_queue_onlinelist);
            bindingViewHolder = new QueueViewHolder(onlineBinding);
        }

        return bindingViewHolder;
    }

    // Local songs use the offline layout (0), streamed songs the online layout (1)
    @Override
    public int getItemViewType(int position) {
        Song song = items.get(position);
        // A local song gives 0 and a streamed one gives 1, e.g. [local, stream, local] becomes 0,
        // 1, 0.
        return song.isSongLocal? 0: 1;
    }

    public void bindHolder(BindingAdapter.BindingViewHolder holder, int position) {
        Song song = items.get(position);
        ((QueueViewHolder)holder).bind(song);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class QueueViewHolder extends BindingAdapter.BindingViewHolder {
        ItemQueueOnlineListBinding onlineBinding;
        ItemQueueOfflineListBinding offlineBinding;
        public QueueViewHolder(ViewDataBinding dataBinding) {
            super(dataBinding);
            // Only the binding the holder was inflated with is stored; the other field stays null.
            if(dataBinding instanceof ItemQueueOnlineListBinding) onlineBinding = (ItemQueueOnlineListBinding)dataBinding;
            else if(dataBinding instanceof ItemQueueOfflineListBinding) offlineBinding = (ItemQueueOfflineListBinding)dataBinding;
        }

        public void bind(Song song) {
            // The flag must read the same here as it did in getItemViewType; if it changed in
            // between, this would reach the null binding of the other layout.
            if(song.isSongLocal) {
                if(offlineBinding.getViewModel()==null) offlineBinding.setViewModel(new ItemQueueVM(context, song));
                else offlineBinding.getViewModel().setData(song);
            } else {
                // Streamed songs use the same ItemQueueVM class, only attached to the online
                // binding.
                if(onlineBinding.getViewModel()==null) onlineBinding.setViewModel(new ItemQueueVM(context, song));
                else onlineBinding.getViewModel().setData(song);
            }
        }
    }

}
