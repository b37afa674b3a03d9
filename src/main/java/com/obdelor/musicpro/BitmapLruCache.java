/*
 * Serves as the in-memory image cache for Volley's ImageLoader, keyed by request URL, and evicts
 * the least recently used bitmaps. Entries are weighed in kilobytes, so the cache limit is in
 * kilobytes too; the no-argument constructor uses one eighth of the maximum heap.
 */
package com.obdelor.musicpro;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache{

    public BitmapLruCache(){
        this(getDefaultCacheSize());
    }

    public BitmapLruCache(int sizeInKiloBytes){
        super(sizeInKiloBytes);
    }
    @Override
    protected int sizeOf(String key, Bitmap value){
        return bitmapSizeInKb(key, value);
    }

    public static int getDefaultCacheSize(){
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024 );
        final int cacheSize = maxMemory / 8;
        return cacheSize;
    }

    protected int bitmapSizeInKb(String key, Bitmap value){
        // For example, 100 rows of 400 bytes give 40000 / 1024 = 39 KB; bitmaps under 1 KB count
        // as 0.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
