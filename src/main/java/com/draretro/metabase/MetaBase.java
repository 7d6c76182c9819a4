/*
 * Holds the Activity and the optional GL view that the rest of the SDK reaches through static
 * calls, plus thin static wrappers over resource, server, network, zip and URL helpers. initMeta
 * must run first. It stores the Activity, clears the Unity callback and zeroes the counters. It
 * then reads the pause and over ad intervals from string resources and starts GameStatistics and
 * UserAnalysis.
 */
package com.draretro.metabase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.draretro.fun.SDK;
import com.draretro.metabase.analysis.GameStatistics;
import com.draretro.metabase.analysis.UserAnalysis;
import com.draretro.metabase.engines.UnityCallBack;
import com.draretro.metabase.engines.UnityCallBackHolder;
import com.draretro.metabase.server.ResourceHelper;
import com.draretro.metabase.server.OnlineSettings;
import com.draretro.metabase.server.a.NetworkUtility;
import com.draretro.metabase.server.resolveUtility.UrlUtility;
import com.draretro.metabase.server.resolveUtility.ZipUtility;

import java.io.File;
import java.util.Map;

public class MetaBase {
	
	/**
	 * Static for the whole process. It is null until initMeta runs, and getActivity returns it as
	 * it is.
	 */
	private static Activity mActivity;
	private static GLSurfaceView mGlView;
	
	/**
	 * setPauseTimes and setOverTimes come from the PRODUCT_ADTIME_PUASE and PRODUCT_ADTIME_OVER
	 * string resources. pauseTimes and overTimes are reset to zero on each initMeta.
	 */
	public static int setPauseTimes;
	public static int setOverTimes;
	
	
	public static int pauseTimes;
	public static int overTimes;
	public static void initMeta(Activity activity){
		initMeta(activity,null);
	}
	public static void DebugLog(String TAG,String log){
		Log.i("xMetaSdk_027", TAG+" "+log);
	}
	public static void initMeta(Activity activity,GLSurfaceView view){
		mActivity = activity;	
		mGlView = view;
		// The callback is cleared on every init, so setUnityCallBack must be called after initMeta
		// or its callback is lost.
		UnityCallBackHolder.callBack = null;
		pauseTimes = 0;
		overTimes = 0;
		setPauseTimes = ResourceHelper.getParamValue(
				mActivity, InvokeParam.PRODUCT_ADTIME_PUASE);
		setOverTimes = ResourceHelper.getParamValue(
				mActivity, InvokeParam.PRODUCT_ADTIME_OVER);
		GameStatistics.init(mActivity);
		UserAnalysis.init(mActivity);
	}
	public static void adctionUrl(final String url){
		UrlUtility.openUrl(url);
	}
	
	public static Activity getActivity(){
		return mActivity;
	}
	/**
	 * Runs the task on the GL render thread when initMeta got a view, and on the UI thread
	 * otherwise. A null task is dropped. Without a view, initMeta must already have run so that
	 * mActivity is set.
	 */
	@SuppressLint("NewApi") 
	public static void invokeGame(Runnable runnable) {
		if (mGlView == null) {
			if(runnable!=null){
				mActivity.runOnUiThread(runnable);
			}
		} else {
			if(runnable!=null){
				mGlView.queueEvent(runnable);
			}
		}
	}
	
	public static void setUnityCallBack(UnityCallBack callBack){
		UnityCallBackHolder.callBack = callBack;
	}
	
	public static UnityCallBack getUnityCallBack(){
		return UnityCallBackHolder.callBack;
	}
	
	
	public static String decompress(File zip,File out){
		return ZipUtility.decompress(zip,out);	
	}
	public static Map getParamsFromServer(Context context , String partname){
		return OnlineSettings.getParams(context, partname);
	}
	
	public static String getParamFromServer(Context context , String partname,String param){
		return OnlineSettings.getParam(context, partname,param);
	}
	
	public static int getParamValueFromServer(Context context , String partname,String param){
		return OnlineSettings.getParamValue(context, partname,param);
	}
	
	public static String getParamFromGame(Context context,String param){
		return ResourceHelper.getParam(context, param);
	}
	
	public static boolean isConnectedToInternet(Context context){
	 return NetworkUtility.isConnected(context);
	}
	
	public static int getStringIdFromGame(Context context,String param){
		return ResourceHelper.getStringId(context, param);
	}
	public static int getLayoutIdFromGame(Context context,String param){
		return ResourceHelper.getLayoutId(context, param);
	}
	
	public static int getViewIDFromGame(Context context,String param){
		return ResourceHelper.getViewId(context, param);
	}
	
	/**
	 * MetaPlatform calls this before commands that open another screen, such as rate, share,
	 * store, leaderboard and mail.
	 */
	public static void setPauseTimeImportant(){
		SDK.setResumeAdOffNextTime();
	}
}
