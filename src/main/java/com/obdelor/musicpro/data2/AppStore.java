package com.obdelor.musicpro.data2;

import android.content.Context;

import com.obdelor.musicpro.data.db.DatabaseManager;
import com.obdelor.musicpro.util.TextUtil;

public class AppStore {
    protected static AppStore instance;

    protected AppPreferences preferences;
    protected DatabaseManager database;

    /**
     * Must run before any other static accessor. Each call replaces the shared instance with new
     * preferences and database objects.
     */
    public static void init(Context context) {
        instance = new AppStore();
        /* creating preferences instance */
        instance.preferences = new AppPreferences(context);
        /* creating database instance */
        instance.database = new DatabaseManager(context);
    }

    /**
     * Throws instead of returning null when init has not run yet.
     */
    public static AppStore getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized");
        }
        return instance;
    }

    /**
     * Cache rows are keyed by what TextUtil.getFileName returns for the cache key (the url with its
     * parameters), not by the key itself.
     */
    public static String getCache(String cacheKey) {
        return getInstance().database.getCachedResponse(TextUtil.getFileName(cacheKey));
    }

    public static void putCache(String cacheKey, String response, String timeUpdate) {
        getInstance().database.saveCachedResponse(TextUtil.getFileName(cacheKey), response, timeUpdate);
    }

    public static void setFcmToken(String token){
        getInstance().preferences.putString("PREF_TOKEN_FCM", token);
    }
}
