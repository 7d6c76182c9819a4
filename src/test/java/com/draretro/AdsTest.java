/*
 * Drives MetaAds the way a game does and checks what it shows. Each test starts from GameTest's
 * fresh activity and sends numbered calls with a location or JSON text. It drains the main looper
 * so that posted view changes land, then checks the returned ad type, the banner and native views
 * in the content frame, and the video events the hooks record. A shown game ad adds one close and
 * one complete event, so the counts move in twos.
 */
package com.draretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.draretro.fun.ads.AdNativeType;
import com.draretro.metaads.MetaAds;
import com.draretro.metabase.MetaBase;
import com.draretro.metaplatform.MetaPlatform;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.ads.android.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import s.AdCallbacks;
import s.AdFlags;
import s.RewardHolder;
import s.VungleManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends GameTest {
    private final List<String> videoEvents = new ArrayList<>();

    @Before
    public void countVideos() {
        AdCallbacks.onClose = () -> videoEvents.add("close");
        AdCallbacks.onComplete = () -> videoEvents.add("complete");
    }

    /**
     * Code 6 asks what a location shows. The answer is an ad type name such as MSTypeNull, or
     * another text the asserts check, e.g. MetaAds, or an empty string as in bannerAndRemovedAds.
     */
    private String place(String location) {
        String result = MetaAds.invokePlat(6, location);
        idle();
        return result;
    }

    /**
     * Assumes the banner is the content frame's first child and the native view its second.
     */
    private View banner() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private View nativeView() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
    }

    /**
     * BaseTest shows MetaBase reading a pause interval of 2 and an over interval of 3. In the
     * first Pause round no ad shows, but the banner is still hidden before and shown again after.
     * The second round shows an interstitial at both Before and After: two ads and four events.
     */
    @Test
    public void pauseAndOverCounting() {
        assertEquals("MSTypeNull", place("MSLocationPauseBefore"));
        assertEquals(View.GONE, banner().getVisibility());
        assertEquals("MSTypeNull", place("MSLocationPauseAfter"));
        assertEquals(View.VISIBLE, banner().getVisibility());
        assertEquals("MSTypeNull", place("MSLocationPauseOver"));
        assertTrue(videoEvents.isEmpty());
        // every second Pause shows a game ad before and after
        assertEquals("MSTypeInterstitial", place("MSLocationPauseBefore"));
        assertEquals("MSTypeInterstitial", place("MSLocationPauseAfter"));
        assertEquals(4, videoEvents.size());
        // Over counts on its own: the first of three shows none
        assertEquals("MSTypeNull", place("MSLocationOverBefore"));
        // Still four: the Over count is kept apart from Pause, so this first Over round plays
        // nothing.
        assertEquals(4, videoEvents.size());
    }

    /**
     * Code 2 sets the native placement as screen fractions in JSON; startGame zeroes it, which
     * keeps native off until this call.
     */
    @Test
    public void nativeAndEveryLocations() {
        MetaAds.initMeta(AdNativeType.NATIVE_BANNER, 0xFF00AA00);
        MetaAds.invokePlat(2, "{\"width\":0.5,\"height\":0.25,\"x\":0.1,\"y\":0.2}");
        assertEquals("MSTypeNative", place("MSLocationNativeBefore"));
        assertEquals("MSTypeNative", place("MSLocationNativeAfter"));
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // A width of 0.5 is half the screen in pixels, e.g. 480 wide gives 240.
        assertEquals(width / 2, nativeView().getLayoutParams().width);
        assertEquals(View.VISIBLE, nativeView().getVisibility());
        assertEquals(View.VISIBLE, banner().getVisibility());
        // Over hides native and resets the config
        assertEquals("MSTypeNull", place("MSLocationNativeOver"));
        assertEquals(View.GONE, nativeView().getVisibility());
        assertEquals("MSTypeNull", place("MSLocationNativeBefore"));
        // -1 is kept as match-parent; malformed JSON turns native off
        MetaAds.invokePlat(2, "{\"width\":-1,\"height\":-1,\"x\":0,\"y\":0}");
        assertEquals("MSTypeNative", place("MSLocationNativeBefore"));
        // Code 2 answers MetaAds even when its JSON is malformed.
        assertEquals("MetaAds", MetaAds.invokePlat(2, "{bad"));
        assertEquals("MSTypeNull", place("MSLocationNativeBefore"));
        assertTrue(videoEvents.isEmpty());
        // An Every placement answers MetaAds rather than an ad type and plays one game ad: two
        // events.
        assertEquals("MetaAds", place("MSLocationEveryBefore"));
        assertEquals(2, videoEvents.size());
    }

    /**
     * Code 4 shows the banner and code 3 hides it; the banner starts hidden.
     */
    @Test
    public void bannerAndRemovedAds() {
        assertEquals(View.GONE, banner().getVisibility());
        MetaAds.invokePlat(4, "");
        idle();
        assertEquals(View.VISIBLE, banner().getVisibility());
        MetaAds.invokePlat(3, "");
        idle();
        assertEquals(View.GONE, banner().getVisibility());
        // the push switch is stored, and leaves the banner shown
        MetaAds.invokePlat(4, "");
        // Code 12 with true returns MetaAds and stores true under push in the mb_user preferences.
        assertEquals("MetaAds", MetaAds.invokePlat(12, "true"));
        idle();
        assertEquals(View.VISIBLE, banner().getVisibility());
        assertTrue(activity.getSharedPreferences("mb_user", 0).getBoolean("push", false));
        // Code 272 sent to MetaAds hides the banner. Sent to MetaPlatform next, it makes MetaAds
        // answer empty strings to banner and Every calls and show nothing, no video included.
        MetaAds.invokePlat(272, "");
        idle();
        assertEquals(View.GONE, banner().getVisibility());
        MetaPlatform.invokePlat(272, "");
        assertEquals("", MetaAds.invokePlat(4, ""));
        assertEquals("", place("MSLocationEveryBefore"));
        idle();
        assertEquals(View.GONE, banner().getVisibility());
        assertTrue(videoEvents.isEmpty());
    }

    /**
     * Code 7 opens the moreGame link from PLATFORM_SETTINGS, served here for the duration of the
     * call.
     */
    @Test
    public void moreGamesIconsExitAndLoaded() throws Exception {
        HttpServer server = serve("MetaPlatform", PLATFORM_SETTINGS);
        try {
            MetaAds.invokePlat(7, "");
        } finally {
            server.stop(0);
        }
        assertEquals("http://127.0.0.1/more", opened().getDataString());
        // Codes 8 and 9 work per index: 9 marks icon 5, after which 8 answers true for 5 and still
        // false for 6.
        assertEquals("false", MetaAds.invokePlat(8, "5"));
        MetaAds.invokePlat(9, "5");
        assertEquals("true", MetaAds.invokePlat(8, "5"));
        assertEquals("false", MetaAds.invokePlat(8, "6"));
        // The game receives answers 1 and 10, in that order and each with empty text, by the time
        // the exit dialog's positive button has been handled.
        MetaAds.invokePlat(1, "");
        MetaAds.invokePlat(10, "");
        idle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("1 ", "10 "), answers);
    }

    /**
     * Each pause and resume pair plays one game ad, which is two events. setPauseTimeImportant
     * skips the ad on the next return only: the count stays at 2, then the third return brings it
     * to 4.
     */
    @Test
    public void gameAdOnReturnUnlessImportant() {
        MetaAds.onPause(activity);
        MetaAds.onResume(activity);
        idle();
        assertEquals(2, videoEvents.size());
        MetaBase.setPauseTimeImportant();
        MetaAds.onPause(activity);
        MetaAds.onResume(activity);
        idle();
        assertEquals(2, videoEvents.size());
        MetaAds.onPause(activity);
        MetaAds.onResume(activity);
        idle();
        assertEquals(4, videoEvents.size());
    }

    /**
     * Both reward slots add to one list, so the list holds every reward, whichever slot delivers
     * it.
     */
    @Test
    public void videoEventsRewardOnce() {
        List<Object> rewards = new ArrayList<>();
        VungleManager.getInstance().rewardListener = rewards::add;
        VungleManager.getInstance().rewardData = "coins";
        RewardHolder.listener = rewards::add;
        AdFlags.rewardPending = true;
        // With the flag set, an Every Over placement plays a video: close then complete, one
        // reward carrying the Vungle data, and the flag cleared.
        place("MSLocationEveryOver");
        assertEquals(List.of("close", "complete"), videoEvents);
        assertEquals(List.of("coins"), rewards);
        assertFalse(AdFlags.rewardPending);
        // A second placement, with the flag now cleared, adds no reward.
        place("MSLocationEveryOver");
        assertEquals(1, rewards.size());
        // a Unity video, as the SDK plays it when no Vungle video is playable
        AdFlags.rewardPending = true;
        // UnityAds.show fires all listener callbacks at once; the reward it yields is the
        // activity, not the Vungle data.
        UnityAds.show();
        assertSame(activity, rewards.get(1));
        assertFalse(AdFlags.rewardPending);
        assertEquals(5, videoEvents.size());
    }
}
