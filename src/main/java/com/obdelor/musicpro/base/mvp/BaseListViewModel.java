package com.obdelor.musicpro.base.mvp;

import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdelor.musicpro.base.fragment.ListScreenFragment;
import com.obdelor.musicpro.listener.ListCallback;
import com.obdelor.musicpro.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of a list screen. Subclasses fetch in getData and hand the result to addListData,
 * which passes it to the screen and keeps it in getListData.
 */
public abstract class BaseListViewModel extends BasePresenter {
    /**
     * Visibility of the screen's "empty" text: VISIBLE once a load brought no items.
     */
    public final ObservableInt isDataAvailable = new ObservableInt(View.GONE);

    private final ArrayList<Object> listData = new ArrayList<>();
    private ListCallback listener;

    public BaseListViewModel(ListScreenFragment fragment) {
        // Built in the fragment's onViewCreated, so the activity is attached.
        super(fragment.getActivity());
    }

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public void setDataListener(ListCallback listener) {
        this.listener = listener;
    }

    /**
     * The items loaded so far. Some adapters hold this very list and append to it themselves.
     */
    public ArrayList<?> getListData() {
        return listData;
    }

    public void addListData(List<?> items) {
        if (items == null) {
            return;
        }
        if (listener != null) {
            listener.setData(items);
        }
        // Items an adapter sharing listData has already appended are not added twice.
        for (Object item : items) {
            if (!listData.contains(item)) {
                listData.add(item);
            }
        }
        // Offline, the try-again message stands in for the list, so the empty text stays hidden.
        isDataAvailable.set(listData.isEmpty() && NetworkUtils.isNetworkAvailable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
