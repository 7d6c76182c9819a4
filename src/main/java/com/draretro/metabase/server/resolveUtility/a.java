package com.draretro.metabase.server.resolveUtility;

import android.content.Context;

/**
 * Resource ids by name in the game's package; 0 when there is none.
 */
public class a {
	
	public static int a(Context context,String name){
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
	
	public static int b(Context context,String name){
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}
	
	public static int c(Context context,String name){
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
