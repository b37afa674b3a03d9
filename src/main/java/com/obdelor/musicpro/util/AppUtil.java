package com.obdelor.musicpro.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.R;
import com.obdelor.musicpro.model.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class AppUtil {

    private static final String[] AUDIO_EXTENSIONS = {".mp3", ".m4a", ".aac", ".ogg", ".wav", ".flac"};

    // The image request running for each view, so a recycled row drops the request of its old
    // item.
    private static final Map<ImageView, ImageLoader.ImageContainer> IMAGE_REQUESTS = new WeakHashMap<>();

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastResource(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a server image (or a local file path). Null or empty shows the placeholder.
     */
    public static void loadImage(ImageView view, String url) {
        loadImageCached(view, url);
    }

    /**
     * Loads through the app's shared image loader, which keeps decoded bitmaps in memory.
     */
    public static void loadImageCached(ImageView view, String url) {
        ImageLoader.ImageContainer running = IMAGE_REQUESTS.remove(view);
        if (running != null) {
            running.cancelRequest();
        }
        if (url == null || url.isEmpty()) {
            view.setImageResource(R.drawable.placeholder);
        } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
            loadImageFromPath(view, url);
        } else {
            view.setImageResource(R.drawable.placeholder);
            IMAGE_REQUESTS.put(view, AppController.getInstance().getImageLoader().get(url, new ImageViewListener(view)));
        }
    }

    /**
     * Shows an image file such as MediaStore album art; an http(s) url is loaded from the server.
     */
    public static void loadImageFromPath(ImageView view, String path) {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            loadImageCached(view, path);
            return;
        }
        ImageLoader.ImageContainer running = IMAGE_REQUESTS.remove(view);
        if (running != null) {
            running.cancelRequest();
        }
        Bitmap bitmap = path == null || path.isEmpty() ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(R.drawable.placeholder);
        }
    }

    /**
     * Shows a drawable; 0 (no item bound yet) leaves the view as it is.
     */
    public static void setImageResourceId(ImageView view, int resId) {
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }

    public static void startActivity(Context context, Class<?> activityClass) {
        startActivityWithExtras(context, activityClass, null);
    }

    public static void startActivityWithExtras(Context context, Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(context, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Makes a touch on any view under root other than a text field hide the keyboard.
     */
    public static void setupHideKeyboard(final Activity activity, View root) {
        if (!(root instanceof EditText)) {
            root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(activity);
                    return false;
                }
            });
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupHideKeyboard(activity, group.getChildAt(i));
            }
        }
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, url);
        }
    }

    /**
     * The audio files in the folder and all its subfolders as local songs, sorted by path. The
     * song name is the file name without its extension (the name a download was saved under), the
     * id is the file path. A path that is not a folder gives an empty list.
     */
    public static ArrayList<Song> getSongsInFolder(Context context, String path) {
        ArrayList<Song> songs = new ArrayList<>();
        if (path != null) {
            addSongs(new File(path), songs);
        }
        return songs;
    }

    public static int countSongsInFolder(Context context, String path) {
        return getSongsInFolder(context, path).size();
    }

    private static void addSongs(File folder, ArrayList<Song> songs) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                addSongs(file, songs);
            } else if (isAudioFile(file.getName())) {
                songs.add(toSong(file));
            }
        }
    }

    private static boolean isAudioFile(String fileName) {
        String name = fileName.toLowerCase(Locale.US);
        for (String extension : AUDIO_EXTENSIONS) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private static Song toSong(File file) {
        Song song = new Song();
        String fileName = file.getName();
        song.setId(file.getAbsolutePath());
        song.setName(fileName.substring(0, fileName.lastIndexOf('.')));
        song.setSong_file(file.getAbsolutePath());
        song.setSongLocal(true);
        // Under 1 MB the size is given in kilobytes, otherwise in megabytes.
        float kiloBytes = file.length() / 1024f;
        if (kiloBytes < 1024f) {
            song.setSize(String.format(Locale.US, "%.2f", kiloBytes));
            song.setUnits("kb");
        } else {
            song.setSize(String.format(Locale.US, "%.2f", kiloBytes / 1024f));
            song.setUnits("mb");
        }
        return song;
    }

    /**
     * Puts a loaded bitmap into its view; a failed load leaves the placeholder.
     */
    static class ImageViewListener implements ImageLoader.ImageListener {
        final ImageView view;

        ImageViewListener(ImageView view) {
            this.view = view;
        }

        @Override
        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
            if (response.getBitmap() != null) {
                view.setImageBitmap(response.getBitmap());
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            view.setImageResource(R.drawable.placeholder);
        }
    }
}
