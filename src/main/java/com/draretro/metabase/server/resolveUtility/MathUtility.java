package com.draretro.metabase.server.resolveUtility;

public class MathUtility {
	
	// 空串或无法解析时返回0
	public static int parseInt(String text){
		try{
			// Spaces are trimmed first, so " 12 " gives 12; null also gives 0.
			return Integer.parseInt(text.trim());
		}
		catch (Exception e) {
			return 0;
		}
	}
}
