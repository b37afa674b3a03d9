/*
 * Builds the list of songs found in one folder: setUpAdapter reads the folder through
 * AppUtil.getSongsInFolder and wraps the result in a DownloadedAdapter, which getAdapter and
 * getmListSongs then hand out. Both getters return null until setUpAdapter has run, so it must be
 * called first.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.util.Log;

import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.view.adapter.DownloadedAdapter;

import java.util.ArrayList;

public class FragmentDownLoadedVM extends BasePresenter {


    private DownloadedAdapter songDownloadedAdapter;
    private ArrayList<Song> mListSongs;
    public FragmentDownLoadedVM(Context self) {
        super(self);

    }

    @Override
    public void destroy() {

    }

    @Override
    public void getData(int page) {

    }

    public DownloadedAdapter getAdapter() {
        return songDownloadedAdapter;
    }


    public void setUpAdapter(String pathDir){
        mListSongs = AppUtil.getSongsInFolder(self,pathDir);
       songDownloadedAdapter = new DownloadedAdapter(self,mListSongs);
    }

    public ArrayList<Song> getmListSongs() {
        if (mListSongs==null){
            // The null is only logged; it is still returned, so callers must check for it.
            Log.e("EEEEEEE","list song null");
        }
        return mListSongs;
    }
}
