/*
 * Static slot for the game's UnityCallBack; null until one is set.
 */
package com.draretro.metabase.engines;

public class UnityCallBackHolder {
	// the Unity game's callback, set through MetaBase.setUnityCallBack
	public static UnityCallBack callBack;
}
