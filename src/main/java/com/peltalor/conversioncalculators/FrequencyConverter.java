/*
 * Converts a cyclic or rotational frequency between units by scaling through hertz, where one
 * revolution per second equals 1. It uses a single full unit list and no containers. The
 * constructor adds from and to spinners "1" and "2" and a number field "3", and returnCalculation
 * hands the table to the shared standardReturnCalculation.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.LinkedList;

@SuppressWarnings("unused")
class FrequencyConverter extends BaseCalculators {

    static class FREQUENCY_Calculator extends GenericConverter {

        static final String KEY_FREQUENCY_TITLE = "_FREQUENCY";

        /**
         * Factors are hertz per unit: a degree per second is 1/360, a radian per second is 1/(2π)
         * ≈ 0.159155, and the per-minute and per-hour forms divide again by 60 and 3600. Every
         * flag is false, so getCommonTypes would give an empty array, but only getAllTypes is
         * used.
         */
        private static final LinkedList<unitType> unitTypes = new LinkedList<unitType>() {{
            add(new unitType(R.string.FREQUENCY_degree_hour, 7.716049382716049E-7D, false));
            add(new unitType(R.string.FREQUENCY_degree_minute, 4.6296296296296294E-5D, false));
            add(new unitType(R.string.FREQUENCY_degree_second, 0.002777777777777778D, false));
            add(new unitType(R.string.FREQUENCY_gigahertz, 1E9, false));
            add(new unitType(R.string.FREQUENCY_hertz, 1D, false));
            add(new unitType(R.string.FREQUENCY_kilohertz, 1E3, false));
            add(new unitType(R.string.FREQUENCY_megahertz, 1E6, false));
            add(new unitType(R.string.FREQUENCY_millihertz, 1D/1000, false));
            add(new unitType(R.string.FREQUENCY_radian_hour, 4.420970662129218E-5D, false));
            add(new unitType(R.string.FREQUENCY_radian_minute, 0.002652582373823553D, false));
            add(new unitType(R.string.FREQUENCY_radian_second, 0.15915494327375637D, false));
            add(new unitType(R.string.FREQUENCY_revolution_hour, 1D/3600, false));
            add(new unitType(R.string.FREQUENCY_revolution_minute, 1D/60, false));
            add(new unitType(R.string.FREQUENCY_revolution_second, 1D, false));
            // Same factor as revolution_minute; 60 rpm to hertz gives about 1, formatted as
            // 1.00000 and trimmed to 1.
            add(new unitType(R.string.FREQUENCY_rpm, 0.016666666666666666D, false));
            add(new unitType(R.string.FREQUENCY_terrahertz, 1E12, false));
        }};

        @Override
        public String returnCalculation(Bundle savedState, Context context) {
            return returnCalculation(savedState, context, "");
        }

        @Override
        public String returnCalculation(Bundle savedState, Context context, String mapRef) {
            return standardReturnCalculation(savedState, context, mapRef, "", unitTypes);
        }

        FREQUENCY_Calculator() {
            tags.add(ConversionCalculators.TAG_DYNAMICS);
            // The title constant also serves as calcKey, while the calculation itself passes an
            // empty key.
            calcKey = KEY_FREQUENCY_TITLE;
            spinnerKey = R.string.FREQUENCY_spinner;
            calculatorTitle = R.string.FREQUENCY_title;
            calcBlankAnswer = R.string.CONVERT_blank_answer;
            addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, getAllTypes(unitTypes), 0, false, new String[]{});
            appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);
            addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, getAllTypes(unitTypes), 0, false, new String[]{});
            appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);
            addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_FLOAT, R.string.CONVERT_number, "UNIT_NONE");
        }
    }
}
