/*
 * Example host for the ad and platform library. It is an Activity that starts MetaBase and
 * registers itself as the UnityCallBack, so every answer meant for the game prints to standard
 * output. It then starts MetaAds and MetaPlatform, and passes its lifecycle, back key, focus
 * changes and activity results on to them.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draretro.metaads.MetaAds;
import com.draretro.metabase.MetaBase;
import com.draretro.metabase.engines.UnityCallBack;
import com.draretro.metaplatform.MetaPlatform;

/**
 * An example game Activity doing the host's part: it starts the library, hands in a
 * UnityCallBack that prints each answer, and forwards its lifecycle and activity results.
 */
public class ExampleGame extends Activity implements UnityCallBack {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MetaBase is started and given the callback before MetaAds and MetaPlatform start, so
        // whatever they answer from then on reaches invokeGame below.
        MetaBase.initMeta(this);
        MetaBase.setUnityCallBack(this);
        MetaAds.initMeta();
        MetaPlatform.initMeta();
    }

    @Override
    public void invokeGame(int nID, String methodContent) {
        System.out.println("  game receives: " + nID + " " + methodContent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MetaPlatform.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MetaAds.onResume(this);
    }

    @Override
    protected void onPause() {
        // Ads hear of the pause before super.onPause runs.
        MetaAds.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        MetaPlatform.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        MetaAds.onDestroy(this);
        MetaPlatform.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes only to MetaAds; super isn't called, so the default finish on back doesn't run
        // here.
        MetaAds.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        MetaPlatform.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MetaPlatform.onActivityResult(requestCode, resultCode, data);
    }
}
