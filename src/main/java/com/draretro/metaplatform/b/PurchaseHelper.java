/*
 * Store purchase flow. buy remembers the sku and opens the store's purchase screen, and
 * onActivityResult turns its result into a success or failure answer for the game. restore answers
 * once for each owned sku.
 */
package com.draretro.metaplatform.b;

import android.app.Activity;
import android.content.Intent;

import com.draretro.metabase.InvokeParam;
import com.draretro.metaplatform.MetaPlatform;

import services.Store;

/**
 * Purchases through the app store's billing service.
 */
public class PurchaseHelper {
	
	public static final int RC_BUY = 10001;
	
	/**
	 * Only the latest buy is kept, so a second buy before the first result labels that result with
	 * the second sku.
	 */
	private static String buying;
	
	public static void init(Activity activity){
		Store.connect(true);
	}
	
	public static void release(){
		Store.connect(false);
	}
	
	public static void buy(Activity activity,String sku){
		buying = sku;
		activity.startActivityForResult(Store.purchaseIntent(sku), RC_BUY);
	}
	
	// the purchase screen's result: MP_BUY_SUC or MP_BUY_FAIL with the sku
	public static void onActivityResult(int requestCode,int resultCode,Intent data){
		if(requestCode == RC_BUY){
			int answer = Store.paid(resultCode, buying) ? InvokeParam.MP_BUY_SUC : InvokeParam.MP_BUY_FAIL;
			MetaPlatform.invokeGameInMainLooper(answer, buying);
		}
	}
	
	public static void restore(){
		for(String sku : Store.owned()){
			MetaPlatform.invokeGameInMainLooper(InvokeParam.MP_RESTORE_SUC, sku);
		}
	}
	
	// whether one of the skus is owned
	public static boolean ownsAny(String[] skus){
		// Stops at the first owned sku; an empty array answers false.
		for(String sku : skus){
			if(Store.owned().contains(sku)){
				return true;
			}
		}
		return false;
	}
}
