package com.obdelor.musicpro.model;

/**
 * One action row of the song drawer: icon is a drawable id, type the action code (0 play now,
 * 1 add track to playlist, 2 download, 3 add album to playlist, 4 more info, 5 view album).
 */
public class ItemDrawerPlaylist {
    public int icon;
    public String name;
    public int type;

    public ItemDrawerPlaylist(int icon, String name, int type) {
        this.icon = icon;
        this.name = name;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
