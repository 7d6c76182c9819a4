/*
 * Starts the library as a game would before every test. It builds and resumes a plain Activity,
 * initialises MetaBase, then MetaAds and MetaPlatform, and routes each game answer into answers as
 * the id, a space and the text. Helpers drain the main looper, pop started intents and serve one
 * settings part over local HTTP.
 */
package com.draretro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.draretro.metaads.MetaAds;
import com.draretro.metabase.MetaBase;
import com.draretro.metaplatform.MetaPlatform;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the library the way a game does, and collects the answers the game receives.
 */
public abstract class GameTest {
    /** The online switches and links; a part is kept for the run once fetched, so all tests serve the same. */
    protected static final String PLATFORM_SETTINGS = "{\"shareLink\":\"http://127.0.0.1/share\","
            + "\"popRate\":\"1\",\"menuRate\":\"0\",\"moreGame\":\"http://127.0.0.1/more\"}";

    protected Activity activity;
    protected final List<String> answers = new ArrayList<>();

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MetaBase.initMeta(activity);
        // An answer with id 10 and empty text is stored as "10 ".
        MetaBase.setUnityCallBack((id, text) -> answers.add(id + " " + text));
        MetaAds.initMeta();
        MetaPlatform.initMeta();
        // placement config is static: clear what an earlier test left
        MetaAds.invokePlat(2, "{\"width\":0,\"height\":0,\"x\":0,\"y\":0}");
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent opened() {
        // Robolectric removes the intent it returns, so each call gives the next one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A settings server on MB_SETTINGS_URL serving one part. */
    protected static HttpServer serve(String part, String json) throws IOException {
        // The port is fixed: a second server fails to bind while one runs, so callers stop theirs
        // in finally or @After.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        // Serves only the part's own path, e.g. /MetaPlatform.json.
        server.createContext("/" + part + ".json", exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
