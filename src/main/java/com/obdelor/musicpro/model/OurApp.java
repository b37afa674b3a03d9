/*
 * Holds one entry of the more-apps list, set once by the constructor and never changed afterwards
 * because no setters exist, so every read returns the values it was built with.
 */
package com.obdelor.musicpro.model;

/**
 * An entry of the more-apps list. image is a drawable resource id.
 */
public class OurApp {
    private String id;
    private String name;
    private String description;
    private int price;
    private int image;
    private String linkStore;
    private String linkSite;

    /**
     * Each argument is stored as given, with no null or range checks, so a null link stays null
     * for whoever opens it.
     */
    public OurApp(String id, String name, String description, int price, int image, String linkStore, String linkSite) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.price = price;
        this.image = image;
        this.linkStore = linkStore;
        this.linkSite = linkSite;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }

    public String getLinkStore() {
        return linkStore;
    }

    public String getLinkSite() {
        return linkSite;
    }
}
