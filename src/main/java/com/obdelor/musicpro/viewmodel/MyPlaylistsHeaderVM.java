/*
 * Supplies only the image URL of a playlist for a header row, built from its image field through
 * the playlist URL builder; setData swaps the playlist and notifies the binding.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.Playlist;

public class MyPlaylistsHeaderVM extends BaseItemViewModel {
    private Playlist playlist;

    public String getImage() {
        return ApiUrls.getPlaylistImageUrl(self, playlist.image);
    }


    public MyPlaylistsHeaderVM(Context context, Playlist playlist) {
        super(context);
        this.playlist = playlist;
    }

    @Override
    public void setData(Object data) {
        playlist = (Playlist) data;
        notifyChange();
    }
}
