/*
 * Exposes a Directory's name and description fields to a row layout; setData swaps in a new
 * Directory and calls notifyChange so both are read again.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.model.Directory;

public class ItemDirectoryVM extends BaseItemViewModel {
  private Directory directory;

  public ItemDirectoryVM(Context context, Directory directory) {
    super(context);
    this.directory = directory;
  }

  @Override public void setData(Object object) {
    this.directory = (Directory) object;
    notifyChange();
  }

  public String getNameDirectory(){
    return directory.name;
  }

  public String getDescription() {
    return directory.description;
  }
}
