package com.uc.addon.sdk.remote.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The argument of a download event sent to an add-on: the file, its URL and where it is saved.
 * It travels as a JSON object.
 */
public final class DownloadEventArg {
    public String fileName;
    public String url;
    public String savePath;

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("fileName", fileName);
            json.put("url", url);
            json.put("savePath", savePath);
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }
}
