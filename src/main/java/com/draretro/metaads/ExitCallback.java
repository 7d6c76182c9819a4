/*
 * Passed as the quit prompt's callback; sends MA_EXIT with empty content through
 * MetaAds.invokeGameInMainLooper.
 */
package com.draretro.metaads;

import com.draretro.metabase.InvokeParam;

/**
 * Run when the player confirms the quit prompt: tells the game MA_EXIT.
 */
public class ExitCallback implements Runnable {
    @Override
    public void run() {
        MetaAds.invokeGameInMainLooper(InvokeParam.MA_EXIT, "");
    }
}
