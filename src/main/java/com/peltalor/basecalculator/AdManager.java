package com.peltalor.basecalculator;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Creates ad views and initializes the ads library.
 * <p/>
 * The input is a context, so that can be the application or an activity.
 */
public abstract class AdManager {

    /**
     * Used for alpha and beta builds, and also whenever the matching id resource is absent: the
     * test app id and the test banner unit.
     */
    private static final String ADMOB_APP_ID_TEST = "ca-app-pub-3940256099942544~3347511713";  // for alpha and beta versions
    private static final String ADMOB_ID_TEST = "ca-app-pub-3940256099942544/6300978111";  // for alpha and beta versions
    public static String ADMOB_ID;

    /**
     * Set once per process, so later calls to initializeAds skip MobileAds.initialize.
     */
    private static boolean initialized = false;


    public static View getSmartBannerAdView(Context context) {
        AdView mAdView = new AdView(context);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getAdMobBannerUnit(context));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return mAdView;
    }

    public static void initializeAds(Context context) {
        if (initialized)
            return;
        MobileAds.initialize(context, getAdMobId(context));
        initialized = true;
    }

    private static String getAdMobId(Context context) {
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Couldn't find package
            e.printStackTrace();
        }
        // Lowercased so names like "Beta" still match. If the package lookup fails, the name stays
        // empty and counts as a release build.
        version = version.toLowerCase();
        // getIdentifier returns 0 when no such string exists, which selects the test id below.
        int id = context.getResources().getIdentifier("ADMOB_ID", "string", context.getPackageName());
        if (version.contains("alpha") || version.contains("beta") || id == 0)
            return ADMOB_APP_ID_TEST;
        return context.getResources().getString(id);
    }

    private static String getAdMobBannerUnit(Context context) {
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Couldn't find package
            e.printStackTrace();
        }
        version = version.toLowerCase();
        // The same rules apply as in getAdMobId, with a different resource name.
        int id = context.getResources().getIdentifier("ADMOB_BANNER_UNIT", "string", context.getPackageName());
        if (version.contains("alpha") || version.contains("beta") || id == 0)
            return ADMOB_ID_TEST;
        return context.getResources().getString(id);
    }
}
