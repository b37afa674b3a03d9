/*
 * Exposes the name and icon of one ItemDrawerPlaylist entry for a drawer row; the icon is returned
 * as the stored int, and setData replaces the entry and calls notifyChange so the row rebinds.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;

public class PlaylistDrawerItemVM extends BaseItemViewModel {

    private ItemDrawerPlaylist itemDrawerPlaylist;

    public String getName() {
        return itemDrawerPlaylist.name;
    }

    public int getIcon() {
        return itemDrawerPlaylist.icon;
    }

    public PlaylistDrawerItemVM(Context context, ItemDrawerPlaylist itemDrawerPlaylist) {
        super(context);
        this.itemDrawerPlaylist = itemDrawerPlaylist;
    }

    @Override
    public void setData(Object data) {
     this.itemDrawerPlaylist = (ItemDrawerPlaylist) data;
        notifyChange();
    }
}
