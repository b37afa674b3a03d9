/*
 * Presenter holding a public, initially empty list of local songs that other code fills or reads
 * directly; destroy and getData take no action.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;

import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.model.Song;

import java.util.ArrayList;

public class FragmentLocalSongsVM extends BasePresenter {

    public ArrayList<Song> mListLocalSongs = new ArrayList<Song>();

    public FragmentLocalSongsVM(Context self) {
        super(self);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getData(int page) {

    }

}
