package com.android.metronome.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the answers of the timestamp and update requests.
 */
public class ParseUtils {

    /**
     * The milliseconds in data.t of the timestamp answer, or the device clock when the text is not
     * such an answer.
     */
    public static long parseGetTime(String resp) {
        try {
            return Long.parseLong(new JSONObject(resp).getJSONObject("data").getString("t"));
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

    /**
     * The update answer (versionCode, versionName, content, force), or null when the text is not
     * JSON.
     */
    public static JSONObject parseUpdateInfo(String resp) {
        try {
            return new JSONObject(resp);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
