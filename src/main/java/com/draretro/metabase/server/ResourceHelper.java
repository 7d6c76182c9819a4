/*
 * Looks up Android resources by name for the SDK. It turns a missing string resource into an empty
 * string and hands id lookups to ResourceUtility.
 */
package com.draretro.metabase.server;

import android.content.Context;

import com.draretro.metabase.server.resolveUtility.MathUtility;
import com.draretro.metabase.server.resolveUtility.ResourceUtility;

public class ResourceHelper {
	
	//获取String文件中字段的值，不存在时返回空串
	public static String getParam(Context context,String param){
		String content = "";
		try{
			// Any exception from the id lookup or from getString is swallowed, so callers never
			// see a failure, only the empty string.
			content = context.getString(ResourceUtility.getStringId(context, param));
		}
		catch (Exception e) {
			content = "";
		}
		
		return content;
	}
	
	/**
	 * A missing resource reaches MathUtility.parseInt as an empty string.
	 */
	public static int getParamValue(Context context,String param){
		return MathUtility.parseInt(getParam(context,param));
	}
	
	public static int getStringId(Context context,String param){
		return ResourceUtility.getStringId(context, param);
	}
	
	public static int getLayoutId(Context context,String param){
		return ResourceUtility.getLayoutId(context, param);	
	}
	
	public static int getViewId(Context context,String param){
		return ResourceUtility.getViewId(context, param);
		
	}
	
}
