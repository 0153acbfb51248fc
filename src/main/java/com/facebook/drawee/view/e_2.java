package com.facebook.drawee.view;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

/**
 * The app's image memory cache helper.
 */
public final class e_2 {
    /** The bitmap for that URL from the image memory cache, or null. */
    public static Bitmap a(String url) {
        List<Bitmap> cached = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
        return cached.isEmpty() ? null : cached.get(0);
    }
}
