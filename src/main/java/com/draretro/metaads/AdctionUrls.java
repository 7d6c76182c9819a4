/*
 * Answers the "moreGame" link of the MetaPlatform online settings, through PlatformSettings.
 */
package com.draretro.metaads;

import com.draretro.metaplatform.PlatformSettings;

public class AdctionUrls {
    // the more-games link from the online settings
    public static String getUrl() {
        return PlatformSettings.getMoreGameLink();
    }
}
