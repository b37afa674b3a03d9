/*
 * Binds one mood tile. The name comes from the mood's value, and ApiUrls builds the image URL from
 * its icon. Clicking opens a PlaylistFragment with the mood parceled under the "key mood" bundle
 * key.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.Mood;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.PlaylistFragment;

public class ItemMoodVM extends BaseItemViewModel {
    public static final String TAG = "Playlist";
    private Mood mood;
    private MainActivity activity;

    public String getName() {
        return mood.value;
    }

    public String getImage() {
        return ApiUrls.getObjectSettingUrl(self, mood.icon);
    }

    public ItemMoodVM(Context context, Mood mood) {
        super(context);
        // activity is set only for a MainActivity context, and onItemClicked relies on it being
        // set.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
        this.mood = mood;
    }

    @Override
    public void setData(Object data) {
        this.mood = (Mood) data;
        notifyChange();
    }

    public void onItemClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key mood", mood);
        activity.addFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
    }
}
