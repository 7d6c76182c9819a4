/*
 * Exercises MetaPlatform's numbered calls as a game sends them. Each test serves the MetaPlatform
 * settings part from @Before, after GameTest's setup, and stops it in @After. Tests send
 * InvokeParam codes with text through plat, which drains the main looper, then check the returned
 * string, the answers list, intents the activity started and Robolectric shadows of system
 * services. Screens opened for a result are answered by handing their request code to
 * MetaPlatform.onActivityResult.
 */
package com.draretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;

import com.draretro.metabase.InvokeParam;
import com.draretro.metaplatform.MetaPlatform;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import services.GameServices;
import services.Store;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest extends GameTest {
    /**
     * A new server per test; stopping it frees port 8765 for the next test.
     */
    private HttpServer server;

    @Before
    public void serveSettings() throws IOException {
        server = serve("MetaPlatform", PLATFORM_SETTINGS);
    }

    @After
    public void stopSettings() {
        server.stop(0);
    }

    private String plat(int code, String param) {
        String result = MetaPlatform.invokePlat(code, param);
        idle();
        return result;
    }

    /**
     * Pops the next intent started for a result; its request code is what onActivityResult needs
     * to answer it.
     */
    private IntentForResult screen() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Trace of the Over count: the first round answers empty at Before and After. The second gives
     * MSTypeRate at Before and MSTypeNull at After and Over, and the third is empty again.
     */
    @Test
    public void ratePromptOnSecondOverAndDialog() {
        assertEquals("", plat(6, "MSLocationOverBefore"));
        assertEquals("", plat(6, "MSLocationOverAfter"));
        assertEquals("MSTypeRate", plat(6, "MSLocationOverBefore"));
        assertEquals("MSTypeNull", plat(6, "MSLocationOverAfter"));
        assertEquals("MSTypeNull", plat(6, "MSLocationOverOver"));
        assertEquals("", plat(6, "MSLocationOverBefore"));
        // A popRate of "1" in the settings reads as true, and a menuRate of "0" as false.
        assertEquals("true", plat(InvokeParam.MP_ISPOPRATE, ""));
        assertEquals("false", plat(InvokeParam.MP_ISOPENMENURATE, ""));
        plat(InvokeParam.MP_SHOWRATE, "");
        // Accepting the rate dialog opens the store page for this package.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + activity.getPackageName(), opened().getDataString());
    }

    /**
     * Before sign-in the user name is empty; onStart and onStop bracket the connection.
     */
    @Test
    public void gameServicesSignInScoresAndScreens() throws Exception {
        MetaPlatform.onStart();
        assertEquals("", plat(InvokeParam.MP_GETUSERNAME, ""));
        plat(InvokeParam.MP_GAME_SIGN_IN, "");
        // Answering the sign-in screen with RESULT_OK and a player extra signs in Ann.
        MetaPlatform.onActivityResult(screen().requestCode, Activity.RESULT_OK, new Intent().putExtra("player", "Ann"));
        assertEquals("Ann", plat(InvokeParam.MP_GETUSERNAME, ""));
        plat(InvokeParam.MP_UPLOADSCORE, "{\"score\":10,\"category\":\"b1\"}");
        plat(InvokeParam.MP_GETLEADERSCORE, "b1");
        // Sign-in and score upload answer nothing; only the leader score request adds an answer.
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).startsWith(InvokeParam.MP_GETLEADERSCORE + " "));
        // substring(4) drops the code and its space, which holds while MP_GETLEADERSCORE has three
        // digits; the rest is JSON carrying the uploaded score.
        assertEquals(10, new org.json.JSONObject(answers.get(0).substring(4)).getInt("score"));
        plat(InvokeParam.MP_SHOWRANK, "b1");
        assertEquals("b1", screen().intent.getStringExtra("leaderboard"));
        plat(InvokeParam.MP_SHOWACHIEVEMENT, "");
        assertEquals("services.games.ACHIEVEMENTS", screen().intent.getAction());
        // The indentifier key names the archive; GameServices keeps it only while a player is
        // signed in.
        plat(InvokeParam.MP_UPLOADARCHIVE, "{\"indentifier\":\"save1\"}");
        assertTrue(GameServices.archives().contains("save1"));
        // After onStop the user name reads empty again.
        MetaPlatform.onStop();
        assertEquals("", plat(InvokeParam.MP_GETUSERNAME, ""));
    }

    /**
     * Trace: with nothing owned, gold,noads gives false. Buying gold and answering RESULT_OK with
     * an empty intent still answers MP_BUY_FAIL for gold, and a restore with nothing owned answers
     * nothing.
     */
    @Test
    public void purchasesAnswerUnpaidUnlessOwned() {
        assertEquals("false", plat(InvokeParam.MP_GETSKUDETAIL, "gold,noads"));
        plat(InvokeParam.MP_BUY, "gold");
        IntentForResult buy = screen();
        assertEquals("gold", buy.intent.getStringExtra("sku"));
        MetaPlatform.onActivityResult(buy.requestCode, Activity.RESULT_OK, new Intent());
        plat(InvokeParam.MP_RESTORE, "");
        assertEquals(List.of(InvokeParam.MP_BUY_FAIL + " gold"), answers);
        Store.own("noads");
        // One owned sku in the list is enough for true.
        assertEquals("true", plat(InvokeParam.MP_GETSKUDETAIL, "gold,noads"));
        plat(InvokeParam.MP_RESTORE, "");
        // Restore now answers MP_RESTORE_SUC for noads; gold, never paid for, is not restored.
        assertEquals(List.of(InvokeParam.MP_BUY_FAIL + " gold", InvokeParam.MP_RESTORE_SUC + " noads"), answers);
        // onDestroy releases the store
        MetaPlatform.onDestroy();
        assertEquals("false", plat(InvokeParam.MP_GETSKUDETAIL, "noads"));
    }

    @Test
    public void sharesPagesAndMail() {
        plat(InvokeParam.MP_SHOWSHARE, "{\"text\":\"hi\",\"imgPath\":\"/data/shot.png\"}");
        Intent send = opened().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hi", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/*", send.getType());
        assertEquals("file:///data/shot.png", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        plat(InvokeParam.MP_TWITTERSHARE, "{\"text\":\"hi all\",\"imgPath\":\"\"}");
        // The tweet text is URL-encoded, with %20 for a space.
        assertEquals("https://twitter.com/intent/tweet?text=hi%20all", opened().getDataString());
        plat(InvokeParam.MP_FBLIKE, "");
        assertEquals(InvokeParam.URL_FBHOME, opened().getDataString());
        plat(InvokeParam.MP_TWITTERFOLLOW, "");
        assertEquals(InvokeParam.URL_TWHOME, opened().getDataString());
        plat(InvokeParam.MP_MAIL_US, "{\"email\":\"a@b.c\",\"copyto\":\"\",\"subject\":\"s\",\"text\":\"t\"}");
        Intent mail = opened();
        assertEquals("mailto:a@b.c", mail.getDataString());
        assertEquals("s", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // An empty copyto puts no CC extra on the mail.
        assertEquals(null, mail.getStringArrayExtra(Intent.EXTRA_CC));
        // a device with no mail app: the game goes on
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals("MetaPlatform", plat(InvokeParam.MP_MAIL_US, "{\"email\":\"a@b.c\",\"copyto\":\"\",\"subject\":\"s\",\"text\":\"t\"}"));
    }

    @Test
    public void deviceFacts() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
        // MP_GETIEMIKEY answers the secure ANDROID_ID setting.
        assertEquals("abc123", plat(InvokeParam.MP_GETIEMIKEY, ""));
        plat(InvokeParam.MP_VIBRATE, "300");
        // MP_VIBRATE takes its milliseconds as text.
        assertEquals(300, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "copied"));
        assertEquals("copied", plat(InvokeParam.MP_CLIPBOARD, ""));
        // The default locale is JVM-wide, so the test saves it and restores it after checking that
        // CHINA gives true and US false.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.CHINA);
        assertEquals("true", plat(InvokeParam.MP_GETISCHINESEUSER, ""));
        Locale.setDefault(Locale.US);
        assertEquals("false", plat(InvokeParam.MP_GETISCHINESEUSER, ""));
        Locale.setDefault(locale);
        assertEquals("MetaSDK 1.0", plat(InvokeParam.MP_GET_MAIL_SUBJECT, ""));
    }

    @Test
    public void localNoticePostsAndCancels() throws Exception {
        // delayTim is in seconds: 60 schedules the alarm 60000 ms ahead, and the check allows up
        // to a second between scheduling and reading the clock.
        plat(InvokeParam.MP_ADD_LOCALNOTICE, "{\"key\":\"daily\",\"content\":\"Come back!\",\"delayTim\":60,\"badgeNum\":1}");
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= System.currentTimeMillis() + 59000);
        // The alarm is fired by hand; its broadcast posts a notification with the content as its
        // text.
        alarm.operation.send();
        idle();
        NotificationManager notices = activity.getSystemService(NotificationManager.class);
        assertEquals("Come back!", shadowOf(notices).getAllNotifications().get(0)
                .extras.getString("android.text"));
        // Removing by key leaves no scheduled alarm.
        plat(InvokeParam.MP_REMOVE_LOCALNOTICE, "daily");
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void onlineSettingsUrlsTrackerAndItemKey() {
        // shareLink is returned as served, and a moreGame link that is set makes MP_HAVEMOREGAME
        // true and MP_MOREGAME open it.
        assertEquals("http://127.0.0.1/share", plat(InvokeParam.MP_GETSHARELINK, ""));
        assertEquals("true", plat(InvokeParam.MP_HAVEMOREGAME, ""));
        plat(InvokeParam.MP_MOREGAME, "");
        assertEquals("http://127.0.0.1/more", opened().getDataString());
        // MP_GET_PARAM_FROM_SERVER returns the named value of a part when given JSON text, but
        // given a plain URL it opens it and returns MetaPlatform.
        assertEquals("1", plat(InvokeParam.MP_GET_PARAM_FROM_SERVER, "{\"partName\":\"MetaPlatform\",\"name\":\"popRate\"}"));
        assertEquals("MetaPlatform", plat(InvokeParam.MP_GET_PARAM_FROM_SERVER, "http://127.0.0.1/page"));
        assertEquals("http://127.0.0.1/page", opened().getDataString());
        plat(InvokeParam.MP_ACTION_URL, "http://127.0.0.1/url");
        assertEquals("http://127.0.0.1/url", opened().getDataString());
        plat(InvokeParam.MP_GOGLTRACKER, "{\"screenName\":\"menu\",\"category\":\"ui\",\"action\":\"tap\",\"label\":\"play\",\"value\":1}");
        // The tracker fields are logged space-separated, in the order screenName, category,
        // action, label, value, under the tag xMetaSdk_027.
        assertTrue(ShadowLog.getLogsForTag("xMetaSdk_027").stream().anyMatch(l -> l.msg.equals("Tracker menu ui tap play 1")));
        assertEquals("MetaSDK", plat(InvokeParam.MP_GETITEMKEY, "app_name"));
    }

    @Test
    public void statisticsAndRemoveAds() {
        // mb_statistics trace: MP_EVENTCOUNT adds 1 and MP_EVENTCALC adds 3, so jump holds 4. A
        // level status of msfinishlevel counts into level_finish_4, while any other status stores
        // no key, hence two keys.
        plat(InvokeParam.MP_EVENTCOUNT, "jump");
        plat(InvokeParam.MP_EVENTCALC, "{\"event\":\"jump\",\"number\":3}");
        plat(InvokeParam.MP_LEVEL_ANALYSIS, "{\"level\":\"4\",\"status\":\"msfinishlevel\"}");
        plat(InvokeParam.MP_LEVEL_ANALYSIS, "{\"level\":\"4\",\"status\":\"other\"}");
        SharedPreferences counts = activity.getSharedPreferences("mb_statistics", 0);
        assertEquals(4, counts.getInt("jump", 0));
        assertEquals(1, counts.getInt("level_finish_4", 0));
        assertEquals(2, counts.getAll().size());
        assertEquals("false", plat(InvokeParam.MP_ISREMOVEADS, ""));
        // MP_REMOVEADS turns MP_ISREMOVEADS from false to true.
        plat(InvokeParam.MP_REMOVEADS, "");
        assertEquals("true", plat(InvokeParam.MP_ISREMOVEADS, ""));
    }

    /**
     * Losing focus leaves the flags alone; regaining it sets the fullscreen flag through a post
     * that idle runs.
     */
    @Test
    public void focusRestoresFullScreen() {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(0);
        MetaPlatform.onWindowFocusChanged(false);
        assertEquals(0, decor.getSystemUiVisibility());
        MetaPlatform.onWindowFocusChanged(true);
        idle();
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
    }
}
