/*
 * Calls the service's updateProgress, which posts this task again one second later.
 */
package com.obdelor.musicpro.service;

class ProgressTask implements Runnable {
    final Mp3Service service;

    ProgressTask(Mp3Service service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.updateProgress();
    }
}
