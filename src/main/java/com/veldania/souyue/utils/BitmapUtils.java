package com.veldania.souyue.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the file at full size and returns null when it can't be decoded.
 */
public final class BitmapUtils {
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
