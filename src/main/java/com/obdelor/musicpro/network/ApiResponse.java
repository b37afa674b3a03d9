/*
 * Wraps one server reply either as a parsed JSON root or as an error code and message. The JSON
 * constructor marks the reply failed when its status is not SUCCESS, ignoring case, and keeps the
 * root only on success. Because of that, the data getters and the Gson-based parse methods give
 * null or empty results for failed replies. Callers check isFailed and getMessage, then read data
 * through getDataObject, getDataArray, parseList or parseObject.
 */
package com.obdelor.musicpro.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {

    private JSONObject root;
    private String message;
    private boolean failed;
    private int errorCode;

    public ApiResponse(int errorCode, String error) {
        this.setErrorCode(errorCode);
        this.message = error != null ? error : "";
        // Any nonzero code counts as failed. Code 0 gives a reply that is not failed but has no
        // root, so every data getter returns null.
        this.failed = errorCode != 0;
    }

    public ApiResponse(JSONObject root) {
        if (root == null) {
            // -9001: root response is null
            this.failed = true;
            this.message = "No data";
            this.errorCode = -9001;
        } else {
            try {
                // A root without a status field throws here. The reply is then not failed, but it
                // has no root and a null message.
                String status = root.getString("status");
                if(status.equalsIgnoreCase("SUCCESS")){
                    this.message = root.optString("message", "Success");
                    this.root = root;
                }else{
                    this.failed = true;
                    this.message = root.optString("message", "Error");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * @return the top-level (root) element, if any, of the response.
     */
    public JSONObject getRoot() {
        return root;
    }

    public JSONObject getDataObject(){
        if (root != null){
            return root.optJSONObject("data");
        }
        return null;
    }

    public JSONArray getDataArray(){
        if(root != null){
            return root.optJSONArray("data");
        }
        return null;
    }

    /**
     * Returns "" when the key is absent or the reply failed.
     */
    public String getRootString(String key){
        String value;
        try {
            value = root != null ? root.getString(key) : "";
        } catch (JSONException e) {
            Log.e("getValueFromRoot()", "error: the key: " + key + " not exists");
            value = "";
        }
        return value;
    }


    public String getMessage() {
        return message;
    }

    /**
     * Returns an empty list when data is missing or is not an array. Elements that are not objects
     * are skipped, so [{...}, 5, {...}] gives two entities.
     */
    public <T> ArrayList<T> parseList(Class<T> clazz) {
        ArrayList<T> entities = new ArrayList<>();
        JSONArray json = getDataArray();
        if (json != null) {
            int l = json.length();
            JSONObject entryObject;
            Gson gson = new GsonBuilder().create();
            for (int i = 0; i < l; i++) {
                entryObject = json.optJSONObject(i);
                if (entryObject != null) {
                    T entity = gson.fromJson(entryObject.toString(), clazz);
                    entities.add(entity);
                }
            }
        }
        return entities;
    }

    /**
     * Returns null when the reply failed or its data is not an object.
     */
    public <T> T parseObject(Class<T> clazz) {
        JSONObject json = getDataObject();
        Gson gson = new GsonBuilder().create();
        return json != null ? gson.fromJson(json.toString(), clazz) : null;
    }


    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isFailed() {
        return failed;
    }
}
