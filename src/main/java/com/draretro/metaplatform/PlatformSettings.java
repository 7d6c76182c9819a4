/*
 * Each getter reads the part again through MetaBase with its activity, so the activity must be set
 * first.
 */
package com.draretro.metaplatform;

import com.draretro.metabase.MetaBase;

/**
 * Online switches and links, read from the "MetaPlatform" part of the online settings.
 */
public class PlatformSettings {
	
	/**
	 * The online settings part all getters read.
	 */
	private static final String PART = "MetaPlatform";
	
	// share link
	public static String getShareLink(){
		return MetaBase.getParamFromServer(MetaBase.getActivity(), PART, "shareLink");
	}
	
	// pop the rate dialog on the Over locations
	public static boolean isPopRate(){
		// Only the value 1 turns a switch on; any other value counts as off.
		return MetaBase.getParamValueFromServer(MetaBase.getActivity(), PART, "popRate") == 1;
	}
	
	// show the menu's rate button
	public static boolean isOpenMenuRate(){
		return MetaBase.getParamValueFromServer(MetaBase.getActivity(), PART, "menuRate") == 1;
	}
	
	// more-games link
	public static String getMoreGameLink(){
		return MetaBase.getParamFromServer(MetaBase.getActivity(), PART, "moreGame");
	}
}
