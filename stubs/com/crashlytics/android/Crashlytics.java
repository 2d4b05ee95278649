/*
 * Stand-in for Crashlytics (crash reporting; not served here). It reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
