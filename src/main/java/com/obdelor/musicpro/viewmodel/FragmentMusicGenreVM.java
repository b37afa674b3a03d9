/*
 * List view model that fetches categories through MusicApi.fetchCategories, parses the response as
 * Album objects and hands them to the inherited list with addListData. Items are shown in a
 * vertical LinearLayoutManager, and a failed request shows its message as a toast.
 */
package com.obdelor.musicpro.viewmodel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.obdelor.musicpro.base.fragment.ListScreenFragment;
import com.obdelor.musicpro.base.mvp.BaseListViewModel;
import com.obdelor.musicpro.data.MusicApi;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;
import com.obdelor.musicpro.util.AppUtil;

import java.util.ArrayList;

public class FragmentMusicGenreVM extends BaseListViewModel {

    public FragmentMusicGenreVM(ListScreenFragment fragment) {
        super(fragment);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(self);
    }

    @Override
    public void getData(int page) {
        // The page argument is not passed on; every call issues the same request.
        MusicApi.fetchCategories(self, new ActivityStack.ResponseCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                ArrayList<Album> mListCategory = response.parseList(Album.class);
                // A null parse result is skipped, so nothing is added and no message is shown.
                if (mListCategory!=null){
                    Log.e("Category size",mListCategory.size()+"");
                    addListData(mListCategory);
                }

            }

            @Override
            public void onError(String msg) {

                AppUtil.showToast(self, msg);

            }
        });
    }


}
