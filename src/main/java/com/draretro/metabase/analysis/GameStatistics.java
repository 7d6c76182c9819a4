/*
 * Counters in the "mb_statistics" preferences file. addEvent and addEventCount open the file
 * themselves, while the level methods use it as last opened, so init or an event must come first.
 */
package com.draretro.metabase.analysis;

import android.content.Context;
import android.content.SharedPreferences;

import com.draretro.metabase.MetaBase;

/**
 * Counts events and level starts, fails and finishes in SharedPreferences and logs each one.
 */
public class GameStatistics {
	
	private static SharedPreferences prefs;
	
	public static void init(Context context){
		prefs = context.getSharedPreferences("mb_statistics", Context.MODE_PRIVATE);
	}
	
	public static void addEvent(Context context,String event){
		addEventCount(context, event, 1);
	}
	
	public static void addEventCount(Context context,String event,int number){
		init(context);
		count(event, number);
	}
	
	public static void startLevel(String level){
		count("level_start_"+level, 1);
	}
	
	public static void failLevel(String level){
		count("level_fail_"+level, 1);
	}
	
	public static void finishLevel(String level){
		count("level_finish_"+level, 1);
	}
	
	private static void count(String key,int number){
		// Missing keys start at 0: after two starts of level "3", startLevel("3") stores 3 under
		// "level_start_3" and logs "level_start_3 3".
		int total = prefs.getInt(key, 0) + number;
		prefs.edit().putInt(key, total).apply();
		MetaBase.DebugLog("GameStatistics", key+" "+total);
	}
}
