/*
 * Stand-in for the Unity Ads video network (an ad service, not rebuilt): no ad is fetched from
 * anywhere. init with a game id makes a video ready; show plays it to the end, firing the
 * listener's callbacks in the order a shown ad would.
 */
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {
    private static IUnityAdsListener listener;
    private static boolean ready;

    public static void init(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        ready = gameId != null && !gameId.isEmpty();
        if (ready) {
            listener.onFetchCompleted();
        } else {
            listener.onFetchFailed();
        }
    }

    public static boolean canShow() {
        return ready;
    }

    /**
     * Fires all callbacks at once; the real SDK shows the video in its own screen first.
     */
    public static void show() {
        listener.onShow();
        listener.onVideoStarted();
        listener.onVideoCompleted("video", false);
        listener.onHide();
    }
}
