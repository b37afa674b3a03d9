/*
 * Handles the "see more" footer of a search result section: on click it builds a Bundle holding
 * the current query and a flag naming the section, sometimes with the section's items, and shows
 * FullResultSearchFragment with it. The section is told by the model's type.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.FullResultSearchFragment;
import com.obdelor.musicpro.view.fragment.SearchFragment;

public class SeeMoreResultSearchVM extends BaseItemViewModel {

    public static final String KEY_WORD = "key";
    private BaseModel model;
    private SearchFragment mSearchFragment;

    public SeeMoreResultSearchVM(Context context, BaseModel model) {
        super(context);
        this.model = model;
        // The context must be a MainActivity; the search fragment is found by tag once and read
        // for the query and lists at click time.
        mSearchFragment = (SearchFragment) ((MainActivity) context).getSupportFragmentManager()
                .findFragmentByTag(SearchFragment.TAG);
    }

    public void getProcessFooterSeeMore(View view) {
        Bundle bundle = new Bundle();
        String keyWord = mSearchFragment.getQuery();
        bundle.putString(KEY_WORD, keyWord);
        if (this.model instanceof Song) {
            Song song = (Song) this.model;
            // Only a song of type "footer" adds a flag; local footers also pass the songs from the
            // search fragment, remote ones just the flag.
            if (song.getType().equals("footer")) {
                if (song.isSongLocal) {
                    bundle.putString("flag", "list song off");
                    bundle.putParcelableArrayList("key list songs", mSearchFragment.getSongs());
                } else {
                    bundle.putString("flag", "list song on");
                }
            }
        } else if (this.model instanceof Album) {
            Album album = (Album) this.model;
            // Playlist sections pass their playlists from the search fragment; album sections send
            // only the flag.
            if (album.isPlaylist) {
                bundle.putParcelableArrayList("key list playlist", mSearchFragment.getPlaylists());
                bundle.putString("flag", "list playlist");
            } else {
                bundle.putString("flag", "list album");
            }
        } else if (this.model instanceof Artist) {
            bundle.putString("flag", "list artist");
        }
        ((MainActivity) self).showFragment(FullResultSearchFragment.newInstance(bundle), FullResultSearchFragment.TAG);
    }

    @Override
    public void setData(Object data) {
        model = (BaseModel) data;
        notifyChange();
    }
}
