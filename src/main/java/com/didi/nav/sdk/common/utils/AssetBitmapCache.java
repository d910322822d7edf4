/*
 * An LRU cache of bitmaps decoded from the app's assets, keyed by asset file name. On a miss,
 * LruCache.get calls create, which goes through loadBitmap to decodeAsset. Each entry is weighed
 * by sizeOf through bitmapSize in kilobytes, so the capacity given to super is a kilobyte budget.
 * A failed open yields null, which LruCache does not store, so the next get for that name tries
 * the asset again.
 */
package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

public final class AssetBitmapCache extends LruCache<String, Bitmap> {
    private final AssetManager assets;

    public AssetBitmapCache(final Context context) {
        // The budget is a small fraction of the heap limit, in the units bitmapSize returns. For
        // example, a 268435456-byte heap gives 268435456 / 1034 = 259608, then / 64 = 4056.
        super((int) (Runtime.getRuntime().maxMemory() / 1034 / 64));
        this.assets = context.getAssets();
    }

    @Override
    protected Bitmap create(final String fileName) {
        return loadBitmap(fileName);
    }

    protected Bitmap loadBitmap(final String fileName) {
        return decodeAsset(fileName);
    }

    @Override
    protected int sizeOf(final String fileName, final Bitmap bitmap) {
        return bitmapSize(fileName, bitmap);
    }

    protected int bitmapSize(final String fileName, final Bitmap bitmap) {
        // Bytes per row times rows gives the pixel memory, and dividing by 1024 turns it into
        // kilobytes. A 100x100 ARGB_8888 bitmap is 400 * 100 = 40000 bytes, which weighs 39. Any
        // bitmap under 1 KB weighs 0.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

    private Bitmap decodeAsset(final String fileName) {
        InputStream src = null;
        try {
            src = assets.open(fileName);
            // decodeStream can also return null for undecodable data. The finally block closes the
            // stream whether decoding succeeds, fails or throws.
            return BitmapFactory.decodeStream(src);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (null != src) {
                try {
                    src.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
