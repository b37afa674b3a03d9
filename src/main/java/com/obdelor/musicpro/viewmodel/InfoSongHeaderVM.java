/*
 * Exposes a song-info record's name and image URL to a header layout; setData replaces the record
 * and calls notifyChange so both getters are read again.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.InfoSong;

public class InfoSongHeaderVM extends BaseItemViewModel {
   private InfoSong info;

    public InfoSongHeaderVM(Context context, InfoSong info) {
        super(context);
        this.info = info;
    }

    @Override public void setData(Object object) {
        this.info = (InfoSong) object;
        this.notifyChange();
    }

    public String getNameSong(){
        return info.value;
    }

    /**
     * Builds the URL with the same ApiUrls helper that the playlist rows use.
     */
    public String getImage(){
        return ApiUrls.getPlaylistImageUrl(self, info.image);
    }
    
}
