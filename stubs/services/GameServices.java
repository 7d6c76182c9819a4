/*
 * Stand-in for a game sign-in service (leaderboards, achievements, saved games): not rebuilt, and
 * no server is reached. Its screens are intents that nothing answers but the host's activity
 * result; a RESULT_OK from the sign-in screen signs in the player named in its "player" extra
 * ("Player" without one). Scores and archives are kept in memory for the run.
 */
package services;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServices {
	
	private static final Map<String, Long> scores = new HashMap<>();
	private static final List<String> archives = new ArrayList<>();
	private static String player;
	private static boolean connected;
	
	public static void connect(boolean on){
		connected = on;
	}
	
	public static Intent signInIntent(){
		return new Intent("services.games.SIGN_IN");
	}
	
	public static void signInResult(int resultCode,Intent data){
		if(resultCode == Activity.RESULT_OK){
			String name = data == null ? null : data.getStringExtra("player");
			player = name == null ? "Player" : name;
		}
	}
	
	// the signed-in player, null when signed out or not connected
	public static String player(){
		return connected ? player : null;
	}
	
	public static void submitScore(String leaderboardID,long score){
		if(player() != null){
			scores.merge(leaderboardID, score, Math::max);
		}
	}
	
	public static long score(String leaderboardID){
		Long score = player() == null ? null : scores.get(leaderboardID);
		return score == null ? 0 : score;
	}
	
	public static Intent leaderboardIntent(String leaderboardID){
		return new Intent("services.games.LEADERBOARD").putExtra("leaderboard", leaderboardID);
	}
	
	public static Intent achievementsIntent(){
		return new Intent("services.games.ACHIEVEMENTS");
	}
	
	public static void saveArchive(String name){
		if(player() != null){
			archives.add(name);
		}
	}
	
	public static List<String> archives(){
		return archives;
	}
}
