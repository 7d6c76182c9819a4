/*
 * Opens the "mb_user" preferences file on each call, so every method needs only a Context and
 * nothing is held between calls.
 */
package com.draretro.metabase.analysis;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's remove-ads purchase and push switch, kept in SharedPreferences.
 */
public class UserAnalysis {
	
	private static SharedPreferences prefs(Context context){
		return context.getSharedPreferences("mb_user", Context.MODE_PRIVATE);
	}
	
	public static void init(Context context){
		// Only opens the file; nothing is written.
		prefs(context);
	}
	
	public static boolean getIsRemoveAds(Context context){
		// False until setRemoveAds has run; nothing here clears it again.
		return prefs(context).getBoolean("removeAds", false);
	}
	
	public static void setRemoveAds(Context context){
		prefs(context).edit().putBoolean("removeAds", true).apply();
	}
	
	public static void setSlenPushSwitch(Context context,boolean on){
		prefs(context).edit().putBoolean("push", on).apply();
	}
}
