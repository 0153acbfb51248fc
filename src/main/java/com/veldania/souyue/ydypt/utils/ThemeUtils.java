/*
 * Sets a title TextView's text color from the title_text_color resource, one view per call.
 */
package com.veldania.souyue.ydypt.utils;

import android.widget.TextView;

import com.veldania.souyue.R;

public final class ThemeUtils {
    public static void applyTitleStyle(TextView title) {
        title.setTextColor(title.getResources().getColor(R.color.title_text_color));
    }
}
