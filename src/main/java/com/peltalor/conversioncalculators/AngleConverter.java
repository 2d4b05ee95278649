/*
 * Builds the angle converter from eight angle units, each with a factor relative to the radian.
 * Its From and To spinners both list every unit in the table, and a numeric field takes the value.
 * It has no common/rare split, so returnCalculation hands the saved state and the whole table to
 * the shared standardReturnCalculation with an empty container key.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.LinkedList;

class AngleConverter extends BaseCalculators {

    static class ANGLE_Calculator extends GenericConverter {
        static final String KEY_ANGLE_TITLE = "_ANGLE";

        // Each unit's factor relative to the radian
        private static final LinkedList<unitType> unitTypes = new LinkedList<unitType>() {{
            // The factors are consistent as fractions of a full turn: 6400 mils, 400 grads and 32
            // points each multiply out to 6.2832, the circle's factor. The minute is the degree
            // factor divided by 60, and the second is the minute divided by 60 again.
            add(new unitType(R.string.ANGLE_radian, 1.0, false));
            add(new unitType(R.string.ANGLE_mil, 0.0009817477042468104, false));
            add(new unitType(R.string.ANGLE_grad, 0.015707963267948967, false));
            add(new unitType(R.string.ANGLE_degree, 0.017453292519943295, false));
            add(new unitType(R.string.ANGLE_minute, 0.0002908882086657216, false));
            add(new unitType(R.string.ANGLE_second, 4.84813681109536e-06, false));
            add(new unitType(R.string.ANGLE_point, 0.19634954084936207, false));
            add(new unitType(R.string.ANGLE_circle, 6.283185307179586, false));
        }};

        ANGLE_Calculator() {
            super();

            tags.add(ConversionCalculators.TAG_DIMENSIONS);
            calcKey = KEY_ANGLE_TITLE;
            spinnerKey = R.string.ANGLE_spinner;
            calculatorTitle = R.string.ANGLE_title;
            calcBlankAnswer = R.string.CONVERT_blank_answer;

            // Both spinners are filled from the same full table and alphabetized, so their
            // on-screen order need not follow the list above.
            addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from,
                    getAllTypes(unitTypes), 0,
                    false, new String[0]);
            appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);

            addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to,
                    getAllTypes(unitTypes), 0,
                    false, new String[0]);
            appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);

            addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_FLOAT, R.string.CONVERT_number,
                    "UNIT_NONE");
        }

        /**
         * Used when the converter runs on its own, with an empty KEY. The combined
         * CONVERSION_Calculator instead calls the three-argument form with this converter's
         * calcKey, "_ANGLE".
         */
        public String returnCalculation(Bundle savedInstanceState, final Context context) {
            return returnCalculation(savedInstanceState, context, "");
        }

        public String returnCalculation(final Bundle savedInstanceState, final Context context, final String KEY) {
            return standardReturnCalculation(savedInstanceState, context, KEY, "", unitTypes);
        }
    }
}
