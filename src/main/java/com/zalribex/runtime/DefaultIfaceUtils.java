/*
 * Registers the package-name, logger and URL-opening runtime interfaces in one call.
 */
package com.zalribex.runtime;

public class DefaultIfaceUtils {

    public static void registerIface() {
        new RT_getPackageName().init();
        new RT_Logger().init();
        new RT_openUrl().init();
    }
}
