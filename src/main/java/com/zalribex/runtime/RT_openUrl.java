/*
 * Passes the raw request string, unparsed, straight to Utils.openUrl.
 */
package com.zalribex.runtime;

import com.zalribex.Utils;

public class RT_openUrl extends RuntimeIface {
    public RT_openUrl() {
        name = "openUrl";
    }

    public void callback(String msg) {
        Utils.openUrl(msg);
    }
}
