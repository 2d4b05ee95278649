/*
 * Converts between area units using a table of fourteen units, each with a factor relative to the
 * square meter and a boolean flag. A type spinner chooses between two registered containers whose
 * From/To spinners are built from that table, one through getCommonTypes and one through
 * getAllTypes. returnCalculation turns the type spinner's saved position into the matching
 * container key and passes it, with the table, to standardReturnCalculation.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.LinkedList;

class AreaConverter extends BaseCalculators {

    static class AREA_Calculator extends GenericConverter {
        static final String AREA_COMMMON_CONTAINER = "_AREA_COMMMON_CONTAINER";
        static final String AREA_RARE_CONTAINER = "_AREA_RARE_CONTAINER";

        // Each unit's factor relative to the square meter
        private static final LinkedList<unitType> unitTypes = new LinkedList<unitType>() {{
            // The imperial factors check against each other: 43560 square feet at 0.09290304 give
            // exactly 4046.8564224, the acre. A square is 100 square feet, 640 acres give the
            // square mile's 2589988.11, and the square foot divided by 144 gives the square inch's
            // 0.00064516.
            add(new unitType(R.string.AREA_acre, 4046.8564224, true));
            add(new unitType(R.string.AREA_acre_survey, 4046.8726267200004, false));
            add(new unitType(R.string.AREA_centiare, 1.0, false));
            add(new unitType(R.string.AREA_section, 2.5899985E06, false));
            add(new unitType(R.string.AREA_square, 9.290304, false));
            add(new unitType(R.string.AREA_square_centimeter, 0.0001, false));
            add(new unitType(R.string.AREA_square_foot, 0.09290304, true));
            add(new unitType(R.string.AREA_square_foot_survey, 0.092903412, false));
            add(new unitType(R.string.AREA_square_inch, 0.0006451600000000001, true));
            add(new unitType(R.string.AREA_square_inch_survey, 0.0006451625833333334, false));
            add(new unitType(R.string.AREA_square_kilometer, 1E06, true));
            add(new unitType(R.string.AREA_square_meter, 1.0, true));
            add(new unitType(R.string.AREA_square_mile, 2.589988110336E06, true));
            add(new unitType(R.string.AREA_square_millimeter, 1e-06, false));
        }};

        AREA_Calculator() {
            super();

            tags.add(ConversionCalculators.TAG_DIMENSIONS);
            calcKey = "_AREA";
            spinnerKey = R.string.AREA_spinner;
            calculatorTitle = R.string.AREA_title;
            calcBlankAnswer = R.string.CONVERT_blank_answer;

            // Each container is registered under its calcKey. Control "2" below lists those keys
            // in the same order, common first and rare second.
            registerContainer(new AREA_Common_Container());
            registerContainer(new AREA_Rare_Container());

            // Spinner "1" takes its entries from R.array.CONVERT_common_types and names control
            // "2" as the control it drives.
            addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_types,
                    R.array.CONVERT_common_types, 0,
                    true, new String[]{"2"});

            // The order of these two keys must stay in step with the position test in
            // returnCalculation.
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "AREA_CONTAINER", new String[]{AREA_COMMMON_CONTAINER, AREA_RARE_CONTAINER});

            addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_FLOAT, R.string.CONVERT_number,
                    "UNIT_NONE");
        }

        public String returnCalculation(Bundle savedInstanceState, final Context context) {
            return returnCalculation(savedInstanceState, context, "");
        }

        /**
         * The container follows spinner "1"'s saved position, read under "1" + KEY. That is "1"
         * when the converter runs alone, or "1" followed by the KEY the combined calculator passes
         * in. Position 0, or no saved value at all, picks the common container; any other position
         * picks the rare one.
         */
        public String returnCalculation(final Bundle savedInstanceState, final Context context, final String KEY) {
            final String containerKey;

            if (0 == savedInstanceState.getInt("1" + KEY, 0))
                containerKey = AREA_COMMMON_CONTAINER;
            else
                containerKey = AREA_RARE_CONTAINER;

            return standardReturnCalculation(savedInstanceState, context, KEY, containerKey, unitTypes);
        }

        /**
         * Shows From/To spinners over getCommonTypes(unitTypes); it is chosen when spinner "1" is
         * at position 0.
         */
        static class AREA_Common_Container extends base_Calculator {
            private AREA_Common_Container() {
                super();

                calcKey = AREA_COMMMON_CONTAINER;

                addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from,
                        getCommonTypes(unitTypes), 0,
                        false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);

                addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to,
                        getCommonTypes(unitTypes), 0,
                        false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);
            }
        }

        /**
         * Has the same layout as the common container, but both spinners list
         * getAllTypes(unitTypes); it is chosen for any nonzero position.
         */
        static class AREA_Rare_Container extends base_Calculator {
            private AREA_Rare_Container() {
                super();

                calcKey = AREA_RARE_CONTAINER;

                addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from,
                        getAllTypes(unitTypes), 0,
                        false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);

                addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to,
                        getAllTypes(unitTypes), 0,
                        false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);
            }
        }
    }
}
