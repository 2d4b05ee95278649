/*
 * Stand-in for the ads library's MobileAds (play-services-ads is not served here). It records
 * the app id it was started with and contacts no server.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private static String appId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
