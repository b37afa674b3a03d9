package com.obdelor.musicpro.model;

import com.obdelor.musicpro.base.model.BaseModel;

/**
 * A content region from the settings reply: id is the language code, name its label.
 * isSelected marks the choice in the region dialog.
 */
public class Region extends BaseModel {
    public boolean isSelected;

    public Region() {
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
