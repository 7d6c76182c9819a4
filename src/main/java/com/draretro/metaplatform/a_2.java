package com.draretro.metaplatform;

import com.draretro.metabase.MetaBase;

/**
 * Online switches and links, read from the "MetaPlatform" part of the online settings.
 */
public class a_2 {
	
	private static final String PART = "MetaPlatform";
	
	// share link
	public static String b(){
		return MetaBase.getParamFromServer(MetaBase.getActivity(), PART, "shareLink");
	}
	
	// pop the rate dialog on the Over locations
	public static boolean c(){
		return MetaBase.getParamValueFromServer(MetaBase.getActivity(), PART, "popRate") == 1;
	}
	
	// show the menu's rate button
	public static boolean d(){
		return MetaBase.getParamValueFromServer(MetaBase.getActivity(), PART, "menuRate") == 1;
	}
	
	// more-games link
	public static String e(){
		return MetaBase.getParamFromServer(MetaBase.getActivity(), PART, "moreGame");
	}
}
