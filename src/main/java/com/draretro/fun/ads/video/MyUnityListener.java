/*
 * Handles Unity Ads video callbacks: fetch results are only logged, a hide forwards to
 * AdCallbacks.closeAd, and a finished video pays any pending reward through RewardHolder.listener
 * using the activity given at construction, then clears AdFlags.rewardPending.
 */
package com.draretro.fun.ads.video;

import android.app.Activity;

import com.unity3d.ads.android.IUnityAdsListener;

import s.AdCallbacks;
import s.RewardHolder;
import s.AdFlags;
import s.Logger;

public class MyUnityListener implements IUnityAdsListener {
    private Activity mActivity;

    public MyUnityListener(Activity _activity) {
        mActivity = _activity;
    }

    @Override
    public void onHide() {
        Logger.log("U3: Close", "VideoAD");

        AdCallbacks.closeAd();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onVideoStarted() {
    }

    @Override
    public void onVideoCompleted(String rewardItemKey, boolean skipped) {
        // A reward needs both a registered listener and a pending request; the skipped argument is
        // not checked here.
        if ((RewardHolder.listener != null) && (AdFlags.rewardPending)) {
            RewardHolder.listener.reward(mActivity);
        }

        // Cleared on every completion, rewarded or not, so a later video pays nothing until the
        // flag is set again.
        AdFlags.rewardPending = false;
    }

    @Override
    public void onFetchCompleted() {
        Logger.log("U3: Load Success!", "VideoAD");
    }

    @Override
    public void onFetchFailed() {
        Logger.log("U3: Load Error!", "VideoAD");
    }

}
