/*
 * Shows the name of any BaseModel in a category row, read through getName; setData replaces the
 * model and calls notifyChange so the bound text refreshes.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;

import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.base.mvp.BaseItemViewModel;

public class ItemCategoryHotVM extends BaseItemViewModel {

  private BaseModel model;

  public String getName() {
    return model.getName();
  }

  public ItemCategoryHotVM(Context context, BaseModel model) {
    super(context);
    this.model = model;
  }

  @Override public void setData(Object object) {
    this.model = (BaseModel) object;
    this.notifyChange();
  }
}
