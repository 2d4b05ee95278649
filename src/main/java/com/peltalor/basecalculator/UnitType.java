package com.peltalor.basecalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The unit system chosen in the settings ("unit_preference") and the short unit names that the
 * calculators print beside their answers.
 */
public class UnitType {

    public static boolean isMetric(Context context) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPrefs.getString("unit_preference", "Imperial").equals("Metric");
    }

    /**
     * A string of digits is a hint resource id, not a unit, and gives "NONE". Unknown units and
     * UNIT_NONE give "".
     */
    public static String getUnitString(String unitType, Context context) {
        if (unitType == null)
            return "";
        if (unitType.matches("\\d+"))
            return "NONE";
        boolean metric = context != null && isMetric(context);
        switch (unitType) {
            case "UNIT_LENGTH":
                return metric ? "m" : "ft";
            case "UNIT_VOLUME":
                return metric ? "L" : "gal";
            case "UNIT_WEIGHT_LIGHT":
                return metric ? "g" : "oz";
            case "UNIT_WEIGHT_MEDIUM":
                return metric ? "kg" : "lbs";
            default:
                return "";
        }
    }
}
