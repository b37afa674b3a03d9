package com.obdelor.musicpro.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields every list item shares. The parcel order is id, name, image, type; subclasses write their
 * own fields after these.
 */
public abstract class BaseModel implements Parcelable {
    public String id;
    public String name;
    public String image;
    public String type;

    public BaseModel() {
    }

    protected BaseModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Never null: rows parsed from the server may have no "type" key, and callers compare with
     * getType().equals(...).
     */
    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
