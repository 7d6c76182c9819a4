/*
 * Banner positions; each carries the Gravity that the banner's layout params take.
 */
package com.draretro.fun.ads;

import android.view.Gravity;

public enum AdBannerType {
    CENTER_BOTTOM(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

    public final int gravity;

    AdBannerType(int gravity) {
        this.gravity = gravity;
    }
}
