/*
 * One method receives each answer for the game as an ID and its content text.
 */
package com.draretro.metabase.engines;

/**
 * Implemented by a Unity game: answers for the game arrive here instead of the native invokeGame.
 */
public interface UnityCallBack {
	void invokeGame(int nID, String methodContent);
}
