/*
 * Keeps flags in the "ma_icon_ads" preferences file, keyed by the ad id as text.
 */
package com.draretro.metaads.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.draretro.metabase.MetaBase;

/**
 * Remembers which native icon ads were clicked, in SharedPreferences.
 */
public class AdHelper {
    private static SharedPreferences prefs;

    public static void init() {
        // Only the first call opens the file, from MetaBase's activity; the other methods need
        // init first, or prefs is null.
        if (prefs == null) {
            prefs = MetaBase.getActivity().getSharedPreferences("ma_icon_ads", Context.MODE_PRIVATE);
        }
    }

    public static void setAdState(int id) {
        prefs.edit().putBoolean(String.valueOf(id), true).apply();
    }

    public static String getAdState(int id) {
        // Answers the text "true" or "false"; an id never set reads "false".
        return prefs.getBoolean(String.valueOf(id), false) ? "true" : "false";
    }
}
