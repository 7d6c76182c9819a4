package com.draretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import com.draretro.fun.utility.json.JSONArray;
import com.draretro.fun.utility.json.JSONObject;
import com.draretro.metabase.MetaBase;
import com.draretro.metabase.server.ResourceHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BaseTest extends GameTest {
    @Test
    public void startUpReadsAdIntervals() {
        assertEquals(2, MetaBase.setPauseTimes);
        assertEquals(3, MetaBase.setOverTimes);
        assertEquals(0, ResourceHelper.getParamValue(activity, "PRODUCT_ADTIME_ABSENT"));
    }

    @Test
    public void invokeGameRunsOnUiThread() throws Exception {
        Thread[] ranOn = new Thread[1];
        Thread game = new Thread(() -> MetaBase.invokeGame(() -> ranOn[0] = Thread.currentThread()));
        game.start();
        game.join();
        idle();
        assertEquals(Looper.getMainLooper().getThread(), ranOn[0]);
    }

    @Test
    public void resourcesByName() {
        assertEquals("2", MetaBase.getParamFromGame(activity, "PRODUCT_ADTIME_PUASE"));
        assertEquals("", MetaBase.getParamFromGame(activity, "absent"));
        assertNotEquals(0, MetaBase.getStringIdFromGame(activity, "PRODUCT_ID_VG"));
        assertEquals(0, MetaBase.getStringIdFromGame(activity, "absent"));
        assertEquals(0, MetaBase.getLayoutIdFromGame(activity, "absent"));
        assertEquals(0, MetaBase.getViewIDFromGame(activity, "absent"));
    }

    @Test
    public void onlineSettingsFromServer() throws Exception {
        HttpServer server = serve("Game", "{\"lives\":\"5\",\"name\":\"x\",\"bonus\":7}");
        try {
            assertEquals("x", MetaBase.getParamsFromServer(activity, "Game").get("name"));
            assertEquals("x", MetaBase.getParamFromServer(activity, "Game", "name"));
            assertEquals("", MetaBase.getParamFromServer(activity, "Game", "absent"));
            assertEquals(7, MetaBase.getParamValueFromServer(activity, "Game", "bonus"));
            assertEquals(0, MetaBase.getParamValueFromServer(activity, "Game", "name"));
        } finally {
            server.stop(0);
        }
        // kept for the run once fetched; an unreachable server answers empty
        assertEquals(5, MetaBase.getParamValueFromServer(activity, "Game", "lives"));
        assertTrue(MetaBase.getParamsFromServer(activity, "Other").isEmpty());
        assertEquals("", MetaBase.getParamFromServer(activity, "Other", "name"));
    }

    @Test
    public void decompressUnpacksZip() throws Exception {
        File dir = Files.createTempDirectory("zip").toFile();
        File zip = new File(dir, "a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("levels/1.txt"));
            out.write("level one".getBytes());
        }
        File out = new File(dir, "out");
        assertEquals(out.getPath(), MetaBase.decompress(zip, out));
        assertEquals("level one", new String(Files.readAllBytes(new File(out, "levels/1.txt").toPath())));
        assertEquals("", MetaBase.decompress(new File(dir, "absent.zip"), out));
    }

    @Test
    public void connectedToInternet() {
        assertTrue(MetaBase.isConnectedToInternet(activity));
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(MetaBase.isConnectedToInternet(activity));
    }

    @Test
    public void jsonText() {
        JSONObject inner = new JSONObject();
        inner.put("say", "a \"b\"\\\n");
        JSONArray list = new JSONArray();
        list.addAll(Arrays.asList(1, 2.5, true, null, inner, Arrays.asList("x")));
        JSONObject outer = new JSONObject();
        outer.put("list", list);
        assertEquals("{\"list\":[1,2.5,true,null,{\"say\":\"a \\\"b\\\"\\\\\\u000a\"},[\"x\"]]}",
                outer.toString());
        JSONObject nullValue = new JSONObject();
        nullValue.put("n", null);
        assertEquals("{\"n\":null}", nullValue.toJsonString());
        assertEquals("null", JSONArray.toJsonString(null));
        assertEquals("[]", new JSONArray().toString());
    }
}
