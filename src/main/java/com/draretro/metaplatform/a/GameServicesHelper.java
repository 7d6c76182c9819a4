/*
 * Wraps GameServices for the platform layer. connect remembers the activity and opens the service,
 * and signIn starts the sign-in screen for a result that onActivityResult passes back. Score
 * lookups answer the game through MetaPlatform with the MP_GETLEADERSCORE ID, and leaderboard and
 * achievement screens open for a result on the caller's activity.
 */
package com.draretro.metaplatform.a;

import android.app.Activity;
import android.content.Intent;

import com.draretro.fun.utility.json.JSONObject;
import com.draretro.metabase.InvokeParam;
import com.draretro.metaplatform.MetaPlatform;

import services.GameServices;

/**
 * Game services: sign-in, leaderboards, achievements and the cloud archive.
 */
public class GameServicesHelper {
	
	/**
	 * Request codes: sign-in results are passed on, while results of RC_SCREEN screens are
	 * ignored.
	 */
	public static final int RC_SIGN_IN = 9001;
	public static final int RC_SCREEN = 9002;
	
	/**
	 * Set by init or connect; signIn throws while it is null.
	 */
	private static Activity mActivity;
	
	public static void init(Activity activity){
		mActivity = activity;
	}
	
	public static void connect(Activity activity){
		mActivity = activity;
		GameServices.connect(true);
	}
	
	public static void disconnect(){
		GameServices.connect(false);
	}
	
	public static void signIn(){
		mActivity.startActivityForResult(GameServices.signInIntent(), RC_SIGN_IN);
	}
	
	public static void onActivityResult(int requestCode,int resultCode,Intent data){
		if(requestCode == RC_SIGN_IN){
			GameServices.signInResult(resultCode, data);
		}
	}
	
	public static void uploadScore(int score,String leaderboardID){
		GameServices.submitScore(leaderboardID, score);
	}
	
	// answers the game with {"category":leaderboardID,"score":the player's score}
	public static void getLeaderScore(String leaderboardID){
		JSONObject answer = new JSONObject();
		answer.put("category", leaderboardID);
		answer.put("score", GameServices.score(leaderboardID));
		MetaPlatform.invokeGameInMainLooper(InvokeParam.MP_GETLEADERSCORE, answer.toString());
	}
	
	public static String getUserName(){
		String player = GameServices.player();
		// A null player name becomes "".
		return player == null ? "" : player;
	}
	
	public static void showLeaderboard(Activity activity,String leaderboardID){
		activity.startActivityForResult(GameServices.leaderboardIntent(leaderboardID), RC_SCREEN);
	}
	
	public static void showAchievements(Activity activity){
		activity.startActivityForResult(GameServices.achievementsIntent(), RC_SCREEN);
	}
	
	public static void uploadArchive(String name){
		GameServices.saveArchive(name);
	}
}
