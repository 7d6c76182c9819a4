/*
 * Bridges the game and Android platform services. invokePlat takes an InvokeParam command code and
 * a string param, often JSON, and dispatches it to purchase, game services, statistics, sharing,
 * mail and settings helpers. It returns a string: "MetaPlatform" for actions, "true" or "false"
 * for queries, a looked-up value, or "" for codes with no case. invokeGameInMainLooper wraps a
 * command and its param in a PlatformInvokeGameTask for MetaBase.invokeGame to run. initMeta and
 * every handler use MetaBase.getActivity(), so MetaBase.initMeta must run first, and the lifecycle
 * methods forward Activity callbacks to the helpers.
 */
package com.draretro.metaplatform;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;

import com.draretro.metabase.InvokeParam;
import com.draretro.metabase.MetaBase;
import com.draretro.metabase.analysis.GameStatistics;
import com.draretro.metabase.analysis.UserAnalysis;
import com.draretro.metaplatform.a.GameServicesHelper;
import com.draretro.metaplatform.a.Tracker;
import com.draretro.metaplatform.b.PurchaseHelper;
import com.draretro.metaplatform.c.PlatformHelper;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MetaPlatform {
	
	/**
	 * Shared across the three MA_SHOWGAMEAD Over calls of one round. It is set at OverBefore when
	 * the rate prompt is chosen, read at OverAfter and OverOver to return MSTypeNull, and cleared
	 * at OverOver.
	 */
	private static boolean rateThisTime = false;
	
	/**
	 * initMeta fills one of these according to the API level, and getText prefers currentCM.
	 */
	private static ClipboardManager currentCM = null; 
	private static android.text.ClipboardManager legacyCM = null;
	
	/**
	 * Returns the text of the first clip item, or "" when anything on the way is null. That covers
	 * an empty clipboard, a non-text item, or neither manager being set because initMeta has not
	 * run.
	 */
	@SuppressLint("NewApi")
	public static String getText() {
		String clipboardText = "";
		if (MetaPlatform.currentCM != null) {
			try {
				clipboardText = MetaPlatform.currentCM.getPrimaryClip().getItemAt(0).getText().toString();
			} catch (NullPointerException ex) {
				// do nothing
			}
		} else {
			try {
				clipboardText = MetaPlatform.legacyCM.getText().toString();
			} catch (NullPointerException ex) {
				// do nothing
			}
		}
		return clipboardText;
	}
	
	public static void initMeta(){
		PlatformHelper.init(MetaBase.getActivity());
		PurchaseHelper.init(MetaBase.getActivity());
		GameServicesHelper.init(MetaBase.getActivity());
		// Use the current ClipboardManager on Honeycomb and later, the legacy one otherwise
		if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) && (MetaPlatform.currentCM == null)) {
			MetaPlatform.currentCM = (android.content.ClipboardManager) MetaBase.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		} else if (MetaPlatform.legacyCM == null) {
			MetaPlatform.legacyCM = (android.text.ClipboardManager) MetaBase.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);				
		}
		
		// Makes the hardware volume keys adjust the music stream while this Activity is in front.
		MetaBase.getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
	
	public static void onDestroy(){
		PurchaseHelper.release();
	}
	
	public static void onStart(){
		GameServicesHelper.connect(MetaBase.getActivity());
	}
	public static void onStop(){
		GameServicesHelper.disconnect();
	}
	
	public static void onWindowFocusChanged(boolean hasFocus){
		PlatformHelper.onWindowFocusChanged(hasFocus,MetaBase.getActivity());
	}
	
	/**
	 * Every result goes to both helpers, purchase first.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		PurchaseHelper.onActivityResult(requestCode, resultCode, data);
		GameServicesHelper.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * The command and param go into a PlatformInvokeGameTask, which MetaBase.invokeGame runs on
	 * the GL thread when it has a view and on the UI thread otherwise.
	 */
	public static void invokeGameInMainLooper(final int command,final String param){
		MetaBase.invokeGame(new PlatformInvokeGameTask(command,param));
	}

	/**
	 * Result starts as "", which is what unknown codes and unmatched MA_SHOWGAMEAD locations
	 * return. Handlers that parse JSON log a parse failure and still return "MetaPlatform".
	 */
	public static String invokePlat(int command,String param){
		String Result = "";
		switch (command) {
		case InvokeParam.MA_SHOWGAMEAD:
			// Rate prompt counting: each OverBefore while PlatformSettings.isPopRate() holds adds one to the stored
			// mb_rate count. Counts 1, 2, 3 give "", MSTypeRate, "", so the prompt replaces the ad
			// only once.
			if(param.equalsIgnoreCase(InvokeParam.MSLocationOverBefore)){
				rateThisTime = false;
				if(PlatformSettings.isPopRate()){
					// The count is kept as a string under mb_rate, starting from "0". It is saved
					// before the comparison, so it keeps growing past 2 on later rounds.
					int count = Integer.parseInt(PlatformHelper.getValue(MetaBase.getActivity(),"mb_rate","0")) + 1;
					PlatformHelper.setValue(MetaBase.getActivity(),"mb_rate",""+count);
					// the rate dialog takes the place of the ad on the second count
					if(count == 2){
						rateThisTime = true;
						Result = InvokeParam.MSTypeRate;
					}
				}
			}else if(param.equalsIgnoreCase(InvokeParam.MSLocationOverAfter)){
				// If no rate prompt was chosen at OverBefore, this returns "".
				if(rateThisTime){
					Result = InvokeParam.MSTypeNull;
				}
			}else if(param.equalsIgnoreCase(InvokeParam.MSLocationOverOver)){
				if(rateThisTime){
					Result = InvokeParam.MSTypeNull;
				}
				// Cleared so the flag does not outlive the round, even though OverBefore also
				// resets it.
				rateThisTime = false;
			}
			break;
		case InvokeParam.MP_GETITEMKEY:
			Result =  MetaBase.getParamFromGame(MetaBase.getActivity(),param);
			break;
		case InvokeParam.MP_UPLOADSCORE:
			try {
				// Expects JSON such as {"score":120,"category":"board1"}, and the category is
				// passed on as the leaderboard id.
				JSONObject json = new JSONObject(param);
				int score = json.getInt("score");
				String leaderboardID = json.getString("category");
				GameServicesHelper.uploadScore(score, leaderboardID);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_MOREGAME:
			MetaBase.setPauseTimeImportant();
			PlatformHelper.showMoreGames(MetaBase.getActivity());
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_UPLOADARCHIVE:
				try {
					JSONObject json = new JSONObject(param);
					// The key is read exactly as spelled, "indentifier".
					String paramString = json.getString("indentifier");
					GameServicesHelper.uploadArchive(paramString);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Result = "MetaPlatform";
			break;
		case InvokeParam.MP_SHOWRATE:
			MetaBase.setPauseTimeImportant();
			PlatformHelper.showRate(MetaBase.getActivity());
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_SHOWRANK:
			MetaBase.setPauseTimeImportant();
			GameServicesHelper.showLeaderboard(MetaBase.getActivity(),param);
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_TWITTERSHARE:
		case InvokeParam.MP_SHOWSHARE:
			try {
				// This runs before parsing, so it takes effect even when the JSON is bad. Both
				// commands need the text and imgPath keys, and the command code then picks the
				// helper.
				MetaBase.setPauseTimeImportant();
				JSONObject json = new JSONObject(param);
				String title = json.getString("text");
				String imgPath = json.getString("imgPath");
				if(InvokeParam.MP_SHOWSHARE == command){
					PlatformHelper.share(MetaBase.getActivity(),title, imgPath);
				}else if (InvokeParam.MP_TWITTERSHARE == command){
					PlatformHelper.twitterShare(MetaBase.getActivity(),title, imgPath);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_FBLIKE:
			MetaBase.setPauseTimeImportant();
			PlatformHelper.openPage(MetaBase.getActivity(),InvokeParam.URL_FBHOME);
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_TWITTERFOLLOW:
			MetaBase.setPauseTimeImportant();
			PlatformHelper.openPage(MetaBase.getActivity(),InvokeParam.URL_TWHOME);
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_GETIEMIKEY:
			Result = PlatformHelper.getDeviceKey(MetaBase.getActivity());
			break;
		case InvokeParam.MP_BUY:
			MetaBase.setPauseTimeImportant();
			PurchaseHelper.buy(MetaBase.getActivity(),param);
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_RESTORE:
			MetaBase.setPauseTimeImportant();
			PurchaseHelper.restore();
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_REMOVEADS:
			UserAnalysis.setRemoveAds(MetaBase.getActivity());
			Result = "";
			break;
		case InvokeParam.MP_ISREMOVEADS:
			Result = UserAnalysis.getIsRemoveAds(MetaBase.getActivity()) ? "true" : "false";
			break;
		case InvokeParam.MP_VIBRATE:
			// param must be a decimal integer string. Anything else throws NumberFormatException
			// out of invokePlat, since nothing here catches it.
			PlatformHelper.vibrate(MetaBase.getActivity(),Integer.parseInt(param));
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_CLIPBOARD:
			Result = MetaPlatform.getText();
			break;
		case InvokeParam.MP_EVENTCOUNT:
			GameStatistics.addEvent(MetaBase.getActivity(), param);
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_GETSHARELINK:
			Result = PlatformSettings.getShareLink();
			break;
		case InvokeParam.MP_GETISCHINESEUSER:
			Result = PlatformHelper.isChineseUser()?"true":"false";
			break;
		case InvokeParam.MP_ADD_LOCALNOTICE:
			try {
				JSONObject json = new JSONObject(param);
				String key = json.getString("key");
				String content = json.getString("content");
				// getInt also accepts a numeric string such as "30". A missing key or a non-number
				// throws JSONException, and then the notice is not added.
				int delayTim = json.getInt("delayTim");
				int badgeNum = json.getInt("badgeNum");
				PlatformHelper.addLocalNotice(MetaBase.getActivity(),key,content,delayTim,badgeNum);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_REMOVE_LOCALNOTICE:
			PlatformHelper.removeLocalNotice(MetaBase.getActivity(),param);
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_ISOPENMENURATE:
			Result =PlatformSettings.isOpenMenuRate()?"true":"false";
			break;
		case InvokeParam.MP_GETLEADERSCORE:
			GameServicesHelper.getLeaderScore(param);
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_GETUSERNAME:
			Result = GameServicesHelper.getUserName();
			break;
		case InvokeParam.MP_SHOWACHIEVEMENT:
			GameServicesHelper.showAchievements(MetaBase.getActivity());
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_ISPOPRATE:
			Result = PlatformSettings.isPopRate()?"true":"false";
			break;
		case InvokeParam.MP_GOGLTRACKER:
			try {
				JSONObject json = new JSONObject(param);
				String screenName = json.getString("screenName");
				String category = json.getString("category");
				String action = json.getString("action");
				String label = json.getString("label");
				long value = json.getLong("value");
				Tracker.trackEvent(screenName,category,action,label,value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_HAVEMOREGAME:
			// TextUtils.isEmpty treats null and "" alike, so either gives "false".
			Result =!TextUtils.isEmpty(PlatformSettings.getMoreGameLink())? "true":"false";
			break;
		case InvokeParam.MP_GAME_SIGN_IN:
			GameServicesHelper.signIn();
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_GETSKUDETAIL:
			// Splits on commas without trimming: "a,b" gives ["a","b"], but "a, b" gives "a" and "
			// b".
			String[] productIds = param.split(",");
			Result = PurchaseHelper.ownsAny(productIds) ? "true":"false";
			break;
		case InvokeParam.MP_EVENTCALC:
			//{"event":"","number":1}
			try {
				JSONObject json = new JSONObject(param);
				String event = json.getString("event");
				int number = json.getInt("number");
				GameStatistics.addEventCount(MetaBase.getActivity(), event, number);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Result = "MetaPlatform";
			break;	
		case InvokeParam.MP_LEVEL_ANALYSIS:
			//{"level":"","status":""}
			try {
				JSONObject json = new JSONObject(param);
				String level = json.getString("level");
				String status = json.getString("status");
				// The status is matched ignoring case. A status that matches none of the three is
				// skipped, and the call still returns "MetaPlatform".
				if(status.equalsIgnoreCase(InvokeParam.MSStartLevel)){
					GameStatistics.startLevel(level);
				}else if(status.equalsIgnoreCase(InvokeParam.MSFailLevel)){
					GameStatistics.failLevel(level);
				}else if(status.equalsIgnoreCase(InvokeParam.MSFinishLevel)){
					GameStatistics.finishLevel(level);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_MAIL_US:
			// Developer email and content
			try {
				MetaBase.setPauseTimeImportant();
				JSONObject json = new JSONObject(param);
				String email = json.getString("email");
				String copyto = json.getString("copyto");
				String subject = json.getString("subject");
				String text = json.getString("text");
				Intent send = new Intent(Intent.ACTION_SENDTO);
				// ACTION_SENDTO with a mailto: URI offers only mail apps. The
				// ActivityNotFoundException catch below covers a device that has none.
				send.setData(Uri.parse("mailto:"+email));
				if(null !=copyto  && !copyto.isEmpty())send.putExtra(Intent.EXTRA_CC, new String[]{copyto}); 
				send.putExtra(Intent.EXTRA_SUBJECT, subject);
				send.putExtra(Intent.EXTRA_TEXT, text);
				MetaBase.getActivity().startActivity(send);
			} catch (JSONException | ActivityNotFoundException e1) {
				e1.printStackTrace();
			}
			Result = "MetaPlatform";
			break;
		case InvokeParam.MP_GET_MAIL_SUBJECT:
			Result = PlatformHelper.getMailSubject(MetaBase.getActivity());
			break;
		case InvokeParam.MP_GET_PARAM_FROM_SERVER:
			try {
				JSONObject json = new JSONObject(param);
				String partName = json.getString("partName");
				String name = json.getString("name");
				// On success the server value is returned as it is, not "MetaPlatform".
				Result = MetaBase.getParamFromServer(MetaBase.getActivity(), partName,name);
			} catch (JSONException e1) {
				e1.printStackTrace();
				// an unreadable request is handled like MP_ACTION_URL
				MetaBase.adctionUrl(param);
				Result = "MetaPlatform";
			}
			break;
		// default sits before the last case, but Java takes it only when no case label matches, so
		// MP_ACTION_URL still reaches its own branch.
		default:
			break;
		case InvokeParam.MP_ACTION_URL:
			MetaBase.adctionUrl(param);
			Result = "MetaPlatform";
			break;
		}
		return Result;
	}
	 /**
	  * Declared native, so its body comes from a JNI library. Calling it before that library is
	  * loaded throws UnsatisfiedLinkError.
	  */
	 public native static String invokeGame(int command,String param);
}
