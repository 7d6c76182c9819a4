/*
 * Stand-in for the Vungle video network's listener interface (outside code, not served here):
 * only the callbacks MyVungleListener overrides.
 */
package com.vungle.publisher;

public interface EventListener {
    void onAdEnd(boolean isComplete);

    void onAdPlayableChanged(boolean isAdPlayable);

    void onAdStart();

    void onAdUnavailable(String reason);

    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
}
