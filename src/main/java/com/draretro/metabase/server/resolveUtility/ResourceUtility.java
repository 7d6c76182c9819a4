/*
 * Resolves resources by name through Resources.getIdentifier in the context's own package, one
 * method per resource type.
 */
package com.draretro.metabase.server.resolveUtility;

import android.content.Context;

/**
 * Resource ids by name in the game's package; 0 when there is none.
 */
public class ResourceUtility {
	
	public static int getViewId(Context context,String name){
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
	
	public static int getLayoutId(Context context,String name){
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}
	
	public static int getStringId(Context context,String name){
		// E.g. getStringId(context, "mb_yes") finds the game's string mb_yes, or 0 when it has
		// none.
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
