package com.obdelor.musicpro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdelor.musicpro.base.model.BaseModel;

import java.util.ArrayList;

/**
 * One row of the home screen, or a music category from the server. mListData holds the row's
 * mixed items (Album, Song, Artist, Mood) and is filled by the app only.
 */
public class Category extends BaseModel {
    public ArrayList<Album> listAlbums;
    public ArrayList<Mood> listMoods;
    public transient ArrayList<BaseModel> mListData;

    public Category() {
    }

    protected Category(Parcel in) {
        super(in);
        listAlbums = in.createTypedArrayList(Album.CREATOR);
        listMoods = in.createTypedArrayList(Mood.CREATOR);
        mListData = new ArrayList<>();
        // Read back with each item's own class, since the list mixes types.
        in.readList(mListData, BaseModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(listAlbums);
        dest.writeTypedList(listMoods);
        dest.writeList(mListData);
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public ArrayList<BaseModel> getmListData() {
        // Stored, so items a caller adds stay in this Category.
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        return mListData;
    }

    public ArrayList<Album> getListAlbums() {
        if (listAlbums == null) {
            listAlbums = new ArrayList<>();
        }
        return listAlbums;
    }

    public ArrayList<Mood> getListMoods() {
        if (listMoods == null) {
            listMoods = new ArrayList<>();
        }
        return listMoods;
    }

    public void setListMoods(ArrayList<Mood> listMoods) {
        this.listMoods = listMoods;
    }
}
