/*
 * Confirm handler for QueueFragment's clear-all dialog; confirming asks the fragment's view model
 * to clear the queue.
 */
package com.obdelor.musicpro.view.fragment;

import com.obdelor.musicpro.util.DialogUtil;

class ClearQueueCallback implements DialogUtil.ConfirmListener {

    final QueueFragment fragment;

    ClearQueueCallback(QueueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.viewModel.processClearQueue();
    }
}
