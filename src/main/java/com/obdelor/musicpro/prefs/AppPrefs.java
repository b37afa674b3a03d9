package com.obdelor.musicpro.prefs;

import com.obdelor.musicpro.data2.AppData;

/**
 * Settings the user picks. They are stored with AppData, which also reads them back.
 */
public class AppPrefs {

    /**
     * Saves the region name chosen in the region dialog; AppData.getSelectedRegion returns it.
     */
    public static void setSelectedRegion(String name) {
        AppData.setSelectedRegion(name);
    }
}
