package com.draretro.metaads;

import com.draretro.metaplatform.a_2;

public class AdctionUrls {
    // the more-games link from the online settings
    public static String getUrl() {
        return a_2.e();
    }
}
