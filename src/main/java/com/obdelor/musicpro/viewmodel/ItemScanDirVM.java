/*
 * Exposes one Directory's name and path for a bound list row; setData replaces the directory and
 * calls notifyChange so the row rebinds to the new values.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.model.Directory;

public class ItemScanDirVM extends BaseItemViewModel {

    private Directory directory;

    public String getName() {
        return directory.name;
    }

    public String getPath() {
        return directory.getPath();
    }

    public ItemScanDirVM(Context context, Directory directory) {
        super(context);
        this.directory = directory;
    }

    @Override
    public void setData(Object data) {
        directory = (Directory) data;
        notifyChange();
    }
}
