/*
 * Runnable carrying one answer, an ID and its content, to the game; subclasses change where it
 * goes when no callback is set.
 */
package com.draretro.metaads;

import com.draretro.metabase.MetaBase;

/**
 * Hands an answer to the game: to its UnityCallBack when one is set, else to the native
 * invokeGame.
 */
public class InvokeGameTask implements Runnable {
    private final int nID;
    private final String methodContent;

    public InvokeGameTask(int nID, String methodContent) {
        this.nID = nID;
        this.methodContent = methodContent;
    }

    protected void invokeNative(int nID, String methodContent) {
        MetaAds.invokeGame(nID, methodContent);
    }

    @Override
    public void run() {
        // The callback is checked when the task runs, not when it is built, so one set in between
        // is used.
        if (MetaBase.getUnityCallBack() != null) {
            MetaBase.getUnityCallBack().invokeGame(nID, methodContent);
        } else {
            invokeNative(nID, methodContent);
        }
    }
}
