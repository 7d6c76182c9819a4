/*
 * Ad layer over the host activity. onCreate starts the Vungle and Unity video networks and
 * remembers the activity; a game ad plays whichever network has a video ready. The banner and
 * native views are coloured "Ad" TextViews laid over the activity's content. All state is static
 * and shared: the native calls use the activity from onCreate, so they need onCreate first and
 * fail after onDestroy. onPause and onResume together decide whether a game ad greets a return,
 * and UI changes are posted with runOnUiThread.
 */
package com.draretro.fun;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draretro.fun.ads.AdBannerType;
import com.draretro.fun.ads.AdNativeType;
import com.draretro.fun.ads.video.MyUnityListener;
import com.draretro.fun.ads.video.MyVungleListener;
import com.draretro.metabase.InvokeParam;
import com.draretro.metabase.MetaBase;
import com.unity3d.ads.android.UnityAds;
import com.vungle.publisher.Vungle;

/**
 * The ad SDK: game ads are videos from the two video networks, with one banner view and one
 * native ad view on top of the game. Ad content comes from ad services; the banner and native
 * views are placeholders in a solid colour each.
 */
public class SDK {
    private static final int BANNER_COLOR = 0xFF1565C0;

    /**
     * Set by onCreate and cleared by onDestroy; nativeAdShow and nativeAdHide throw while it is
     * null.
     */
    private static Activity mActivity;
    /**
     * The current banner placeholder, replaced by each adRequestBanner; null until the first
     * request and after onDestroy.
     */
    private static View banner;
    private static View nativeView;
    /**
     * Null until setNativeAdType, so the three getNative queries answer false.
     */
    private static AdNativeType nativeType;
    private static int nativeBgColor = 0xFFF9A825;
    private static boolean paused = false;
    private static boolean resumeAdOff = false;

    public static void onCreate(Activity activity) {
        mActivity = activity;
        // Dropped so the next nativeAdShow builds a view on this activity instead of reusing one
        // from an earlier activity.
        nativeView = null;
        Vungle.init(activity, MetaBase.getParamFromGame(activity, InvokeParam.PRODUCT_ID_VG),
                new MyVungleListener());
        UnityAds.init(activity, MetaBase.getParamFromGame(activity, InvokeParam.PRODUCT_ID_U3),
                new MyUnityListener(activity));
    }

    public static void showGameAd(Activity activity, int pos) {
        showGameAd(activity);
    }

    /**
     * A Vungle video when one is playable, else a Unity video when one can show.
     */
    public static void showGameAd(Activity activity) {
        activity.runOnUiThread(() -> {
            // Vungle wins when both have a video; when neither does, nothing shows and nothing is
            // reported.
            if (Vungle.isAdPlayable()) {
                Vungle.playAd();
            } else if (UnityAds.canShow()) {
                UnityAds.show();
            }
        });
    }

    private static View placeholder(Activity activity, int color, FrameLayout.LayoutParams params) {
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        // Placeholders start hidden, so adding one to the content doesn't show it; only the show
        // calls make it visible.
        view.setVisibility(View.GONE);
        activity.addContentView(view, params);
        return view;
    }

    private static void setVisible(Activity activity, final View view, final boolean visible) {
        activity.runOnUiThread(() -> {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    public static void adRequestBanner(final Activity activity, final AdBannerType type) {
        activity.runOnUiThread(() -> {
            // Removing the old banner first keeps only one on screen; it always has a parent
            // because placeholder attached it.
            if (banner != null) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            // Fifty density-independent pixels: with a density of 2.0 the banner is 100 pixels
            // tall, with 1.5 it is 75.
            int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
            banner = placeholder(activity, BANNER_COLOR, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, type.gravity));
        });
    }

    public static void showBanner(Activity activity) {
        setVisible(activity, banner, true);
    }

    public static void hideBanner(Activity activity) {
        setVisible(activity, banner, false);
    }

    public static void setNativeAdType(AdNativeType type) {
        nativeType = type;
    }

    public static void setNativeBgColor(int color) {
        nativeBgColor = color;
    }

    public static boolean getNativeLoaded() {
        return nativeType != null && mActivity != null;
    }

    public static boolean getNativeWithBanner() {
        return nativeType != null && nativeType.withBanner;
    }

    public static boolean getNativeWithNgs() {
        return nativeType != null && nativeType.withGameAd;
    }

    /**
     * Shows the native ad view at x, y with the given size in pixels; -1 is match-parent.
     */
    public static void nativeAdShow(final int width, final int height, final int x, final int y) {
        mActivity.runOnUiThread(() -> {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.leftMargin = x;
            params.topMargin = y;
            // After the first call the same view is moved and resized, e.g. nativeAdShow(300, 250,
            // 20, 40) puts a 300 by 250 view 20 pixels from the left and 40 from the top.
            if (nativeView == null) {
                nativeView = placeholder(mActivity, nativeBgColor, params);
            }
            nativeView.setLayoutParams(params);
            // The colour is re-applied on each show, so a setNativeBgColor between shows takes
            // effect.
            nativeView.setBackgroundColor(nativeBgColor);
            nativeView.setVisibility(View.VISIBLE);
        });
    }

    public static void nativeAdHide() {
        setVisible(mActivity, nativeView, false);
    }

    public static void showFullScreen(final Activity activity) {
        activity.runOnUiThread(() -> activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
    }

    /**
     * Asks whether to quit; "yes" runs the callback.
     */
    public static void exit(final Activity activity, final Runnable callback) {
        // Texts come from the game's parameters; the negative button has no listener, so "no" only
        // closes the dialog.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage(MetaBase.getParamFromGame(activity, "mb_exit_title"))
                .setPositiveButton(MetaBase.getParamFromGame(activity, "mb_yes"),
                        (dialog, which) -> callback.run())
                .setNegativeButton(MetaBase.getParamFromGame(activity, "mb_no"), null)
                .show());
    }

    /**
     * Back closes the native ad view when it shows.
     */
    public static void onBackPressed() {
        if (nativeView != null && nativeView.getVisibility() == View.VISIBLE) {
            nativeAdHide();
        }
    }

    /**
     * On return to the game a game ad shows, unless setResumeAdOffNextTime was called since.
     */
    public static void onResume(Activity activity) {
        // Only a resume that follows onPause can show an ad, so the first resume after start shows
        // none; both flags reset every time, so setResumeAdOffNextTime covers one return only.
        if (paused && !resumeAdOff) {
            showGameAd(activity);
        }
        paused = false;
        resumeAdOff = false;
    }

    public static void onPause(Activity activity) {
        paused = true;
    }

    public static void onDestroy(Activity activity) {
        // Only references are dropped; the video networks are not told.
        banner = null;
        nativeView = null;
        mActivity = null;
    }

    public static void setResumeAdOffNextTime() {
        resumeAdOff = true;
    }
}
