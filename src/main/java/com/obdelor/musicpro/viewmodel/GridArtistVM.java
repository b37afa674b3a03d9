/*
 * Loads the artist list with MusicApi.fetchArtists and passes the parsed result to addListData;
 * every getData call issues the same request whatever page is asked for, and failures are only
 * logged under TAG.
 */
package com.obdelor.musicpro.viewmodel;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.obdelor.musicpro.base.fragment.ListScreenFragment;
import com.obdelor.musicpro.base.mvp.BaseListViewModel;
import com.obdelor.musicpro.data.MusicApi;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;

import java.util.ArrayList;

/**
 * Two-column grid; mListArtist holds Artist items.
 */
public class GridArtistVM extends BaseListViewModel{
    static final String TAG = GridArtistVM.class.getName();

    ArrayList<Artist> mListArtist;


    public GridArtistVM(ListScreenFragment fragment) {
        super(fragment);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(self,2);
    }

    @Override
    public void getData(int page) {
        getData();

    }


    private  void getData(){
        // Reset to an empty list before each request, then replaced by the parsed response once it
        // arrives.
        mListArtist = new ArrayList<>();
        MusicApi.fetchArtists(self, new ActivityStack.ResponseCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                mListArtist = response.parseList(Artist.class);
                // mListArtist only keeps the latest response; the shown items are whatever
                // addListData holds.
                addListData(mListArtist);
            }

            @Override
            public void onError(String msg) {

                Log.e(TAG,msg);
            }
        });
    }

}
