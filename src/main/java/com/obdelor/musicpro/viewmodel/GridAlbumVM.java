/*
 * Two-column grid list model that loads albums for one category and type through
 * MusicApi.fetchPlaylist and hands the parsed Album list to addListData. setIdCategory and
 * setTypeAlbum must be called before getData, since the request reads those fields at call time;
 * the page number is ignored.
 */
package com.obdelor.musicpro.viewmodel;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.obdelor.musicpro.base.fragment.ListScreenFragment;
import com.obdelor.musicpro.base.mvp.BaseListViewModel;
import com.obdelor.musicpro.data.MusicApi;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;

import java.util.ArrayList;

public class GridAlbumVM extends BaseListViewModel {
    static final String TAG = GridAlbumVM.class.getName();

    ArrayList<Album> mListAlbum ;

    private String typeAlbum;
    private String idCategory;
    public GridAlbumVM(ListScreenFragment fragment) {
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



    public String getTypeAlbum() {
        return typeAlbum;
    }

    public void setTypeAlbum(String typeAlbum) {
        this.typeAlbum = typeAlbum;
    }

    public void setIdCategory(String idCategory) {
        this.idCategory = idCategory;
    }

    private void getData(){
        // Reset before each request; it is replaced by the parsed response on success, so until
        // then mListAlbum is empty rather than null.
        mListAlbum = new ArrayList<>();
        MusicApi.fetchPlaylist(self,idCategory,typeAlbum,new ActivityStack.ResponseCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                mListAlbum = response.parseList(Album.class);
                addListData(mListAlbum);
            }

            @Override
            public void onError(String msg) {
                // Errors are only logged; the grid gets no items and no message is shown.
                Log.e(TAG,msg);

            }
        });

    }

}
