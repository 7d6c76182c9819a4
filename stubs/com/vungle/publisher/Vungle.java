/*
 * Stand-in for the Vungle video network (an ad service, not rebuilt): no ad is fetched from
 * anywhere. init with an app id makes a video playable; playAd plays it to the end, firing the
 * listener's callbacks in the order a shown ad would.
 */
package com.vungle.publisher;

import android.content.Context;

public class Vungle {
    private static final int DURATION_MILLIS = 15000;

    private static EventListener listener;
    private static boolean playable;

    public static void init(Context context, String appId, EventListener eventListener) {
        listener = eventListener;
        playable = appId != null && !appId.isEmpty();
        if (playable) {
            listener.onAdPlayableChanged(true);
        } else {
            listener.onAdUnavailable("no app id");
        }
    }

    public static boolean isAdPlayable() {
        return playable;
    }

    /**
     * Ends the ad inside this call; the real SDK plays it in its own activity and reports later.
     */
    public static void playAd() {
        listener.onAdStart();
        listener.onVideoView(true, DURATION_MILLIS, DURATION_MILLIS);
        listener.onAdEnd(true);
    }
}
