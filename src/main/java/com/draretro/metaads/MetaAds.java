/*
 * Bridges game requests to the SDK ad layer: invokePlat dispatches numbered requests for banners,
 * native-ad layout, placement-driven interstitial or native display, native icon state, exit and
 * the push switch, while the lifecycle methods forward to SDK. The CF_ fields hold the layout
 * config, and RUN_nativeLoaded carries the Before phase's native decision into the After and Over
 * phases, so a placement runs Before, After, then Over. The Over phase resets the config to
 * defaults, so it must be sent again before each placement that wants a native ad.
 */
package com.draretro.metaads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.DisplayMetrics;

import com.draretro.fun.SDK;
import com.draretro.fun.ads.AdBannerType;
import com.draretro.fun.ads.AdNativeType;
import com.draretro.metaads.b.AdHelper;
import com.draretro.metabase.InvokeParam;
import com.draretro.metabase.MetaBase;
import com.draretro.metabase.analysis.UserAnalysis;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MetaAds {
    /**
     * 配置文件 使用配置
     */
    // 是否接受原生广告
    private static boolean CF_addNative = false;
    // 是否显示底部banner
    private static boolean CF_showBanner = true;
    // 进覆盖界面后是否显示底部banner
    private static boolean CF_OverShowBanner = true;

    /**
     * 运行相关
     **/
    // 当前是否接受原生广告
    private static boolean RUN_nativeLoaded = false;

    // 原生广告相关相关
    private static int nativeWidth = 0;
    /**
     * All four are pixel values set by the native config request; 0 means unset and turns native
     * display off through CF_addNative.
     */
    private static int nativeHeight = 0;
    private static int nativePointX = 0;
    private static int nativePointY = 0;

    /**
     * After phase: on a multiple of countTime (times 6, countTime 3) it shows game ad type 1, plus
     * the native ad if Before chose native; on other counts it shows the native ad, adding the
     * banner when the SDK and config both allow, or else only the banner.
     */
    private static String adLocationAfter(int times, int countTime) {
        String result = "MSTypeNull";

        // The zero check comes before the modulo, which would throw ArithmeticException for 0.
        if (countTime == 0) {
            result = "MSTypeNull";
        } else if (times % countTime == 0) {
            SDK.showGameAd(MetaBase.getActivity(), 1);
            if (RUN_nativeLoaded) {
                SDK.nativeAdShow(nativeWidth, nativeHeight, nativePointX, nativePointY);
            }
            result = RUN_nativeLoaded ? "MSTypeNative" : "MSTypeInterstitial";

        } else {
            // 如果原生正常状态显示
            if (RUN_nativeLoaded) {
                SDK.nativeAdShow(nativeWidth, nativeHeight, nativePointX, nativePointY);
                if (SDK.getNativeWithBanner() && CF_showBanner) {
                    SDK.showBanner(MetaBase.getActivity());
                }
                result = "MSTypeNative";
            }
            // 窗口状态
            else {
                if (CF_showBanner) {
                    SDK.showBanner(MetaBase.getActivity());
                }
                result = "MSTypeNull";
            }
        }
        return result;
    }

    /**
     * Before phase: hides the banner and stores in RUN_nativeLoaded whether native will be used.
     * On every setTime-th call (times 4, setTime 2) it shows game ad type 0 and needs
     * getNativeWithNgs as well; other calls need only a configured, loaded native ad.
     */
    private static String adLocationBefore(int times, int setTime) {
        String result = "MSTypeNull";

        // With setTime 0 nothing runs and RUN_nativeLoaded keeps its previous value.
        if (setTime == 0) {
            result = "MSTypeNull";
        } else {
            SDK.hideBanner(MetaBase.getActivity());
            if (times % setTime == 0) {
                SDK.showGameAd(MetaBase.getActivity(), 0);
                RUN_nativeLoaded = CF_addNative ? (SDK.getNativeLoaded() && SDK
                        .getNativeWithNgs()) : false;
                result = RUN_nativeLoaded ? "MSTypeNative"
                        : "MSTypeInterstitial";

            } else {
                RUN_nativeLoaded = CF_addNative ? (SDK.getNativeLoaded())
                        : false;
                result = RUN_nativeLoaded ? "MSTypeNative" : "MSTypeNull";
            }
        }

        return result;
    }

    /**
     * Over phase: hides a native ad shown by After, sets the banner by CF_OverShowBanner, then
     * restores every config field to its default. RUN_nativeLoaded is left as it is.
     */
    private static String adLocationOver(int setTime) {

        if (setTime != 0) {
            if (RUN_nativeLoaded) {
                SDK.nativeAdHide();
            }

            if (CF_OverShowBanner) {
                SDK.showBanner(MetaBase.getActivity());
            } else {
                SDK.hideBanner(MetaBase.getActivity());
            }

            CF_showBanner = true;
            CF_OverShowBanner = true;
            nativeWidth = 0;
            nativeHeight = 0;
            nativePointX = 0;
            nativePointY = 0;
            CF_addNative = false;

        }
        return "MSTypeNull";

    }

    /**
     * 初始化sdk <br>
     * initMeta 初始化sdk <br>
     * initMeta(AdNativeType) <br>
     * 配置使用原生广告 <br>
     */
    public static void initMeta() {
        // SDK.onCreate runs first; the full-screen call, the bottom-centre banner request and
        // AdHelper setup follow it.
        SDK.onCreate(MetaBase.getActivity());
        SDK.showFullScreen(MetaBase.getActivity());

        SDK.adRequestBanner(MetaBase.getActivity(), AdBannerType.CENTER_BOTTOM);

        AdHelper.init();
    }

    /**
     * Native type and background colour are set before initMeta, so they are in place when
     * SDK.onCreate runs.
     */
    public static void initMeta(AdNativeType type, int nativeBgColor) {
        SDK.setNativeAdType(type);
        SDK.setNativeBgColor(nativeBgColor);
        initMeta();
    }

    public native static String invokeGame(int nID, String methodContent);

    /**
     * Wraps the request in an InvokeGameTask for MetaBase.invokeGame instead of calling invokeGame
     * here.
     */
    public static void invokeGameInMainLooper(int nID, String methodContent) {
        InvokeGameTask task = new InvokeGameTask(nID, methodContent);
        MetaBase.invokeGame(task);
    }

    /**
     * Placement requests return an MSType string, the icon-cache request returns AdHelper's state,
     * and most others return MetaAds. Removed-ads refusals, MP_REMOVEADS and unknown ids return
     * the empty string.
     */
    public static String invokePlat(int nID, String methodContent) {
        AdHelper.init();

        String result = "";

        switch (nID) {
            case InvokeParam.MA_SETADLOAD: {
                // Sends MA_SETADLOAD back to the game through the main looper with an empty
                // payload.
                invokeGameInMainLooper(InvokeParam.MA_SETADLOAD, "");

                result = "MetaAds";
            }
            break;
            case InvokeParam.MA_SETNATIVE_CONFIG: {
                try {
                    // width, height, x and y are fractions of the screen, and the geometry changes
                    // only when all four keys are present.
                    JSONObject data = new JSONObject(methodContent);
                    if (data.has("showBanner"))
                        CF_showBanner = data.getBoolean("showBanner");
                    if (data.has("overShowBanner"))
                        CF_OverShowBanner = data.getBoolean("overShowBanner");
                    if (data.has("width") && data.has("height") && data.has("x")
                            && data.has("y")) {

                        double yWidth = data.getDouble("width");
                        double yHeight = data.getDouble("height");
                        double yX = data.getDouble("x");
                        double yY = data.getDouble("y");

                        // Fractions scale by screen pixels: width 0.5 and x 0.25 on a
                        // 1080-pixel-wide screen give nativeWidth 540 and nativePointX 270. The
                        // values -1 and 0 pass through unscaled.
                        DisplayMetrics dm = MetaBase.getActivity()
                                .getResources().getDisplayMetrics();

                        // 适配其他分辨率屏幕
                        nativeWidth = (int) (yWidth == -1 ? yWidth
                                : (yWidth == 0 ? yWidth : dm.widthPixels
                                * yWidth));
                        nativeHeight = (int) (yHeight == -1 ? yHeight
                                : ((yHeight == 0 ? yHeight : dm.heightPixels
                                * yHeight)));

                        // Both points take their -1 and 0 cases from width, not from x or y, so
                        // width 0 forces both points to 0.
                        nativePointX = (int) (yWidth == -1 ? yWidth
                                : (yWidth == 0 ? yWidth : dm.widthPixels * yX));
                        nativePointY = (int) (yWidth == -1 ? yWidth
                                : (yWidth == 0 ? yWidth : dm.heightPixels * yY));
                    }

                    // If the geometry keys were absent, this tests values left from an earlier
                    // config; -1 counts as nonzero and enables native.
                    if (nativeWidth == 0 || nativeHeight == 0) {
                        CF_addNative = false;
                    } else {
                        CF_addNative = true;
                    }

                } catch (JSONException e) {
                    // Malformed JSON turns native off, but banner flags parsed before the error
                    // stay set.
                    CF_addNative = false;
                    e.printStackTrace();
                }

                result = "MetaAds";
            }
            break;
            case InvokeParam.MA_HIDEBANNER: {
                SDK.hideBanner(MetaBase.getActivity());

                result = "MetaAds";
            }
            break;
            case InvokeParam.MA_SHOWBANNER: {
                // With ads removed, no banner is shown and the result stays empty.
                if (UserAnalysis.getIsRemoveAds(MetaBase.getActivity())) {
                    break;
                }
                SDK.showBanner(MetaBase.getActivity());

                result = "MetaAds";
            }
            break;
            case InvokeParam.MA_SHOWGAMEAD: {
                if (UserAnalysis.getIsRemoveAds(MetaBase.getActivity())) {
                    break;
                }

                if (methodContent.equalsIgnoreCase("MSLocationPauseBefore")) {
                    // Only Before increments the counter, so the After call for the same pause
                    // sees the same count.
                    MetaBase.pauseTimes++;
                    result = adLocationBefore(MetaBase.pauseTimes,
                            MetaBase.setPauseTimes);
                } else if (methodContent
                        .equalsIgnoreCase("MSLocationPauseAfter")) {
                    result = adLocationAfter(MetaBase.pauseTimes,
                            MetaBase.setPauseTimes);
                } else if (methodContent
                        .equalsIgnoreCase("MSLocationPauseOver")) {
                    result = adLocationOver(MetaBase.setPauseTimes);
                }

                // **********************************************

                else if (methodContent
                        .equalsIgnoreCase("MSLocationOverBefore")) {
                    MetaBase.overTimes++;
                    result = adLocationBefore(MetaBase.overTimes,
                            MetaBase.setOverTimes);
                } else if (methodContent
                        .equalsIgnoreCase("MSLocationOverAfter")) {
                    result = adLocationAfter(MetaBase.overTimes,
                            MetaBase.setOverTimes);
                } else if (methodContent
                        .equalsIgnoreCase("MSLocationOverOver")) {
                    result = adLocationOver(MetaBase.setOverTimes);
                }

                // **********************************************

                else if (methodContent
                        .equalsIgnoreCase("MSLocationNativeBefore")) {
                    // Times 1 with interval 100 gives 1 % 100 = 1, never 0, so Native placements
                    // never show the interstitial. After always takes its native-or-banner branch.
                    result = adLocationBefore(1, 100);
                } else if (methodContent
                        .equalsIgnoreCase("MSLocationNativeAfter")) {
                    result = adLocationAfter(1, 100);
                } else if (methodContent
                        .equalsIgnoreCase("MSLocationNativeOver")) {
                    result = adLocationOver(100);
                }

                // **********************************************

                else if (methodContent
                        .equalsIgnoreCase("MSLocationEveryBefore")) {
                    // Every placements show an ad on each call with no counter: type 0 for Before
                    // and type 1 for Over.
                    SDK.showGameAd(MetaBase.getActivity(), 0);
                    result = "MetaAds";
                } else if (methodContent
                        .equalsIgnoreCase("MSLocationEveryOver")) {
                    SDK.showGameAd(MetaBase.getActivity(), 1);
                    result = "MetaAds";
                } else {
                    // Any unrecognised location shows the SDK's default game ad.
                    SDK.showGameAd(MetaBase.getActivity());
                    result = "MetaAds";
                }

            }
            break;
            case InvokeParam.MA_SHOWMOREGAMES: {
                MetaBase.adctionUrl(AdctionUrls.getUrl());

                result = "MetaAds";
            }
            break;
            case InvokeParam.MA_NATIVEICONCACHE: {
                // Returns at once without going through result. methodContent must hold an
                // integer, or parseInt throws NumberFormatException.
                return AdHelper.getAdState(Integer.parseInt(methodContent));
            }
            case InvokeParam.MA_NATIVEICONCLICKED: {
                // Same integer requirement as the icon-cache request.
                AdHelper.setAdState(Integer.parseInt(methodContent));

                result = "MetaAds";
            }
            break;
            case InvokeParam.MA_EXIT: {
                SDK.exit(MetaBase.getActivity(), new ExitCallback());

                result = "MetaAds";
            }
            break;
            case InvokeParam.MA_SLENPUSH: { // 推送开关
                // Only the text true, ignoring case, turns the push switch on; anything else turns
                // it off.
                UserAnalysis.setSlenPushSwitch(MetaBase.getActivity(), methodContent.equalsIgnoreCase("true"));

                result = "MetaAds";
            }
            break;
            case InvokeParam.MP_REMOVEADS: {
                // Hides the banner but leaves the result empty.
                SDK.hideBanner(MetaBase.getActivity());
            }
            break;
            default: {
            }
        }

        return result;
    }

    public static void onBackPressed() {
        SDK.onBackPressed();
    }

    public static void onResume(Activity activity) {
        SDK.onResume(activity);
    }

    public static void onPause(Activity activity) {
        // With ads removed, MetaBase.setPauseTimeImportant is called before the pause is forwarded
        // to SDK.
        if (UserAnalysis.getIsRemoveAds(MetaBase.getActivity())) {
            MetaBase.setPauseTimeImportant();
        }

        SDK.onPause(activity);
    }

    public static void onDestroy(Activity activity) {
        SDK.onDestroy(activity);
    }
}
