package com.obdelor.musicpro.model;

import android.app.DownloadManager;

/**
 * One song download. status is "Downloading" once handed to DownloadManager (id is then its
 * download id) or "Queue" while it waits with id "0".
 */
public class QueueDownload {
    private String id;
    public String name;
    public String status;
    public String total = "";
    public Song song;
    private DownloadManager.Request request;

    public QueueDownload(String id, String name, String status, DownloadManager.Request request) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.request = request;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DownloadManager.Request getRequest() {
        return request;
    }

    public boolean isQueue() {
        return "Queue".equals(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    /**
     * True while the entry is running in DownloadManager, so its progress is reported and its
     * completion removes it.
     */
    public boolean isDownloading() {
        return "Downloading".equals(status);
    }
}
