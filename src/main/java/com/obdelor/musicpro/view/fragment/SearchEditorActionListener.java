/*
 * Starts a search when the keyboard's search action fires. The typed text becomes SearchFragment's
 * query, and an empty query only shows a toast. Otherwise the device's matching songs are shown
 * first. When the network is up, the server search is sent, and its reply appends its sections
 * after these rows.
 */
package com.obdelor.musicpro.view.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.network.NetworkUtils;
import com.obdelor.musicpro.util.AppUtil;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchFragment fragment;

    SearchEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.query = fragment.binding.layoutContentResultSearch.edtSearch.getText().toString();
            if (fragment.query.isEmpty()) {
                AppUtil.showToast(fragment.context, fragment.getString(R.string.msg_enter_keyword));
            } else {
                fragment.binding.layoutContentResultSearch.layoutImageSearch.setVisibility(View.GONE);
                // Refills fragment.songs with the matches wrapped in header and footer rows, or
                // leaves it empty when nothing matches.
                fragment.searchSongs(fragment.query);
                if (!fragment.results.isEmpty()) {
                    // results backs the adapter and the server reply only appends to it, so the
                    // rows of an earlier search must go first.
                    fragment.results.clear();
                }

                // Long local lists are cut to header, five songs and footer. For example, 10
                // matches give 12 entries, and 7 of them are shown; up to 5 matches show whole.
                if (fragment.songs.size() <= 7) {
                    fragment.results.addAll(fragment.songs);
                } else {
                    fragment.results.addAll(fragment.songs.subList(0, 6));
                    if (!fragment.songs.isEmpty()) {
                        int lastIndex = fragment.songs.size() - 1;
                        fragment.results.add(fragment.songs.get(lastIndex));
                    }
                }
                // The device's rows show at once, also when no server reply follows.
                fragment.adapter.notifyDataSetChanged();

                if (NetworkUtils.isNetworkAvailable()) {
                    fragment.submitQuery();
                }
            }
        }

        // Returning false reports the action as not handled, so the view's default handling still
        // runs.
        return false;
    }
}
