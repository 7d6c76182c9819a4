package com.draretro.metabase.engines;

public class a {
	// the Unity game's callback, set through MetaBase.setUnityCallBack
	public static UnityCallBack a;
}
