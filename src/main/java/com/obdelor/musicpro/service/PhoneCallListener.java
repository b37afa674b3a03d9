/*
 * Reacts to the phone's call state for one Mp3Service. When a call rings or goes off-hook, it
 * pauses playback if the shared player is playing and marks the service as paused by a call. When
 * the line goes idle, it clears that mark. Nothing here resumes playback.
 */
package com.obdelor.musicpro.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PhoneCallListener extends PhoneStateListener {
    final Mp3Service service;

    PhoneCallListener(Mp3Service service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            if (Mp3Service.mediaPlayer != null && Mp3Service.mediaPlayer.isPlaying()) {
                service.pauseForCall();
            }
            // A call will start. Set indicator.
            service.pausedByCall = true;

        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            if (service.pausedByCall) {
                // The call is finished now.
                service.pausedByCall = false;
            }
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            if (Mp3Service.mediaPlayer != null && Mp3Service.mediaPlayer.isPlaying()) {
                service.pauseForCall();
            }
            // A call will start. Set indicator.
            service.pausedByCall = true;
        }
        // The base PhoneStateListener gets the event after it has been handled here.
        super.onCallStateChanged(state, incomingNumber);
    }
}
