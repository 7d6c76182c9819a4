/*
 * Writes each tracker event as one space-joined debug log line.
 */
package com.draretro.metaplatform.a;

import com.draretro.metabase.MetaBase;

/**
 * Tracker events, written to the log.
 */
public class Tracker {
	
	/**
	 * E.g. ("menu", "ui", "tap", "play", 1) logs "menu ui tap play 1".
	 */
	public static void trackEvent(String screenName,String category,String action,String label,long value){
		MetaBase.DebugLog("Tracker", screenName+" "+category+" "+action+" "+label+" "+value);
	}
}
