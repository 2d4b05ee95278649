/*
 * Supplies the shared conversion machinery for the converters: a unit record, a lookup that
 * converts an amount between two saved unit names, number formatting, and helpers that turn a unit
 * table into arrays of name resources for spinners. Each subclass keeps a static table of unitType
 * entries and calls standardReturnCalculation from returnCalculation. Each subclass also feeds
 * getAllTypes or getCommonTypes output to its spinner controls.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

public abstract class GenericConverter extends BaseCalculators.base_Calculator {

    /**
     * name is a string resource id, conversion is the size of one unit in the converter's base
     * unit, and common puts the unit into getCommonTypes.
     */
    protected static class unitType {
        protected int name;
        boolean common = false;
        double conversion;

        unitType(int name, double conversion, boolean common) {
            this.name = name;
            this.common = common;
            this.conversion = conversion;
        }
    }

    public abstract String returnCalculation(Bundle savedState, Context context, String mapRef);

    /**
     * Gives fewer decimals as the value grows: none above 100000, one above 10000, and so on up to
     * four above 10, each with locale grouping, so 12345.678 becomes 12,345.7. Negative values and
     * anything up to 10 take the %g branch.
     */
    static String formatConversion(double o) {
        String s;
        DecimalFormat df;
        if (o > 100000) {
            df = new DecimalFormat("#");
            df.setGroupingUsed(true);
            df.setGroupingSize(3);
            s = df.format(o);
        } else if (o > 10000) {
            df = new DecimalFormat("#.#");
            df.setGroupingUsed(true);
            df.setGroupingSize(3);
            s = df.format(o);
        } else if (o > 1000) {
            df = new DecimalFormat("#.##");
            df.setGroupingUsed(true);
            df.setGroupingSize(3);
            s = df.format(o);
        } else if (o > 100) {
            df = new DecimalFormat("#.###");
            df.setGroupingUsed(true);
            df.setGroupingSize(3);
            s = df.format(o);
        } else if (o > 10) {
            df = new DecimalFormat("#.####");
            df.setGroupingUsed(true);
            df.setGroupingSize(3);
            s = df.format(o);
        } else {
            // strip trailing zeros and a trailing decimal point from non-exponent output
            s = String.format(Locale.getDefault(), "%4g", o);
            // For example, 0.5 formats as 0.500000 and trims to 0.5. Exponent output such as
            // 2.50000e-07 is kept as is, and a locale with a decimal comma produces no '.', so
            // nothing is trimmed.
            while (s != null && s.length() > 1 && s.contains(".") && !s.contains("e")) {
                if (s.charAt(s.length() - 1) == '.' || s.charAt(s.length() - 1) == '0') {
                    s = s.substring(0, s.length() - 1);
                } else {
                    break;
                }
            }
        }
        return s;
    }

    static String standardReturnCalculation(Bundle savedState, Context context, String mapRef, String calcKey, LinkedList<unitType> unitTypes) {
        String typeFrom = savedState.getString("1_KEY_SPINNER_STRING" + calcKey + mapRef, "");
        String typeTo = savedState.getString("2_KEY_SPINNER_STRING" + calcKey + mapRef, "");
        double valueFrom = savedState.getDouble("3" + mapRef, 0);
        double answer = 0;
        double scaleTo = 0;
        double scaleFrom = 0;
        // Matching uses the resolved text of each name resource. When nothing matches, the scale
        // stays 0, so an unknown from-unit gives 0, and an unknown to-unit divides by zero, which
        // for doubles yields NaN or infinity rather than an exception.
        for (unitType type : unitTypes) {
            if (typeFrom.equals(context.getResources().getString(type.name))) {
                scaleFrom = type.conversion;
            }
            if (typeTo.equals(context.getResources().getString(type.name))) {
                scaleTo = type.conversion;
            }
        }
        //recalculate to the base, divide by the target
        answer = (valueFrom * scaleFrom) / scaleTo;
        return String.format(context.getResources().getString(R.string.CONVERT_answer), formatConversion(answer));
    }

    /**
     * Returns null for a null or empty table but an empty array when no unit is flagged common,
     * whereas getAllTypes returns an empty array for an empty table.
     */
    static int[] getCommonTypes(LinkedList<unitType> unitTypes) {
        int[] names;
        if (unitTypes == null || unitTypes.size() == 0) {
            return null;
        } else {
            ArrayList<Integer> nameList = new ArrayList<>();
            for (unitType type : unitTypes) {
                if (type.common) {
                    nameList.add(type.name);
                }
            }
            names = new int[nameList.size()];
            for (int i = 0; i < nameList.size(); i++) {
                names[i] = nameList.get(i);
            }
        }
        return names;
    }

    static int[] getAllTypes(LinkedList<unitType> unitTypes) {
        int[] allNames;
        if (unitTypes == null) {
            allNames = null;
        } else {
            ArrayList<Integer> nameList = new ArrayList<>();
            for (unitType type : unitTypes) {
                nameList.add(type.name);
            }
            allNames = new int[nameList.size()];
            for (int i = 0; i < nameList.size(); i++) {
                allNames[i] = nameList.get(i);
            }
        }
        return allNames;
    }

    /**
     * Set by each converter to a string resource id.
     */
    public int spinnerKey;
}
