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
public class g {
	
	public static final int RC_SIGN_IN = 9001;
	public static final int RC_SCREEN = 9002;
	
	private static Activity mActivity;
	
	public static void a(Activity activity){
		mActivity = activity;
	}
	
	public static void d(Activity activity){
		mActivity = activity;
		GameServices.connect(true);
	}
	
	public static void e(){
		GameServices.connect(false);
	}
	
	public static void d(){
		mActivity.startActivityForResult(GameServices.signInIntent(), RC_SIGN_IN);
	}
	
	public static void a(int requestCode,int resultCode,Intent data){
		if(requestCode == RC_SIGN_IN){
			GameServices.signInResult(resultCode, data);
		}
	}
	
	public static void a(int score,String leaderboardID){
		GameServices.submitScore(leaderboardID, score);
	}
	
	// answers the game with {"category":leaderboardID,"score":the player's score}
	public static void b(String leaderboardID){
		JSONObject answer = new JSONObject();
		answer.put("category", leaderboardID);
		answer.put("score", GameServices.score(leaderboardID));
		MetaPlatform.invokeGameInMainLooper(InvokeParam.MP_GETLEADERSCORE, answer.toString());
	}
	
	public static String c(){
		String player = GameServices.player();
		return player == null ? "" : player;
	}
	
	public static void a(Activity activity,String leaderboardID){
		activity.startActivityForResult(GameServices.leaderboardIntent(leaderboardID), RC_SCREEN);
	}
	
	public static void b(Activity activity){
		activity.startActivityForResult(GameServices.achievementsIntent(), RC_SCREEN);
	}
	
	public static void a(String name){
		GameServices.saveArchive(name);
	}
}
