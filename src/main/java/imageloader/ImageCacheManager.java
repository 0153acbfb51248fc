/*
 * A single eager instance that forwards display, memory-cache and disk-cache calls to the global
 * Universal Image Loader, which must be configured before any of them.
 */
package imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

/**
 * The app's image cache over Universal Image Loader.
 */
public final class ImageCacheManager {
    private static final ImageCacheManager instance = new ImageCacheManager();

    public static ImageCacheManager getInstance() {
        return instance;
    }

    public void displayImage(String url, ImageView view, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    /** The bitmap for that URL from the image memory cache, or null. */
    public Bitmap getMemoryBitmap(String url) {
        // The memory cache may hold several sizes of one URL; the first one found is returned,
        // whatever its size.
        List<Bitmap> cached = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
        return cached.isEmpty() ? null : cached.get(0);
    }

    public DiskCache getDiskCache() {
        return ImageLoader.getInstance().getDiskCache();
    }
}
