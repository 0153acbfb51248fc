package com.veldania.souyue.utils;

/**
 * Trims share text and treats null or blank values as empty.
 */
public final class ShareTextUtils {
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().trim().length() == 0;
    }

    public static boolean isNotEmpty(Object value) {
        return !isEmpty(value);
    }

    /** The title, or the content where there is no title. */
    public static String getShareTitle(String title, String content) {
        // A blank title falls back to the trimmed content, so ("  ", " body ") gives "body" and
        // two blanks give "".
        return isEmpty(title) ? getShareContent(content) : title.trim();
    }

    public static String getShareContent(String content) {
        return isEmpty(content) ? "" : content.trim();
    }
}
