package com.obdelor.musicpro.service;

/**
 * Interface used to keep the UI updated during playback.
 */
public interface ProgressCallback {
    /**
     * durationMs and progress are in milliseconds; duration and currentTime are the same values as
     * "mm:ss" text.
     */
    void onProgress(int durationMs, String duration, String currentTime, int progress);
}
