/*
 * Defines a length conversion calculator built on GenericConverter. A static table pairs each
 * unit's string resource with a factor and a flag. Two nested containers turn that table into
 * "from" and "to" spinners: one over the flagged subset, one over every unit. The constructor
 * registers both containers and adds a type spinner, a container-controlled slot and a float input
 * field. At calculation time, returnCalculation reads the type spinner's stored value from the
 * Bundle to pick a container key, then hands that key and the shared table to
 * standardReturnCalculation.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.LinkedList;

/**
 * Holds LENGTH_Calculator as a static nested class and adds no members of its own.
 */
class LengthConverter extends BaseCalculators {

    static class LENGTH_Calculator extends GenericConverter {

        /**
         * These keys link returnCalculation's choice to the registered containers: each equals the
         * calcKey set in one container's constructor and appears in the list given to control "2".
         */
        static final String LENGTH_COMMMON_CONTAINER = "_LENGTH_COMMMON_CONTAINER";
        static final String LENGTH_RARE_CONTAINER = "_LENGTH_RARE_CONTAINER";
        // Factors are in meters per unit
        private static final LinkedList<GenericConverter.unitType> unitTypes = new LinkedList<GenericConverter.unitType>() {
            {
                // The list is filled by an anonymous subclass's instance initializer when the
                // class initializes, and both containers and every calculation share it. Because
                // all factors share one base, the ratio of two relates their units, e.g. 1609.344
                // / 0.3048 = 5280 feet per mile.
                add(new unitType(R.string.LENGTH_angstrom, 1e-10, false));
                add(new unitType(R.string.LENGTH_arms_length, 0.7, false));
                add(new unitType(R.string.LENGTH_astronomical_unit, 149597870691.0, false));
                add(new unitType(R.string.LENGTH_attometer, 1e-18, false));
                add(new unitType(R.string.LENGTH_bamboo, 3.2, false));
                add(new unitType(R.string.LENGTH_barleycorn, 0.0085, false));
                add(new unitType(R.string.LENGTH_button_measure, 0.000635, false));
                add(new unitType(R.string.LENGTH_cable_us, 219.45600000000002, false));
                add(new unitType(R.string.LENGTH_cable_british, 185.3184, false));
                add(new unitType(R.string.LENGTH_caliber, 0.000254, false));
                // The third argument is true for only eight entries: centimeter, foot, inch,
                // kilometer, meter, mile, millimeter and yard. The common container builds its
                // spinners with getCommonTypes over this list, while the rare one uses
                // getAllTypes.
                add(new unitType(R.string.LENGTH_centimeter, 0.01, true));
                add(new unitType(R.string.LENGTH_click_us_military, 1e3, false));
                add(new unitType(R.string.LENGTH_cubit_english, 0.4572, false));
                add(new unitType(R.string.LENGTH_decimeter, 0.1, false));
                add(new unitType(R.string.LENGTH_dekameter, 10.0, false));
                add(new unitType(R.string.LENGTH_exameter, 1e18, false));
                add(new unitType(R.string.LENGTH_fathom, 1.8288000000000002, false));
                add(new unitType(R.string.LENGTH_feet_international_us, 0.3048, false));
                // The 3937.0 literal makes this floating-point division, about 0.3048006; written
                // as 1200 / 3937 it would be integer division and yield 0.
                add(new unitType(R.string.LENGTH_feet_survey, 1200 / 3937.0, false));
                add(new unitType(R.string.LENGTH_femtometer, 1e-15, false));
                // Several units appear under different names with the same factor, such as
                // femtometer and fermi here, or klick and the military click; each is its own
                // spinner entry.
                add(new unitType(R.string.LENGTH_fermi, 1e-15, false));
                add(new unitType(R.string.LENGTH_foot, 0.3048, true));
                add(new unitType(R.string.LENGTH_foot_survey, 1200 / 3937.0, false));
                add(new unitType(R.string.LENGTH_hectometer, 100.0, false));
                add(new unitType(R.string.LENGTH_inch, 0.025400000000000002, true));
                add(new unitType(R.string.LENGTH_kilometer, 1e3, true));
                add(new unitType(R.string.LENGTH_klick, 1.0 * 1e3, false));
                add(new unitType(R.string.LENGTH_league_nautical, 3 * 1852.0, false));
                add(new unitType(R.string.LENGTH_league_uk_nautical, 5559.552, false));
                add(new unitType(R.string.LENGTH_league_uk, 4828.0, false));
                add(new unitType(R.string.LENGTH_league_us_statute, 4828.0417, false));
                add(new unitType(R.string.LENGTH_light_year, 9.461e15, false));
                add(new unitType(R.string.LENGTH_megameter, 1e6, false));
                add(new unitType(R.string.LENGTH_meter, 1.0, true));
                add(new unitType(R.string.LENGTH_metric_mile, 1500.0, false));
                add(new unitType(R.string.LENGTH_metric_mile_high_school, 1600.0, false));
                add(new unitType(R.string.LENGTH_microinch, 2.54e-8, false));
                add(new unitType(R.string.LENGTH_micrometer, 1e-6, false));
                add(new unitType(R.string.LENGTH_micromicron, 1e-12, false));
                add(new unitType(R.string.LENGTH_micron, 1e-6, false));
                add(new unitType(R.string.LENGTH_mil, 2.54e-5, false));
                add(new unitType(R.string.LENGTH_mile_international, 1609.344, false));
                add(new unitType(R.string.LENGTH_mile_nautical_international, 1852.0, false));
                add(new unitType(R.string.LENGTH_mile_nautical_uk, 1853.1840000000002, false));
                add(new unitType(R.string.LENGTH_mile_nautical_us, 1852.0, false));
                add(new unitType(R.string.LENGTH_mile, 1609.344, true));
                add(new unitType(R.string.LENGTH_mile_survey_us, 1609.3472186944373, false));
                add(new unitType(R.string.LENGTH_millimeter, 0.001, true));
                add(new unitType(R.string.LENGTH_millimicron, 1e-9, false));
                add(new unitType(R.string.LENGTH_myriameter, 10000.0, false));
                add(new unitType(R.string.LENGTH_nail, 0.05715, false));
                add(new unitType(R.string.LENGTH_nanometer, 1e-9, false));
                add(new unitType(R.string.LENGTH_pace_great, 1.524, false));
                add(new unitType(R.string.LENGTH_pace_roman, 1.48, false));
                add(new unitType(R.string.LENGTH_paris_foot, 0.3248406, false));
                add(new unitType(R.string.LENGTH_parsec, 3.0856774878504976e16, false));
                add(new unitType(R.string.LENGTH_petameter, 1e15, false));
                add(new unitType(R.string.LENGTH_pica, 0.0042175176, false));
                add(new unitType(R.string.LENGTH_picometer, 1e-12, false));
                add(new unitType(R.string.LENGTH_pole, 5.0292, false));
                add(new unitType(R.string.LENGTH_quadrant, 1.00013e7, false));
                add(new unitType(R.string.LENGTH_quarter, 402.336, false));
                add(new unitType(R.string.LENGTH_range, 9656.083312166624, false));
                add(new unitType(R.string.LENGTH_rod_international, 5.0292, false));
                add(new unitType(R.string.LENGTH_rod_survey, 5.029210058420117, false));
                add(new unitType(R.string.LENGTH_rope, 3.7783, false));
                add(new unitType(R.string.LENGTH_royal_foot, 0.3248406, false));
                add(new unitType(R.string.LENGTH_span, 0.2286, false));
                add(new unitType(R.string.LENGTH_stadium, 185.0, false));
                add(new unitType(R.string.LENGTH_step, 0.762, false));
                add(new unitType(R.string.LENGTH_stick, 3.048, false));
                add(new unitType(R.string.LENGTH_story, 3.3, false));
                add(new unitType(R.string.LENGTH_yard, 0.9144, true));
                add(new unitType(R.string.LENGTH_yoctometer, 1e-24, false));
                add(new unitType(R.string.LENGTH_yottameter, 1e24, false));
                add(new unitType(R.string.LENGTH_zeptometer, 1e-21, false));
                add(new unitType(R.string.LENGTH_zettameter, 1e21, false));
            }
        };

