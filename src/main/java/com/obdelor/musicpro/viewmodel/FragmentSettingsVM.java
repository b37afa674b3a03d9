/*
 * Drives the settings screen, which must be hosted by MainActivity since the constructor casts the
 * context. It holds the download directory path, read from AppData and falling back to the
 * external storage root when the stored value is empty, plus an observable notification switch
 * seeded from AppData. Click handlers clear or measure the app cache, reset the directory, open
 * feedback, and hand directory picking to an IFragmentSettingVM callback that onStartActivity must
 * register first; changes reach bound views through notifyChange.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.ObservableBoolean;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.view.activity.FeedBackActivity;
import com.obdelor.musicpro.view.activity.MainActivity;

import java.io.File;

public class FragmentSettingsVM extends BasePresenter {
    private MainActivity activity;

    /**
     * Seeded once from AppData at construction; onClick toggles this in-memory value and
     * getDescription reads it.
     */
    public ObservableBoolean switchNotification = new ObservableBoolean(AppData.isNotificationEnabled());

    public String pathDir;


    private IFragmentSettingVM iFragmentSettingVM;

    public String getPathDir() {
        return pathDir;
    }

    public FragmentSettingsVM(Context self) {
        super(self);
        activity = (MainActivity) self;
        pathDir = AppData.getPathDir(self);

        // An empty stored path falls back to the external storage root, without the download
        // subfolder that resetDirectoryDefault appends.
        if (pathDir.isEmpty()){
            pathDir = Environment.getExternalStorageDirectory().getPath();
        }


    }

    @Override
    public void destroy() {

    }

    @Override
    public void getData(int page) {

    }

    //process clear cache of application
    public void clearCacheApplication(View view) {
        // Deletes only files one level inside each entry of the cache directory; files directly in
        // the cache root and anything in deeper subfolders are left alone.
        File[] dirs = self.getCacheDir().listFiles();
        for (File dir : dirs) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }

        }
        // The toast is shown whether or not any delete succeeded.
        AppUtil.showToastResource(self, R.string.msg_clear_cache);

    }


    private void getCachedUse(File file, float size) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isFile()) {
                    size += child.length();
                } else if (child.isDirectory()) {
                    File[] grandchildren = child.listFiles();
                    if (grandchildren != null) {
                        for (File grandchild : grandchildren) {
                            getCachedUse(grandchild, size);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sums byte sizes of files in the cache root and one level of subfolders, then formats with
     * one decimal in the largest unit that keeps the number under 1024: 1536 bytes gives 1.5 in
     * the KB format, 3145728 bytes gives 3.0 in the MB format.
     */
    public String getCacheUsage() {

        //get size of cached
        float size = 0;
        File[] dirs = self.getCacheDir().listFiles();
        for (File dir : dirs) {
            if (dir.isFile()) {
                size += dir.length();
            } else if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isFile()) {
                            size += file.length();
                        }
                    }
                }

            }

        }

        String usage;
        // Each branch divides by one more factor of 1024, so the thresholds are 1 KB, 1 MB and 1
        // GB.
        if (size < 1024) {
            // B
            usage = String.format(self.getString(R.string.format_b), String.format("%.1f", size));
        } else if (size / 1024 < 1024) {
            //KB
            usage = String.format(self.getString(R.string.format_kb), String.format("%.1f", (size / 1024)));
        } else if (size / (1024 * 1024) < 1024) {
            // MB
            usage = String.format(self.getString(R.string.format_mb), String.format("%.1f", (size / (1024 * 1024))));
        } else {
            // GB
            usage = String.format(self.getString(R.string.format_gh), String.format("%.1f", (size / (1024 * 1024 * 1024))));
        }
        return usage;

    }

    public String getVersionNameApplication() {
        PackageInfo info = null;
        try {
            info = self.getPackageManager().getPackageInfo(self.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionName;
    }

    //process show dialog cache usage
    public void showDialogCacheUsage(View view) {
        // The cache size is computed once when the dialog is built and is not refreshed while it
        // stays open.
        final View viewDialog = LayoutInflater.from(self).inflate(R.layout.layout_dialog_cache_usage, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(self);
        builder.setView(viewDialog);

        TextView tvCacheUsage = viewDialog.findViewById(R.id.tvCacheUsage);
        tvCacheUsage.setText(getCacheUsage());

        final AlertDialog dialog = builder.create();
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }


    //reset directory to dir default
    public void resetDirectoryDefault(View view){
        // The default is the download folder name from resources under the external storage root;
        // the field is then re-read from AppData rather than set from this local, and notifyChange
        // updates bound views.
        String pathDir = Environment.getExternalStorageDirectory().getPath() + "/" +self.getString(R.string.dir_download);
        AppData.setPathDir(pathDir );
        this.pathDir = AppData.getPathDir(self);
        notifyChange();
    }


    //open the feedback screen
    public void sendFeedBack(View view){
        AppUtil.startActivity(activity,FeedBackActivity.class);
    }

    /**
     * Must be called before showDirs, which invokes the callback without a null check.
     */
    public void onStartActivity(IFragmentSettingVM iFragmentSettingVM) {
        this.iFragmentSettingVM = iFragmentSettingVM;
    }

    public void showDirs(View view){
        iFragmentSettingVM.startActivity();
    }

    /**
     * Flips the switch, then notifyChange lets bound views pick up the new getDescription text.
     */
    public void onClick(View view) {
        if (switchNotification.get()) {
            switchNotification.set(false);
        } else {
            switchNotification.set(true);
        }

        notifyChange();

    }

    public interface IFragmentSettingVM {
        public void startActivity();
    }


    public String getDescription() {
        return switchNotification.get() ? "Enable" : "Disable";
    }
}
