/*
 * Two-column grid list model for Mood items; getData(int) forwards to a private no-argument
 * getData that makes no request, so mListMoods stays null and the grid receives no items.
 */
package com.obdelor.musicpro.viewmodel;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obdelor.musicpro.base.fragment.ListScreenFragment;
import com.obdelor.musicpro.base.mvp.BaseListViewModel;
import com.obdelor.musicpro.model.Mood;

import java.util.ArrayList;

public class GridMoodVM  extends BaseListViewModel {
        private static  final String TAG = GridMoodVM.class.getName();

    private ArrayList<Mood> mListMoods;


    public GridMoodVM(ListScreenFragment fragment) {
        super(fragment);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(self, 2);
    }

    @Override
    public void getData(int page) {
        // Delegates to the private overload; the page number is dropped.
        getData();
    }


    private void getData() {
    }
}
