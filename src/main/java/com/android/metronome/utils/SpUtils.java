/*
 * Wraps one private SharedPreferences file with typed getters and setters. Lists of beans are
 * stored as a Gson JSON string that each list helper reads, changes in memory and writes back
 * whole. Every setter commits with apply, and getMySound supplies a built-in default sound when
 * none has been saved.
 */
package com.android.metronome.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.metronome.R;
import com.android.metronome.bean.Sound;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * All settings in one preferences file. Lists of beans are kept as JSON under their key.
 */
public class SpUtils {
    private static final String NAME = "metronome";
    private static final Gson GSON = new Gson();

    /**
     * Looked up on each call; the platform hands back the same cached instance for the same file
     * name.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getIntegerData(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void setIntegerData(Context context, String key, int value) {
        // apply updates the in-memory values at once, so an immediate get sees the new value, and
        // writes to disk in the background.
        getSp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void setBooleanData(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static long getLongData(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }

    public static void setLongData(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    public static String getStringData(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void setStringData(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * The list stored under key; empty, never null, when nothing is stored.
     */
    public static <T> List<T> getInfoFromSp(Context context, String key, Class<T> clazz) {
        String json = getSp(context).getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // getParameterized builds the List of clazz type, so Gson creates elements of clazz rather
        // than generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * Stores item at the head of the list when first is true, else at its end.
     */
    public static <T> void addInfo2Sp(Context context, String key, T item, Class<T> clazz, boolean first) {
        // Example: stored [A, B] becomes [C, A, B] when first is true and [A, B, C] when it is
        // false. Duplicates are not checked, so adding an item that is already there stores it
        // twice.
        List<T> list = getInfoFromSp(context, key, clazz);
        if (first) {
            list.add(0, item);
        } else {
            list.add(item);
        }
        setStringData(context, key, GSON.toJson(list));
    }

    public static <T> boolean containsInfo(Context context, String key, T item, Class<T> clazz) {
        // contains and remove match through the bean's equals. Every call parses fresh objects, so
        // an element type that keeps Object's identity equals never matches.
        return getInfoFromSp(context, key, clazz).contains(item);
    }

    public static <T> void deleteInfoFromSp(Context context, String key, Class<T> clazz, T item) {
        List<T> list = getInfoFromSp(context, key, clazz);
        // Removes only the first equal element; with no match, the unchanged list is still written
        // back. Here item comes after clazz, unlike in addInfo2Sp.
        list.remove(item);
        setStringData(context, key, GSON.toJson(list));
    }

    /**
     * The sound of the non-accent beats; tone00 until the user picks another.
     */
    public static Sound getMySound(Context context) {
        String json = getSp(context).getString("MY_SOUND", null);
        if (json == null) {
            // The default is built, not stored, so MY_SOUND stays absent until setMySound runs.
            return new Sound(R.raw.tone00, "tone00", true);
        }
        return GSON.fromJson(json, Sound.class);
    }

    public static void setMySound(Context context, Sound sound) {
        setStringData(context, "MY_SOUND", GSON.toJson(sound));
    }
}
