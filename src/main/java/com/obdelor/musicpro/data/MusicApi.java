/*
 * Builds the form parameters for each server call and passes them, with an endpoint URL from
 * ApiUrls and the caller's callback, to the request helpers inherited from ActivityStack. Some
 * calls put a JSON object of filters, serialized to a string, under the "params" key. The boolean
 * flags passed to request differ between calls: browse, search and language calls pass true then
 * false, while song detail and language listing pass false twice.
 */
package com.obdelor.musicpro.data;

import android.content.Context;

import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ActivityStack.ResponseCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class MusicApi extends ActivityStack {

    private static final String TAG = MusicApi.class.getSimpleName();

    /**
     * Uses post instead of request. Both device identifiers go as plain form fields, along with a
     * fixed type of "1".
     */
    public static void registerDevice(Context context, String gcm_id, String ime, final ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ime", ime);
        params.put("gcm_id", gcm_id);
        params.put("type", "1");
        post(ApiUrls.getDeviceRegisterUrl(context), params, false, callback);
    }

    public static void updateLanguage(Context context, String lang, final ResponseCallback callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("lang",lang);
        request(ApiUrls.getHomeUrl(context),params,true,false,callback);
    }

    public static void fetchPlaylist(Context context, String category_id, String listName, final ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String,String> jsonParams = new HashMap<>();
        // When listName is "is_top", the filter is the category, e.g. {"category_id":"7"}. Any
        // other listName L sends {L:"1"} and ignores category_id.
        if(listName.equals("is_top")){
            jsonParams.put("category_id", category_id);
        }else{
            jsonParams.put(listName, "1");
        }
        JSONObject jsonObject = new JSONObject(jsonParams);
        // The list name sent to the browse URL is always "music_playlist"; the choice of playlist
        // is carried only in the params JSON.
        params.put("listname", "music_playlist");
        params.put("params",jsonObject.toString());
        request(ApiUrls.getBrowseUrl(context),params,true,false,callback);
    }

    public static void fetchArtists(Context context, final ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("listname", "music_artist");
        request(ApiUrls.getBrowseUrl(context), params, true,false, callback);
    }

    public static void fetchCategories(Context context, final ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        request(ApiUrls.getCategoryListUrl(context), params,true,false, callback);
    }

    public static void fetchPlaylistDetail(Context context, String listName, String id, final ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id",id);
        // listName is substituted into the format pattern that getApiUrl returns, so a single
        // helper serves several detail endpoints.
        String url = String.format(ApiUrls.getApiUrl(context), listName);
        request(url, params,true,false, callback);
    }

    public static void searchSongs(Context context, String key, final ResponseCallback callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword",key);
        request(ApiUrls.getSearchUrl(context),params,true,false, callback);
    }

    /**
     * Sends the same keyword field as searchSongs, but to the song URL instead of the search URL.
     */
    public static void searchSongList(Context context, String key, final ResponseCallback callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword",key);
        request(ApiUrls.getSongUrl(context),params,true,false, callback);
    }

    public static void searchAlbums(Context context, String key, final ResponseCallback callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", key);
        HashMap<String,String> jsonParams = new HashMap<>();
        // The is_album flag inside params limits the playlist search to albums.
        jsonParams.put("is_album","1");
        JSONObject jsonObject = new JSONObject(jsonParams);
        params.put("params",jsonObject.toString());
        request(ApiUrls.getPlaylistUrl(context),params,true,false, callback);
    }

    public static void searchArtists(Context context, String key, final ResponseCallback callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword",key);
        request(ApiUrls.getArtistUrl(context),params,true,false, callback);
    }
    /**
     * The mood appears only inside the params JSON, and it is sent to the same song URL as
     * searchSongList.
     */
    public static void fetchByMood(Context context, String mood, final ResponseCallback callback){
        HashMap<String, String> params = new HashMap<>();
        HashMap<String,String> jsonParams = new HashMap<>();
        jsonParams.put("mood",mood);
        JSONObject jsonObject = new JSONObject(jsonParams);
        params.put("params",jsonObject.toString());
        request(ApiUrls.getSongUrl(context),params,true,false, callback);
    }

    /**
     * DownloadTracker.updateCount calls this after a download completes, so the server can count
     * the download.
     */
    public static void fetchSongDetail(Context context, String id,final ResponseCallback callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("id",id);
        request(ApiUrls.getSongDownloadUrl(context),params,false,false, callback);
    }
    public static void fetchLanguages(Context context, final ResponseCallback callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("key","lang");
        request(ApiUrls.getSettingsUrl(context),params,false,false, callback);
    }
    /**
     * Uses submit, which takes a single flag instead of the two that request takes.
     */
    public static void sendFeedback(Context context, String name, String email, String content, final ResponseCallback callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("name",name);
        params.put("email",email);
        params.put("comment",content);
        submit(ApiUrls.getFeedbackUrl(context),params,true, callback);
    }
}
