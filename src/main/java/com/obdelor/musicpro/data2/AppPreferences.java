/*
 * Reads and writes ints, strings and booleans in one private SharedPreferences file named
 * MY_PREFERENCES, looking the file up again on every call.
 */
package com.obdelor.musicpro.data2;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private String TAG = getClass().getSimpleName();

    private Context context;

    private AppPreferences() {

    }

    public AppPreferences(Context context) {
        this.context = context;
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MY_PREFERENCES", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // commit writes to disk before it returns; its success result is ignored.
        editor.commit();
    }

    public int getInt(String key) {
        SharedPreferences sp = context.getSharedPreferences("MY_PREFERENCES", Context.MODE_PRIVATE);
        // Returns 0 when the key was never stored, just as getString returns an empty string and
        // getBoolean returns false.
        return sp.getInt(key, 0);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MY_PREFERENCES", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        SharedPreferences sp = context.getSharedPreferences("MY_PREFERENCES", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MY_PREFERENCES", Context.MODE_PRIVATE).edit();
        // The Boolean is unboxed for the editor, so a null value throws NullPointerException.
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        SharedPreferences sp = context.getSharedPreferences("MY_PREFERENCES", Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

}
