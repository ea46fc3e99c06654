/*
 * Picks and caches the single platform object. The first sharePlatform call reads currPlatform and
 * builds a PlatformDragon for "dragon" in any letter case, or a plain PlatformBase for any other
 * value.
 */
package com.zalribex.sdk;

import com.zalribex.sdk.dragon.PlatformDragon;

/**
 * Android平台/渠道分类处理类
 */

public class PlatformAndroid {
    //是否龙腾渠道
    public final static String PlatformDrgon = "dragon";
    public final static String PlatformYJ = "YJ";

    /**
     * Must be set before the first sharePlatform call; later changes do not replace the cached
     * instance.
     */
    public static String currPlatform = PlatformDrgon;

    private static PlatformBase platform = null;
    public synchronized static PlatformBase sharePlatform(){
        if (platform != null) {
            return platform;
        }

        if (platform == null) {
            if (PlatformDrgon.equalsIgnoreCase(currPlatform)) {
                platform = new PlatformDragon();
            } else {
                platform = new PlatformBase();
            }
        }
        return platform;
    }
}
