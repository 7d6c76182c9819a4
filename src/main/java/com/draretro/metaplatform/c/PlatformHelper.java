/*
 * Static helpers with no shared state. Values live in the "mp_values" preferences file, pages and
 * store links open through MetaBase.adctionUrl, and dialogs and chooser titles take their texts
 * from the game's parameters. Local notices are alarms that fire NoticeReceiver, which posts to
 * the channel init creates, so that channel must exist before a notice fires.
 */
package com.draretro.metaplatform.c;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;

import com.draretro.fun.SDK;
import com.draretro.metabase.MetaBase;
import com.draretro.metaplatform.PlatformSettings;

import java.io.File;
import java.util.Locale;

/**
 * Platform helper: stored strings, the rate dialog, sharing, pages, device facts and local notices.
 */
public class PlatformHelper {
	
	static final String CHANNEL = "mb_notice";
	
	/**
	 * The app's label names the channel and titles every notice.
	 */
	static String label(Context context){
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
	
	// the notification channel local notices post to
	public static void init(Activity activity){
		activity.getSystemService(NotificationManager.class).createNotificationChannel(
				new NotificationChannel(CHANNEL, label(activity), NotificationManager.IMPORTANCE_DEFAULT));
	}
	
	public static void onWindowFocusChanged(boolean hasFocus,Activity activity){
		// Re-applied whenever focus returns, e.g. after a dialog or another screen closes.
		if(hasFocus){
			SDK.showFullScreen(activity);
		}
	}
	
	private static SharedPreferences prefs(Context context){
		return context.getSharedPreferences("mp_values", Context.MODE_PRIVATE);
	}
	
	public static String getValue(Context context,String key,String def){
		// Def comes back when the key was never set.
		return prefs(context).getString(key, def);
	}
	
	public static void setValue(Context context,String key,String value){
		prefs(context).edit().putString(key, value).apply();
	}
	
	public static void showMoreGames(Activity activity){
		MetaBase.adctionUrl(PlatformSettings.getMoreGameLink());
	}
	
	// the rate dialog: rate opens the game's store page
	public static void showRate(final Activity activity){
		activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
				.setTitle(MetaBase.getParamFromGame(activity, "mb_rate_title"))
				.setMessage(MetaBase.getParamFromGame(activity, "mb_rate_message"))
				.setPositiveButton(MetaBase.getParamFromGame(activity, "mb_rate"),
						(dialog, which) -> MetaBase.adctionUrl("market://details?id="+activity.getPackageName()))
				.setNegativeButton(MetaBase.getParamFromGame(activity, "mb_later"), null)
				.show());
	}
	
	// share the text, and the image when a path is given
	public static void share(Activity activity,String text,String imgPath){
		Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text);
		// An empty or null imgPath shares text only; otherwise the file at imgPath goes along as
		// an image.
		if(TextUtils.isEmpty(imgPath)){
			send.setType("text/plain");
		}else{
			send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
		}
		activity.startActivity(Intent.createChooser(send, MetaBase.getParamFromGame(activity, "mb_share")));
	}
	
	// the tweet page with the text
	public static void twitterShare(Context context,String text,String imgPath){
		// The text is URL-encoded, so "hi there" becomes "hi%20there".
		openPage(context, "https://twitter.com/intent/tweet?text="+Uri.encode(text));
	}
	
	// the Facebook or Twitter page
	public static void openPage(Context context,String url){
		MetaBase.adctionUrl(url);
	}
	
	public static String getDeviceKey(Context context){
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	public static void vibrate(Activity activity,int milliseconds){
		((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
	}
	
	public static boolean isChineseUser(){
		// Only the language is compared, so every Chinese locale counts, whatever its country.
		return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
	}
	
	private static PendingIntent notice(Context context,String key,String content,int badge){
		// The key is the action, and PendingIntent matching ignores extras, so removeLocalNotice
		// finds the alarm despite its empty extras; FLAG_UPDATE_CURRENT gives a re-added key its
		// new content.
		Intent intent = new Intent(context, NoticeReceiver.class).setAction(key)
				.putExtra("content", content).putExtra("badge", badge);
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
	
	// local notice: posted by NoticeReceiver after delaySeconds
	public static void addLocalNotice(Activity activity,String key,String content,int delaySeconds,int badge){
		// A wall-clock alarm that wakes the device; 1000L keeps the sum in long, e.g. 60 seconds
		// fires 60000 ms from now, and setting the same key again replaces its earlier alarm.
		activity.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + delaySeconds * 1000L, notice(activity, key, content, badge));
	}
	
	public static void removeLocalNotice(Activity activity,String key){
		activity.getSystemService(AlarmManager.class).cancel(notice(activity, key, "", 0));
	}
	
	// mail subject: the app's name and version
	public static String getMailSubject(Activity activity){
		try{
			// E.g. label "Game" and version 1.2 give "Game 1.2"; without package info only the
			// label is answered.
			return label(activity)+" "+activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		}catch(PackageManager.NameNotFoundException e){
			return label(activity);
		}
	}
}
