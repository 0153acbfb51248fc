/*
 * Parses the whole text once in the constructor, which throws when the text isn't a JSON object.
 * getBodyArray returns null when there is no body.
 */
package com.veldania.souyue.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The server's answer: {"head": {...}, "body": [...]}.
 */
public class JsonResponse {
    private final JsonObject json;

    public JsonResponse(String text) {
        json = JsonParser.parseString(text).getAsJsonObject();
    }

    public JsonArray getBodyArray() {
        return json.getAsJsonArray("body");
    }
}
