/*
 * Converts between density units using a table in which each unit carries a factor relative to the
 * gram per liter and a boolean flag. The table covers mass-per-volume combinations in metric,
 * imperial and US units, plus reference substances. A type spinner chooses between a common
 * container and a rare container, whose From/To spinners come from getCommonTypes and getAllTypes
 * of the same table. returnCalculation maps that spinner's saved position to a container key and
 * hands the key and table to standardReturnCalculation.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.LinkedList;

class DensityConverter extends BaseCalculators {

    static class DENSITY_Calculator extends GenericConverter {
        static final String DENSITY_COMMMON_CONTAINER = "_DENSITY_COMMMON_CONTAINER";
        static final String DENSITY_RARE_CONTAINER = "_DENSITY_RARE_CONTAINER";

        // Each unit's factor relative to the gram per liter
        private static final LinkedList<unitType> unitTypes = new LinkedList<unitType>() {{
            // Grain entries divide the grain's 0.06479891 g by the volume in liters. Per cubic
            // inch (0.016387064 L) that gives 3.95427, per US gallon (3.785411784 L) 0.0171181,
            // and per UK gallon (4.54609 L) 0.0142538.
            add(new unitType(R.string.DENSITY_grain_cubic_foot, 0.0022883519008934368, false));
            add(new unitType(R.string.DENSITY_grain_cubic_inch, 3.9542720847438586, false));
            add(new unitType(R.string.DENSITY_grain_gallon_uk, 0.014253767523300244, false));
            add(new unitType(R.string.DENSITY_grain_gallon_us, 0.017118060972917137, false));
            add(new unitType(R.string.DENSITY_grain_ounce_uk, 2.280602803728039, false));
            add(new unitType(R.string.DENSITY_grain_ounce_us, 2.1911118045333935, false));
            add(new unitType(R.string.DENSITY_grain_quart_uk, 0.057015070093200976, false));
            add(new unitType(R.string.DENSITY_grain_quart_us, 0.06847224389166855, false));
            // Several pairs describe the same density and carry equal factors: gram per cubic
            // centimeter and gram per milliliter, gram per cubic meter and gram per kiloliter.
            // Values such as 1000.0000000000001 equal 1000 within double rounding.
            add(new unitType(R.string.DENSITY_gram_cubic_centimeter, 1000.0000000000001, true));
            add(new unitType(R.string.DENSITY_gram_cubic_kilometer, 1e-12, false));
            add(new unitType(R.string.DENSITY_gram_cubic_meter, 0.001, false));
            add(new unitType(R.string.DENSITY_gram_cubic_millimeter, 1E06, false));
            add(new unitType(R.string.DENSITY_gram_kiloliter, 0.001, false));
            add(new unitType(R.string.DENSITY_gram_liter, 1.0, false));
            add(new unitType(R.string.DENSITY_gram_microliter, 1E06, false));
            add(new unitType(R.string.DENSITY_gram_milliliter, 1000.0000000000001, true));
            add(new unitType(R.string.DENSITY_hectogram_cubic_centimeter, 100000.00000000001, false));
            add(new unitType(R.string.DENSITY_hectogram_cubic_kilometer, 1e-10, false));
            add(new unitType(R.string.DENSITY_hectogram_cubic_meter, 0.1, false));
            // A cubic micrometer is 1e-15 L, so 100 g spread over it gives the hectogram per cubic
            // micrometer's 1E17.
            add(new unitType(R.string.DENSITY_hectogram_cubic_micrometer, 1E17, false));
            add(new unitType(R.string.DENSITY_hectogram_cubic_millimeter, 1E08, false));
            add(new unitType(R.string.DENSITY_hectogram_hectoliter, 1.0, false));
            add(new unitType(R.string.DENSITY_hectogram_kiloliter, 0.1, false));
            add(new unitType(R.string.DENSITY_hectogram_liter, 100.0, false));
            add(new unitType(R.string.DENSITY_hectogram_microliter, 1E08, false));
            add(new unitType(R.string.DENSITY_hectogram_milliliter, 100000.00000000001, false));
            add(new unitType(R.string.DENSITY_kilogram_cubic_centimeter, 1E06, false));
            add(new unitType(R.string.DENSITY_kilogram_cubic_kilometer, 1e-09, false));
            // The kilogram per cubic meter has factor 1.0, the same as the gram per liter, so
            // every factor also reads directly in kg/m³. For example, the kilogram per liter's
            // 1000 means 1000 kg/m³.
            add(new unitType(R.string.DENSITY_kilogram_cubic_meter, 1.0, true));
            add(new unitType(R.string.DENSITY_kilogram_cubic_micrometer, 9.999999999999999E17, false));
            add(new unitType(R.string.DENSITY_kilogram_cubic_millimeter, 9.999999999999999E08, false));
            add(new unitType(R.string.DENSITY_kilogram_kiloliter, 1.0, false));
            add(new unitType(R.string.DENSITY_kilogram_liter, 1000.0, true));
            add(new unitType(R.string.DENSITY_kilogram_microliter, 9.999999999999999E08, false));
            add(new unitType(R.string.DENSITY_kilogram_milliliter, 1E06, false));
            add(new unitType(R.string.DENSITY_kiloton_cubic_mile_uk, 0.00024376261570547588, false));
            add(new unitType(R.string.DENSITY_kiloton_cubic_mile_us, 0.00021764519259417486, false));
            add(new unitType(R.string.DENSITY_kiloton_cubic_yard_uk, 1.3289391780003363E06, true));
            add(new unitType(R.string.DENSITY_kiloton_cubic_yard_us, 1.1865528375003003E06, true));
            add(new unitType(R.string.DENSITY_kilotonne_cubic_kilometer, 0.001, false));
            add(new unitType(R.string.DENSITY_kilotonne_cubic_meter, 1E06, false));
            add(new unitType(R.string.DENSITY_kilotonne_kiloliter, 1E06, false));
            add(new unitType(R.string.DENSITY_kilotonne_liter, 1E09, false));
            add(new unitType(R.string.DENSITY_microgram_cubic_centimeter, 0.001, false));
            // The smallest factors come from the largest volumes. A microgram (1e-6 g) per cubic
            // kilometer (1e12 L) gives 1e-18, and a nanogram per cubic kilometer gives 1e-21.
            add(new unitType(R.string.DENSITY_microgram_cubic_kilometer, 1e-18, false));
            add(new unitType(R.string.DENSITY_microgram_cubic_meter, 1e-09, false));
            add(new unitType(R.string.DENSITY_microgram_cubic_micrometer, 1E09, false));
            // A microgram over a cubic millimeter is 1e-6 g over 1e-6 L, which is why this factor
            // is 1.0.
            add(new unitType(R.string.DENSITY_microgram_cubic_millimeter, 1.0, false));
            add(new unitType(R.string.DENSITY_microgram_cubic_nanometer, 1E18, false));
            add(new unitType(R.string.DENSITY_microgram_kiloliter, 1e-09, false));
            add(new unitType(R.string.DENSITY_microgram_liter, 1e-06, false));
            add(new unitType(R.string.DENSITY_microgram_microliter, 1.0, false));
            add(new unitType(R.string.DENSITY_microgram_milliliter, 0.001, false));
            add(new unitType(R.string.DENSITY_milligram_cubic_centimeter, 1.0, false));
            add(new unitType(R.string.DENSITY_milligram_cubic_kilometer, 9.999999999999999e-16, false));
            add(new unitType(R.string.DENSITY_milligram_cubic_meter, 1e-06, false));
            add(new unitType(R.string.DENSITY_milligram_cubic_millimeter, 999.9999999999999, true));
            add(new unitType(R.string.DENSITY_milligram_kiloliter, 1e-06, false));
            add(new unitType(R.string.DENSITY_milligram_liter, 0.001, false));
            add(new unitType(R.string.DENSITY_milligram_microliter, 999.9999999999999, false));
            add(new unitType(R.string.DENSITY_milligram_milliliter, 1.0, true));
            add(new unitType(R.string.DENSITY_nanogram_cubic_centimeter, 1e-06, false));
            add(new unitType(R.string.DENSITY_nanogram_cubic_kilometer, 1e-21, false));
            add(new unitType(R.string.DENSITY_nanogram_cubic_meter, 1e-12, false));
            add(new unitType(R.string.DENSITY_nanogram_cubic_millimeter, 0.001, false));
            add(new unitType(R.string.DENSITY_nanogram_kiloliter, 1e-12, false));
            add(new unitType(R.string.DENSITY_nanogram_liter, 1e-09, false));
            add(new unitType(R.string.DENSITY_nanogram_microliter, 0.001, false));
            add(new unitType(R.string.DENSITY_nanogram_milliliter, 1e-06, false));
            // Ounce entries use 28.349523125 g. Per cubic inch that is 28.3495 / 0.016387064 =
            // 1729.99, and per US gallon 7.48915.
            add(new unitType(R.string.DENSITY_ounce_cubic_foot, 1.0011539566408785, false));
            add(new unitType(R.string.DENSITY_ounce_cubic_inch, 1729.994037075438, true));
            add(new unitType(R.string.DENSITY_ounce_gallon_uk, 6.236023291443856, false));
            add(new unitType(R.string.DENSITY_ounce_gallon_us, 7.489151675651247, false));
            // Pound entries use 453.59237 g. Per cubic foot (28.316846592 L) that is 16.0185, per
            // cubic inch 27679.9, per US gallon 119.826, and per cubic yard (764.554858 L)
            // 0.59328.
            add(new unitType(R.string.DENSITY_pound_cubic_foot, 16.018463306254056, false));
            add(new unitType(R.string.DENSITY_pound_cubic_inch, 27679.904593207008, false));
            add(new unitType(R.string.DENSITY_pound_cubic_mile, 1.0882259629708744e-10, false));
            add(new unitType(R.string.DENSITY_pound_cubic_yard, 0.5932764187501501, false));
            add(new unitType(R.string.DENSITY_pound_gallon_uk, 99.7763726631017, true));
            add(new unitType(R.string.DENSITY_pound_gallon_us, 119.82642681041995, true));
            add(new unitType(R.string.DENSITY_tonne_cubic_kilometer, 1e-06, false));
            // The tonne per cubic meter and the tonne per kiloliter describe the same density,
            // 1000 g/L.
            add(new unitType(R.string.DENSITY_tonne_cubic_meter, 1000.0, true));
            add(new unitType(R.string.DENSITY_tonne_kiloliter, 1000.0, false));
            add(new unitType(R.string.DENSITY_tonne_liter, 1E06, false));
            // The last three entries name a substance rather than a unit pair. Their factors are
            // fixed densities in g/L: ice at 0 °C is 915, water at 20 °C is 998.2, and water at 4
            // °C is 1000, the same as the kilogram per liter.
            add(new unitType(R.string.DENSITY_ice_0c, 915.0, true));
            add(new unitType(R.string.DENSITY_water_20c, 998.2, true));
            add(new unitType(R.string.DENSITY_water_4c, 1000.0, false));
        }};

        DENSITY_Calculator() {
            super();

            // This is the only converter in this document tagged TAG_MATERIAL_PROPERTIES rather
            // than TAG_DIMENSIONS.
            tags.add(ConversionCalculators.TAG_MATERIAL_PROPERTIES);
            // When this converter runs inside the combined calculator, this key is the suffix
            // passed back in as KEY. spinnerKey is the label that the combined calculator both
            // lists and matches against.
            calcKey = "_DENSITY";
            spinnerKey = R.string.DENSITY_spinner;
            calculatorTitle = R.string.DENSITY_title;
            calcBlankAnswer = R.string.CONVERT_blank_answer;

            // The containers are registered by calcKey. Their order must match the key array of
            // control "2" and the position test in returnCalculation.
            registerContainer(new DENSITY_Common_Container());
            registerContainer(new DENSITY_Rare_Container());

            // The type spinner draws its entries from R.array.CONVERT_common_types and names
            // control "2" as the control it drives.
            addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_types,
                    R.array.CONVERT_common_types, 0,
                    true, new String[]{"2"});

            // Control "2" lists the container keys in order: common at index 0, rare at index 1.
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "DENSITY_CONTAINER",
                    new String[]{DENSITY_COMMMON_CONTAINER, DENSITY_RARE_CONTAINER});

            // Control "3" is the float input holding the value to convert, created with
            // "UNIT_NONE".
            addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_FLOAT, R.string.CONVERT_number,
                    "UNIT_NONE");
        }

        /**
         * Used when the converter runs on its own, with an empty KEY. The combined calculator
         * calls the three-argument form instead.
         */
        public String returnCalculation(Bundle savedInstanceState, final Context context) {
            return returnCalculation(savedInstanceState, context, "");
        }

        /**
         * The container is chosen from spinner "1"'s saved position, read under "1" + KEY: just
         * "1" when the converter runs alone, or "1" followed by the KEY passed in by the combined
         * calculator. Position 0, or a missing value, selects the common container; any other
         * value selects the rare one. The chosen key and the full table then go to
         * standardReturnCalculation.
         */
        public String returnCalculation(final Bundle savedInstanceState, final Context context, final String KEY) {
            final String containerKey;

            if (0 == savedInstanceState.getInt("1" + KEY, 0))
                containerKey = DENSITY_COMMMON_CONTAINER;
            else
                containerKey = DENSITY_RARE_CONTAINER;

            return standardReturnCalculation(savedInstanceState, context, KEY, containerKey, unitTypes);
        }

        /**
         * Both spinners are built from getCommonTypes(unitTypes) and alphabetized; this container
         * answers to position 0 of the type spinner.
         */
        static class DENSITY_Common_Container extends base_Calculator {
            private DENSITY_Common_Container() {
                super();

                calcKey = DENSITY_COMMMON_CONTAINER;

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
         * Has the same two alphabetized spinners as the common container, but filled from
         * getAllTypes(unitTypes); it is chosen for any nonzero type-spinner position.
         */
        static class DENSITY_Rare_Container extends base_Calculator {
            private DENSITY_Rare_Container() {
                super();

                calcKey = DENSITY_RARE_CONTAINER;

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
