/*
 * Passes FragmentSettingsVM's start request to the settings fragment by opening the directory
 * picker screen for a result, so the picked path comes back to SettingsFragment.onActivityResult.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Intent;

import com.obdelor.musicpro.view.activity.ScanDirectoryActivity;
import com.obdelor.musicpro.viewmodel.FragmentSettingsVM;

class ScanDirectoryLauncher implements FragmentSettingsVM.IFragmentSettingVM {
    final SettingsFragment settingsFragment;

    ScanDirectoryLauncher(SettingsFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public void startActivity() {
        Intent intent = new Intent(this.settingsFragment.getActivity(), ScanDirectoryActivity.class);
        // Launched from the fragment rather than the activity, so the result is delivered to the
        // fragment; request code 1 is not checked there, because onActivityResult filters on the
        // result code alone.
        this.settingsFragment.startActivityForResult(intent, 0x01);
    }
}
