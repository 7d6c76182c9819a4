/*
 * Stand-in for the app store's billing service: not rebuilt, and nothing is ever paid for. It
 * owns no sku until a test's own call to own(); a purchase counts as paid only for an owned sku.
 * Its purchase screen is an intent that nothing answers but the host's activity result.
 */
package services;

import android.app.Activity;
import android.content.Intent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Store {
	
	private static final Set<String> owned = new HashSet<>();
	private static boolean connected;
	
	public static void connect(boolean on){
		connected = on;
	}
	
	// for tests only
	public static void own(String sku){
		owned.add(sku);
	}
	
	public static Intent purchaseIntent(String sku){
		return new Intent("services.store.PURCHASE").putExtra("sku", sku);
	}
	
	public static boolean paid(int resultCode,String sku){
		return resultCode == Activity.RESULT_OK && owned().contains(sku);
	}
	
	public static Set<String> owned(){
		return connected ? owned : Collections.<String>emptySet();
	}
}
