/*
 * List-screen view model that lays out its items in a vertical LinearLayoutManager built on the
 * inherited context; its getData override adds no data for any page.
 */
package com.obdelor.musicpro.viewmodel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obdelor.musicpro.base.fragment.ListScreenFragment;
import com.obdelor.musicpro.base.mvp.BaseListViewModel;

public class FragmentDirectorySongsVM extends BaseListViewModel {


    public FragmentDirectorySongsVM(ListScreenFragment fragment) {
        super(fragment);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
      // A fresh manager is created on each call.
      return new LinearLayoutManager(self);
    }

    @Override
    public void getData(int page) {

    }

}
