/*
 * Opens a URL with ACTION_VIEW from MetaBase's activity; a URL no app handles throws
 * ActivityNotFoundException.
 */
package com.draretro.metabase.server.resolveUtility;

import android.content.Intent;
import android.net.Uri;

import com.draretro.metabase.MetaBase;

public class UrlUtility {
	
	public static void openUrl(String url){
		MetaBase.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
