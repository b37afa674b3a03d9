/*
 * Checks the settings screen of MainActivity: the download folder, version and notification switch
 * it shows, the cache-usage dialog and cache clearing, and choosing the download folder with
 * ScanDirectoryActivity. Settings is reached by clicking drawer row 4 and read back through its
 * data binding. The folder picker is built from the intent Settings starts, and its result is
 * handed back to the main activity by hand. Files are written under the emulated external storage
 * and cache directories, and the database is reset after each test so a saved switch or folder
 * does not carry over.
 */
package com.obdelor.musicpro.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.TestUtil;
import com.obdelor.musicpro.binding.FragmentSettingsBinding;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.activity.ScanDirectoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * The default download folder shown and saved is this path plus "/MusicPro".
     */
    private final String storage = Environment.getExternalStorageDirectory().getPath();

    @After
    public void tearDown() {
        // Clears what the settings screen stored, such as the switch state and the chosen folder,
        // so each test starts from the defaults.
        TestUtil.resetDatabase();
    }

    @Test
    public void showsTheSettingsAndKeepsTheSwitch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentSettingsBinding settings = open(main);
        assertEquals(storage + "/MusicPro", settings.pathText.getText().toString());
        assertEquals("1.0", settings.versionText.getText().toString());
        // The switch starts off, and the description reads "Disable".
        assertFalse(settings.notificationSwitch.isChecked());
        assertEquals("Disable", settings.descriptionText.getText().toString());

        click(settings.notificationSwitch);
        assertTrue(settings.notificationSwitch.isChecked());
        assertEquals("Enable", settings.descriptionText.getText().toString());

        // Kept when the screen is left (for About) and opened again.
        shadowOf((ListView) main.findViewById(R.id.lv_drawer)).performItemClick(6);
        settings = open(main);
        assertTrue(settings.notificationSwitch.isChecked());
        assertEquals("Enable", settings.descriptionText.getText().toString());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws IOException {
        // Started on My Music, so no home images land in the cache meanwhile.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("go to my music", "go to my music")).setup().get();
        write(new File(main.getCacheDir(), "volley/a"), 1024);
        write(new File(main.getCacheDir(), "images/b"), 512);
        FragmentSettingsBinding settings = open(main);

        // 1024 + 512 = 1536 bytes across the two subfolders, and 1536 / 1024 is shown as "1.5 KB".
        // After clearing, the same dialog shows "0.0 B".
        assertEquals("1.5 KB", cacheUsage(settings));
        settings.clearCacheLayout.performClick();
        assertEquals(main.getString(R.string.msg_clear_cache), ShadowToast.getTextOfLatestToast());
        assertEquals("0.0 B", cacheUsage(settings));
    }

    @Test
    public void choosesTheDownloadFolder() throws IOException {
        // "Rock" is an empty folder and "Podcasts" holds a file; the picker is expected to list
        // both parent folders.
        new File(storage, "Music/Rock").mkdirs();
        write(new File(storage, "Podcasts/song.mp3"), 1);
        write(new File(storage, "song.mp3"), 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentSettingsBinding settings = open(main);
        // Cancel changes nothing.
        ScanDirectoryActivity scan = openPicker(main, settings);
        showsFolder(scan, storage);
        // Cancel finishes the picker. Neither the shown path nor the saved folder changes.
        scan.findViewById(R.id.btnCancel).performClick();
        returnResult(main, scan);
        assertEquals(storage + "/MusicPro", settings.pathText.getText().toString());
        assertEquals(storage + "/MusicPro", AppData.getPathDir(main));

        scan = openPicker(main, settings);
        List<String> rows = showsFolder(scan, storage);
        assertEquals("..", rows.get(0));
        assertEquals(Arrays.asList("Music", "Podcasts"), rows.subList(1, 3));
        tap(scan, "Music");
        assertEquals(Arrays.asList("..", "Rock"), showsFolder(scan, storage + "/Music"));
        // ".." goes back up to the storage root.
        tap(scan, "..");
        showsFolder(scan, storage);
        tap(scan, "Podcasts");
        showsFolder(scan, storage + "/Podcasts");

        scan.findViewById(R.id.btnOk).performClick();
        // OK saves the folder before the result is returned, so the saved value already changes
        // here. The shown path changes only once the result reaches Settings.
        assertEquals(storage + "/Podcasts", AppData.getPathDir(main));
        returnResult(main, scan);
        assertEquals(storage + "/Podcasts", settings.pathText.getText().toString());

        // The switch rebinds the screen: the chosen folder stays.
        click(settings.notificationSwitch);
        assertEquals(storage + "/Podcasts", settings.pathText.getText().toString());

        // Reset puts the default folder back on screen and in storage.
        click(settings.resetDirectoryLayout);
        assertEquals(storage + "/MusicPro", settings.pathText.getText().toString());
        assertEquals(storage + "/MusicPro", AppData.getPathDir(main));
    }

    static FragmentSettingsBinding open(MainActivity main) {
        // Drawer row 4 opens Settings. Idling commits the fragment, whose tag is its class name.
        shadowOf((ListView) main.findViewById(R.id.lv_drawer)).performItemClick(4);
        shadowOf(Looper.getMainLooper()).idle();
        View view = main.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getName()).getView();
        return DataBindingUtil.getBinding(view);
    }

    private static ScanDirectoryActivity openPicker(MainActivity main, FragmentSettingsBinding settings) {
        settings.showDirsLayout.performClick();
        // Robolectric records the started activity but does not launch it, so the picker is built
        // from that recorded intent.
        return Robolectric.buildActivity(ScanDirectoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The picker has finished: its result goes back to Settings as Android hands it on. */
    private static void returnResult(MainActivity main, ScanDirectoryActivity scan) {
        // The picker must already have called finish, or no result would be passed on.
        assertTrue(scan.isFinishing());
        shadowOf(main).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    /** Clicks, then lets the binding redraw (it rebinds on the next frame). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String cacheUsage(FragmentSettingsBinding settings) {
        settings.cacheUsageLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String usage = ((TextView) dialog.findViewById(R.id.tvCacheUsage)).getText().toString();
        // Dismissed so that the next call reads a new dialog rather than this one.
        dialog.dismiss();
        return usage;
    }

    private static void write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        // Writes size zero bytes, creating the parent folders first.
        Files.write(file.toPath(), new byte[size]);
    }

    /** Waits until the picker shows the folder; its rows, ".." first and the rest sorted. */
    private static List<String> showsFolder(ScanDirectoryActivity scan, String path) {
        TextView title = scan.findViewById(R.id.tv_title);
        TestUtil.waitFor(() -> title.getText().toString().equals(path));
        List<String> rows = TestUtil.shownTexts(rows(scan));
        // Sorts in natural order everything after the first row, leaving ".." in place.
        rows.subList(1, rows.size()).sort(null);
        return rows;
    }

    private static void tap(ScanDirectoryActivity scan, String name) {
        RecyclerView list = rows(scan);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Clicks the first row whose texts include the name, or fails the test if there is
            // none.
            if (TestUtil.shownTexts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The folder list, laid out (Robolectric lays out nothing by itself). */
    private static RecyclerView rows(ScanDirectoryActivity scan) {
        RecyclerView list = scan.findViewById(R.id.rcvListDir);
        // A fixed 480 by 800 size, so the list has laid-out children for the callers to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }
}
