/*
 * Loads each part once per process. The first call for a part blocks while a worker thread fetches
 * and parses it, and later calls read the cached map. Values are kept as strings; getParam turns
 * missing names into "" and getParamValue into 0.
 */
package com.draretro.metabase.server;

import android.content.Context;

import com.draretro.metabase.server.resolveUtility.MathUtility;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Online settings: each part is a JSON object of names and values, fetched from the settings
 * server at MB_SETTINGS_URL + part + ".json" and kept for the run once fetched.
 */
public class OnlineSettings {
	
	public static final String SETTINGS_URL = "MB_SETTINGS_URL";
	
	/**
	 * Only fetched parts go in, so a part that failed is fetched again on its next request.
	 */
	private static final Map<String, Map<String, String>> parts = new HashMap<>();
	
	/**
	 * Synchronized, so callers wait in turn, each through a whole network fetch.
	 */
	public static synchronized Map getParams(Context context,String part){
		Map<String, String> values = parts.get(part);
		if(values == null){
			// With base B from the game's MB_SETTINGS_URL parameter, part "MetaPlatform" is
			// fetched from B + "MetaPlatform.json".
			values = fetch(ResourceHelper.getParam(context, SETTINGS_URL) + part + ".json");
			if(values != null){
				parts.put(part, values);
			}
		}
		return values == null ? new HashMap<String, String>() : values;
	}
	
	public static String getParam(Context context,String part,String name){
		Object value = getParams(context, part).get(name);
		return value == null ? "" : value.toString();
	}
	
	public static int getParamValue(Context context,String part,String name){
		return MathUtility.parseInt(getParam(context, part, name));
	}
	
	// Fetched on a worker thread, since Android refuses network calls on the main thread.
	// Answers null when the server can't be read.
	private static Map<String, String> fetch(final String url){
		final Map<String, String> values = new HashMap<>();
		// An array so the worker can set it; join makes its write visible here.
		final boolean[] done = {false};
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					ByteArrayOutputStream text = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) > 0) {
						text.write(buffer, 0, n);
					}
					JSONObject json = new JSONObject(text.toString("UTF-8"));
					for (Iterator<String> it = json.keys(); it.hasNext();) {
						String name = it.next();
						values.put(name, json.getString(name));
					}
					// Set only after the whole object is read, so any failure discards partly read
					// values and the fetch answers null.
					done[0] = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {
			return null;
		}
		return done[0] ? values : null;
	}
}
