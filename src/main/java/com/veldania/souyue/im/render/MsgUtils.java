/*
 * Shares two image-loader option sets, built once at class load. Both cache in memory and on disk
 * and show a placeholder while loading and on failure: the logo for general images, the interest
 * icon for ask-interest images.
 */
package com.veldania.souyue.im.render;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veldania.souyue.R;

public final class MsgUtils {
    private static final DisplayImageOptions IMAGE_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.logo).showImageOnFail(R.drawable.logo)
            .cacheInMemory(true).cacheOnDisk(true).build();
    private static final DisplayImageOptions ASK_INTEREST_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.im_chat_interest_icon).showImageOnFail(R.drawable.im_chat_interest_icon)
            .cacheInMemory(true).cacheOnDisk(true).build();

    public static DisplayImageOptions getImageOptions() {
        return IMAGE_OPTIONS;
    }

    public static DisplayImageOptions getAskInterestImageOptions() {
        return ASK_INTEREST_OPTIONS;
    }
}