        @Override
        public String returnCalculation(Bundle args, Context context) {
            // Delegates with an empty postKey, so the type spinner is read under the plain key
            // "1".
            return returnCalculation(args, context, "");
        }

        @Override
        public String returnCalculation(Bundle args, Context context, String postKey) {
            // A stored value of 0 for control "1" selects the common container, and 0 is also the
            // default when the key is absent. Any other value selects the rare one, e.g. a stored
            // 1 gives LENGTH_RARE_CONTAINER.
            String containerKey = (args.getInt("1" + postKey, 0) == 0) ? LENGTH_COMMMON_CONTAINER : LENGTH_RARE_CONTAINER;
            return standardReturnCalculation(args, context, postKey, containerKey, unitTypes);
        }

        LENGTH_Calculator() {
            tags.add(ConversionCalculators.TAG_DIMENSIONS);
            calcKey = "_LENGTH";
            spinnerKey = R.string.LENGTH_spinner;
            calculatorTitle = R.string.LENGTH_title;
            calcBlankAnswer = R.string.CONVERT_blank_answer;

            // Both containers are registered here; their calcKey values are the two keys that
            // control "2" lists below.
            registerContainer(new LENGTH_Common_Container());
            registerContainer(new LENGTH_Rare_Container());

            // Type spinner "1" offers the common/rare choice from CONVERT_common_types with index
            // 0 preselected, and names "2" as the control it drives; returnCalculation tests its
            // stored index.
            addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_types, R.array.CONVERT_common_types, 0, true, new String[]{"2"});
            // The container keys are listed common first, the same order returnCalculation uses
            // when it maps index 0 to the common container.
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "LENGTH_CONTAINER", new String[]{LENGTH_COMMMON_CONTAINER, LENGTH_RARE_CONTAINER});
            // Field "3" is the float input for the amount to convert and is passed UNIT_NONE.
            addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_FLOAT, R.string.CONVERT_number, "UNIT_NONE");
        }

        /**
         * Both of its spinners are filled from getCommonTypes over the shared table, and each is
         * alphabetized.
         */
        static class LENGTH_Common_Container extends base_Calculator {
            private LENGTH_Common_Container() {
                calcKey = LENGTH_COMMMON_CONTAINER;
                // Both spinners start at index 0 and pass an empty array, unlike the type spinner,
                // which names control "2". appendControl refers to the spinner by key "1", so it
                // follows the addControl that creates it.
                addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, getCommonTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);
                addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, getCommonTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);
            }
        }

        /**
         * Same layout as the common container, but both spinners are fed getAllTypes, so every
         * table entry is offered.
         */
        static class LENGTH_Rare_Container extends base_Calculator {
            private LENGTH_Rare_Container() {
                calcKey = LENGTH_RARE_CONTAINER;
                addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, getAllTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);
                addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, getAllTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);
            }
        }

    }
}
