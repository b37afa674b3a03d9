/*
 * Shows the settings screen bound to FragmentSettingsVM and connects it to the rest of the app.
 * createPresenter gives the view model a ScanDirectoryLauncher so it can open the directory
 * picker. The picked path returns through onActivityResult into both the view model and the
 * visible text. When the view is destroyed, the notification switch value is saved through
 * AppData.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingFragment;
import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.binding.FragmentSettingsBinding;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.viewmodel.FragmentSettingsVM;

public class SettingsFragment
        extends BindingFragment {
    private FragmentSettingsVM viewModel;
    private FragmentSettingsBinding binding;

    private MainActivity activity;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initialize() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (MainActivity) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.actionFilterRegion);
        item.setVisible(false);
    }

    @Override
    protected BasePresenter createPresenter() {
        this.viewModel = new FragmentSettingsVM(this.context);
        // The launcher is attached as soon as the view model is created, so the view model carries
        // it from the start.
        this.viewModel.onStartActivity(new ScanDirectoryLauncher(this));
        return this.viewModel;
    }

    @Override
    protected void setBinding(ViewDataBinding dataBinding) {
        this.binding = (FragmentSettingsBinding) dataBinding;
        // This needs viewModel from createPresenter, so that call must come first.
        this.binding.setViewModel(this.viewModel);
    }

    @Override
    protected void initViews(View view) {
        setHasOptionsMenu(true);
        this.activity.setCurrentFragment(this);
        this.activity.updateToolbar();
        this.activity.setToolbarTitle(R.string.settings);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the scan directory screen returns the chosen path with result code 1
        if (resultCode == 0x01) {
            // Expects the picker to put the path under the extra key "data"; if that extra is
            // missing, getStringExtra returns null.
            String path = data.getStringExtra("data");
            // Kept in the view model too, or its next rebind (the switch) shows the old path.
            this.viewModel.pathDir = path;
            this.binding.pathText.setText(path);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The switch is saved only here, so a toggle reaches AppData when the view is torn down,
        // not at the moment it changes.
        AppData.setNotificationEnabled(this.viewModel.switchNotification.get());
    }
}
