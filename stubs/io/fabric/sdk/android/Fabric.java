/*
 * Stand-in for Fabric (crash reporting set-up; not served here). It keeps the kits it was given
 * and sends nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class Fabric {

    private static List<Kit> kits;

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        Fabric.kits = Arrays.asList(kits);
    }
}
