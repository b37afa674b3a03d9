/*
 * Builds server URLs from two string resources: link_domain for API endpoints and
 * link_domain_upload for uploaded files. Each endpoint method appends a fixed path to link_domain.
 * The media methods take a stored path and return it unchanged when it is already absolute;
 * otherwise they prefix the upload domain and a folder. For example, "a.mp3" passed to
 * getSongFileUrl becomes link_domain_upload + "music-song/a.mp3".
 */
package com.obdelor.musicpro.links;

import android.content.Context;

import com.obdelor.musicpro.R;

public class ApiUrls
{
    public static String getDeviceRegisterUrl(Context context) {
        return context.getString(R.string.link_domain) + "device-register";
    }

    public static String getBrowseUrl(Context context) {
        return context.getString(R.string.link_domain) + "music/api/browse";
    }

    public static String getHomeUrl(Context context) {
        return context.getString(R.string.link_domain) + "music/api/home";
    }

    /**
     * Returns a pattern, not a URL: the %1$s placeholder is filled with String.format, e.g.
     * formatting it with "home" gives the same result as getHomeUrl.
     */
    public static String getApiUrl(Context context) {
        return context.getString(R.string.link_domain) + "music/api/%1$s";
    }

    public static String getSearchUrl(Context context) {
        return context.getString(R.string.link_domain) + "music/api/search";
    }

    public static String getSongUrl(Context context) {
        return context.getString(R.string.link_domain) + "music/api/song";
    }

    public static String getPlaylistUrl(Context context) {
        return context.getString(R.string.link_domain) + "music/api/playlist";
    }

    public static String getArtistUrl(Context context) {
        return context.getString(R.string.link_domain) + "music/api/artist";
    }

    public static String getSongDownloadUrl(Context context) {
        return context.getString(R.string.link_domain) + "music/api/song-download";
    }

    public static String getSettingsUrl(Context context) {
        return context.getString(R.string.link_domain) + "music/api/settings";
    }

    public static String getFeedbackUrl(Context context) {
        return context.getString(R.string.link_domain) + "music/api/feedback";
    }

    public static String getCategoryListUrl(Context context) {
        return context.getString(R.string.link_domain) + "api/category/list";
    }

    public static String getPlaylistImageUrl(Context context, String path) {

        // A null path returns the empty string rather than null.
        String returnValue = "";

        if(path!=null){

            // Full http or https URLs and paths under the app's external data folder pass through
            // untouched; anything else is treated as a file name on the server.
            if(!path.startsWith("http://") && !path.startsWith("https://") && !path.startsWith("/storage/emulated/0/Android/data")) {
                returnValue = context.getString(R.string.link_domain_upload) + "music-playlist/" + path;
            } else {
                returnValue = path;
            }
        }

        return returnValue;
  }

    public static String getSongFileUrl(Context context, String path) {

        String returnValue = "";

        if(path!=null){

            if(!path.startsWith("http://") && !path.startsWith("https://") && !path.startsWith("/storage/emulated/0/Android/data")) {
                returnValue = context.getString(R.string.link_domain_upload) + "music-song/" + path;
            } else {
                returnValue = path;
            }
        }

        return returnValue;
    }

  public static String getArtistImageUrl(Context context, String path) {

      String returnValue = "";
      // A null path gives the empty string. Only http and https paths pass through, so a local
      // storage path here still gets the upload prefix.
      if(path!=null)
        if(!path.startsWith("http://") && !path.startsWith("https://")) {
          returnValue = context.getString(R.string.link_domain_upload) + "music-artist/" + path;
        } else {
          returnValue = path;
        }
        return returnValue;
    }

    public static String getObjectSettingUrl(Context context, String path) {

        // startsWith is called directly on path, so callers must pass a non-null path.
        if(!path.startsWith("http://") && !path.startsWith("https://")) {
            return context.getString(R.string.link_domain_upload) + "object-setting/" + path;
        }

        return path;
    }

    public static String getSongMediaUrl(Context context, String path) {

        // Uses the same "music-song/" folder as getSongFileUrl, but with no null check and no
        // local-storage pass-through.
        if(!path.startsWith("http://") && !path.startsWith("https://")) {
            return context.getString(R.string.link_domain_upload) + "music-song/" + path;
        }

        return path;
    }
}
