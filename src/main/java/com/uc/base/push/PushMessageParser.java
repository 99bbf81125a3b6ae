package com.uc.base.push;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a push message from its JSON text: {"msgId": ..., "title": ..., "text": ..., "url": ...}.
 */
public final class PushMessageParser {
    private PushMessageParser() {
    }

    /** The message; its fields stay null where the text has none or is not JSON. */
    public static PushMessage parse(String json) {
        PushMessage message = new PushMessage();
        message.raw = json;
        if (json == null) {
            return message;
        }
        try {
            JSONObject object = new JSONObject(json);
            message.msgId = object.optString("msgId", null);
            message.title = object.optString("title", null);
            message.text = object.optString("text", null);
            message.url = object.optString("url", null);
        } catch (JSONException e) {
            // not a message of this kind
        }
        return message;
    }
}
