/*
 * Stand-in for the DataEye analytics SDK's DCEvent: each call is logged under the tag "DataEye"
 * with its arguments; nothing is sent.
 */
package com.dataeye;

import android.util.Log;

public class DCEvent {

    public static void onEvent(String eventId) {
        Log.d("DataEye", "DCEvent.onEvent " + eventId);
    }
}
