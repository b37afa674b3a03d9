/*
 * Turns a broadcast carrying an int "musicAction" extra into player commands through
 * AppController. Codes 1, 4 and 6 are passed on to sendMusicAction with the current song index.
 * Codes 2 and 3 call the playback listener's next and previous requests. Any other code is
 * ignored.
 */
package com.obdelor.musicpro.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdelor.musicpro.AppController;

public class Mp3Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // A missing musicAction key reads as 0, which no case handles, so nothing happens.
        int action = bundle.getInt("musicAction");
        switch (action) {
            case 1: // pause
                AppController.getInstance().sendMusicAction(context, 1, AppController.getInstance().getCurrentIndex());
                break;
            case 2: // next
                AppController.getInstance().getPlaybackListener().onNextRequested();
                break;
            case 3: // previous
                AppController.getInstance().getPlaybackListener().onPreviousRequested();
                break;
            case 4: // resume
                AppController.getInstance().sendMusicAction(context, 4, AppController.getInstance().getCurrentIndex());
                break;
            case 6: // pause and drop the notification
                AppController.getInstance().sendMusicAction(context, 6, AppController.getInstance().getCurrentIndex());
                break;
            default:
                break;
        }
    }
}
