/*
 * Handles Vungle ad events: when an ad ends it pays any pending reward to the VungleManager
 * singleton's rewardListener with its stored rewardData, clears AdFlags.rewardPending, then
 * signals closeAd and, for fully completed ads, completeAd. Playability changes and unavailability
 * are only logged; the other events do nothing.
 */
package com.draretro.fun.ads.video;

import com.vungle.publisher.EventListener;

import s.AdCallbacks;
import s.VungleManager;
import s.AdFlags;
import s.Logger;

public class MyVungleListener implements EventListener {
    @Override
    public void onAdEnd(boolean isComplete) {
        // isComplete plays no part in the reward decision; only a registered listener and a
        // pending flag matter.
        if ((VungleManager.getInstance().rewardListener != null)
                && (AdFlags.rewardPending)) {
            Logger.log("VG: Close:Reward", "VideoAD");
            VungleManager.getInstance().rewardListener
                    .reward(VungleManager.getInstance().rewardData);
        } else {
            Logger.log("VG: Close", "VideoAD");
        }
        // Cleared on every ad end, so one pending request pays at most once.
        AdFlags.rewardPending = false;
        AdCallbacks.closeAd();
        // completeAd always follows closeAd and fires only for complete ads.
        if (isComplete) {
            AdCallbacks.completeAd();
        }

    }

    @Override
    public void onAdPlayableChanged(boolean isAdPlayable) {
        if (isAdPlayable) {
            Logger.log("VG: Load Success!", "VideoAD");
        }

    }

    @Override
    public void onAdStart() {
    }

    @Override
    public void onAdUnavailable(String reason) {
        Logger.log("AL: Load Error Code=" + reason, "VideoAD");
    }

    @Override
    public void onVideoView(boolean isCompletedView, int watchedMillis,
                            int videoDurationMillis) {
    }

}
