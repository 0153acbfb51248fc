/*
 * Shows the text field of a JSON notice in a long toast. Malformed JSON, a non-object or a missing
 * text is caught and logged, and then no toast shows; call it on a thread with a Looper.
 */
package com.veldania.souyue.im.util;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonParser;

public final class ImNoticeHandler {
    /** Shows the text of a notice: {"text": "..."}. */
    public static void handle(String json, Context context) {
        try {
            String text = JsonParser.parseString(json).getAsJsonObject().get("text").getAsString();
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
