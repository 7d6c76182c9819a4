/*
 * Stand-in for the Unity Ads video network's listener interface (outside code, not served here):
 * only the callbacks MyUnityListener overrides.
 */
package com.unity3d.ads.android;

public interface IUnityAdsListener {
    void onHide();

    void onShow();

    void onVideoStarted();

    void onVideoCompleted(String rewardItemKey, boolean skipped);

    void onFetchCompleted();

    void onFetchFailed();
}
