/*
 * Seek bar handler that seeks the shared Mp3Service player only when the user lifts their finger,
 * not while dragging.
 */
package com.obdelor.musicpro.view.activity;

import android.widget.SeekBar;

import com.obdelor.musicpro.service.Mp3Service;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    SeekBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress goes to seekTo unchanged, so the bar's range must match the player's position
        // units.
        Mp3Service.mediaPlayer.seekTo(seekBar.getProgress());
    }
}
