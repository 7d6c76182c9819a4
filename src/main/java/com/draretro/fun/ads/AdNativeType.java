/*
 * Enum of native ad kinds, read through SDK.getNativeWithBanner and SDK.getNativeWithNgs.
 */
package com.draretro.fun.ads;

/**
 * The native ad kind the game picks: whether the banner shows beside it, and whether it may show
 * on a round that also shows a game ad.
 */
public enum AdNativeType {
    /**
     * Keeps the banner but stays off game-ad rounds; NATIVE_FULL is the reverse.
     */
    NATIVE_BANNER(true, false),
    NATIVE_FULL(false, true);

    public final boolean withBanner;
    public final boolean withGameAd;

    AdNativeType(boolean withBanner, boolean withGameAd) {
        this.withBanner = withBanner;
        this.withGameAd = withGameAd;
    }
}
