/*
 * Converts a number between volume units for an Android calculator screen built on the
 * basecalculator framework. A static table pairs each unit's string resource with its size in
 * cubic meters and a true/false flag. Two nested containers build "from" and "to" spinners out of
 * that table, one through getCommonTypes and one through getAllTypes. The calculator's constructor
 * registers both containers and a types spinner whose value later picks which container
 * returnCalculation reads; that container key and the table then go to standardReturnCalculation
 * for the arithmetic.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.LinkedList;

class VolumeConverter extends BaseCalculators {

    /**
     * Holds the unit table, the two unit containers and the three top-level controls; its
     * calculation methods only choose a container key and delegate the rest.
     */
    static class VOLUME_Calculator extends GenericConverter {
        /**
         * Serves both as the common container's calcKey and as the key returned when the types
         * spinner is at 0, so these two uses must keep the same value.
         */
        static final String VOLUME_COMMMON_CONTAINER = "_VOLUME_COMMMON_CONTAINER";
        static final String VOLUME_RARE_CONTAINER = "_VOLUME_RARE_CONTAINER";
        /**
         * Filled once, when the class loads, by an instance initializer in an anonymous LinkedList
         * subclass. Every factor is in cubic meters, so two units relate by the ratio of their
         * factors: gallon_us_liquid over liter gives 3.785411784e-3 / 1e-3 = 3.785411784.
         */
        private static final LinkedList<unitType> unitTypes = new LinkedList<unitType>() {
            {
                add(new unitType(R.string.VOLUME_acre_foot, 1233.48185532, false));
                add(new unitType(R.string.VOLUME_acre_inch, 102.79015461, false));
                add(new unitType(R.string.VOLUME_barrel_uk_wine, 0.143201835, false));
                add(new unitType(R.string.VOLUME_barrel_uk, 0.16365924, false));
                add(new unitType(R.string.VOLUME_barrel_us_dry, 0.115627123584, false));
                add(new unitType(R.string.VOLUME_barrel_us_federal, 0.117347765304, false));
                add(new unitType(R.string.VOLUME_barrel_us_liquid, 0.11924047119600001, false));
                add(new unitType(R.string.VOLUME_barrel_us_petroleum, 0.158987294928, false));
                add(new unitType(R.string.VOLUME_board_foot, 0.0023597372159999998, false));
                add(new unitType(R.string.VOLUME_bucket_uk, 0.01818436, false));
                add(new unitType(R.string.VOLUME_bucket_us, 0.01892705892, false));
                add(new unitType(R.string.VOLUME_bushel_uk, 0.03636872, false));
                add(new unitType(R.string.VOLUME_bushel_us_dry, 0.0352390704, false));
                add(new unitType(R.string.VOLUME_centiliter, 1e-5, false));
                add(new unitType(R.string.VOLUME_cord_firewood, 3.624556416, false));
                add(new unitType(R.string.VOLUME_cord_foot_timber, 0.453069552, false));
                add(new unitType(R.string.VOLUME_cubic_centimeter, 1e-6, false));
                add(new unitType(R.string.VOLUME_cubic_decimeter, 1e-3, false));
                add(new unitType(R.string.VOLUME_cubic_dekameter, 1e+3, false));
                add(new unitType(R.string.VOLUME_cubic_foot, 0.028316846591999997, false));
                add(new unitType(R.string.VOLUME_cubic_inch, 1.6387064e-5, true));
                add(new unitType(R.string.VOLUME_cubic_kilometer, 1e+9, false));
                // The reference unit; kiloliter below has the same factor, 1.
                add(new unitType(R.string.VOLUME_cubic_meter, 1, false));
                add(new unitType(R.string.VOLUME_cubic_mile, 4168181825.4405794, false));
                add(new unitType(R.string.VOLUME_cubic_micrometer, 1e-18, false));
                add(new unitType(R.string.VOLUME_cubic_millimeter, 1e-9, false));
                add(new unitType(R.string.VOLUME_cubic_yard, 0.7645548579839999, false));
                add(new unitType(R.string.VOLUME_cup_canada, 0.0002273045, false));
                add(new unitType(R.string.VOLUME_cup_metric, 0.00025, true));
                add(new unitType(R.string.VOLUME_cup_us, 0.000236588236500, true));
                add(new unitType(R.string.VOLUME_deciliter, 1e-4, false));
                add(new unitType(R.string.VOLUME_dekaliter, 1e-2, false));
                add(new unitType(R.string.VOLUME_dram, 3.6966911953125E-6, false));
                add(new unitType(R.string.VOLUME_drum_us, 0.208197648120, false));
                add(new unitType(R.string.VOLUME_drum_metric_petroleum, 0.2, false));
                add(new unitType(R.string.VOLUME_fifth, 0.000757082356800, false));
                add(new unitType(R.string.VOLUME_gallon_uk, 4.54609e-3, true));
                add(new unitType(R.string.VOLUME_gallon_us_dry, 4.4048838e-3, false));
                add(new unitType(R.string.VOLUME_gallon_us_liquid, 3.785411784e-3, true));
                add(new unitType(R.string.VOLUME_hectare_meter, 10000, false));
                add(new unitType(R.string.VOLUME_hectoliter, 1e-1, false));
                add(new unitType(R.string.VOLUME_jigger, 4.4360294343750005E-5, false));
                // Equal to one cubic meter, just as megaliter equals one cubic dekameter (both
                // 1e+3).
                add(new unitType(R.string.VOLUME_kiloliter, 1, false));
                add(new unitType(R.string.VOLUME_liter, 1e-3, true));
                add(new unitType(R.string.VOLUME_megaliter, 1e+3, false));
                add(new unitType(R.string.VOLUME_microliter, 1e-9, false));
                add(new unitType(R.string.VOLUME_milliliter, 1e-6, true));
                add(new unitType(R.string.VOLUME_ounce_uk_liquid, 2.84130625e-5, true));
                add(new unitType(R.string.VOLUME_ounce_us_liquid, 2.95735295625e-5, true));
                add(new unitType(R.string.VOLUME_pint_uk, 0.00056826125, true));
                add(new unitType(R.string.VOLUME_pint_us_dry, 0.000550610475, false));
                add(new unitType(R.string.VOLUME_pint_us_liquid, 0.000473176473, true));
                add(new unitType(R.string.VOLUME_quart_uk, 0.0011365225, true));
                add(new unitType(R.string.VOLUME_quart_us_dry, 0.00110122095, false));
                add(new unitType(R.string.VOLUME_quart_us_liquid, 0.000946352946, true));
                add(new unitType(R.string.VOLUME_tablespoon_metric, 1.5e-5, false));
                add(new unitType(R.string.VOLUME_tablespoon_uk, 1.420653125E-5, false));
                add(new unitType(R.string.VOLUME_tablespoon_us, 1.478676478125E-5, false));
                add(new unitType(R.string.VOLUME_teaspoon_metric, 5e-6, false));
                add(new unitType(R.string.VOLUME_teaspoon_uk, 3.5516328125E-6, false));
                add(new unitType(R.string.VOLUME_teaspoon_us, 4.9289215937500005E-6, false));
            }
        };
        /**
         * The containers must be registered here, since control "2" refers to them by their
         * calcKey constants.
         */
        VOLUME_Calculator() {
            tags.add(ConversionCalculators.TAG_DIMENSIONS);
            calcKey = "_VOLUME";
            spinnerKey = R.string.VOLUME_spinner;
            calculatorTitle = R.string.VOLUME_title;
            calcBlankAnswer = R.string.CONVERT_blank_answer;
            registerContainer(new VOLUME_Common_Container());
            registerContainer(new VOLUME_Rare_Container());
            // Control "1" starts at index 0, the common list, which matches the 0 default that
            // returnCalculation uses when the bundle has no value for this key. The array names
            // control "2" as the one it affects.
            addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_types, R.array.CONVERT_common_types, 0, true, new String[] {"2"});
            // Lists both container keys, so control "2" can show whichever container the types
            // spinner selects.
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "VOLUME_CONTAINER", new String[]{VOLUME_COMMMON_CONTAINER, VOLUME_RARE_CONTAINER});
            // The number to convert, read as a float with no unit label of its own.
            addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_FLOAT, R.string.CONVERT_number, "UNIT_NONE");
        }

        /**
         * Same as the prefixed overload with an empty prefix, so control keys are read bare as
         * "1", "2" and "3".
         */
        @Override
        public String returnCalculation (Bundle values, Context context) {
            return returnCalculation(values, context, "");
        }
        @Override
        public String returnCalculation (Bundle values, Context context, String prefix) {
            // the types spinner picks the common (0) or the rare unit list
            String containerKey = values.getInt("1" + prefix, 0) == 0 ? VOLUME_COMMMON_CONTAINER : VOLUME_RARE_CONTAINER;
            // Sends the whole table whichever container is chosen; the container key decides which
            // stored from/to spinner positions are read.
            return standardReturnCalculation(values,context,prefix, containerKey, unitTypes);
        }

        /**
         * Its private constructor can only be called from the enclosing calculator, so each
         * calculator instance creates its own single copy.
         */
        static class VOLUME_Rare_Container extends base_Calculator {
            private VOLUME_Rare_Container() {
                calcKey = VOLUME_RARE_CONTAINER;
                // Offers every unit in the table, not only those flagged false, and starts at
                // position 0.
                addControl(KEY_TYPE_SPINNER,"1",R.string.CONVERT_from,getAllTypes(unitTypes), 0, false, new String[] {});
                // Adds an alphabetize setting to the spinner already added as "1", so it must come
                // after that addControl call; the same goes for spinner "2" below.
                appendControl(KEY_TYPE_SPINNER,"1", KEY_SPINNER_ALPHEBETIZE , true);
                addControl(KEY_TYPE_SPINNER,"2",R.string.CONVERT_to,getAllTypes(unitTypes), 0, false, new String[] {});
                appendControl(KEY_TYPE_SPINNER,"2", KEY_SPINNER_ALPHEBETIZE , true);
            }
        }
        /**
         * Matches the rare container control for control, so the only difference between the two
         * is which units each one lists.
         */
        static class VOLUME_Common_Container extends base_Calculator {
            private VOLUME_Common_Container() {
                calcKey = VOLUME_COMMMON_CONTAINER;
                // Lists the units that getCommonTypes selects from the same table that the rare
                // container uses.
                addControl(KEY_TYPE_SPINNER,"1",R.string.CONVERT_from,getCommonTypes(unitTypes), 0, false, new String[] {});
                appendControl(KEY_TYPE_SPINNER,"1", KEY_SPINNER_ALPHEBETIZE , true);
                addControl(KEY_TYPE_SPINNER,"2",R.string.CONVERT_to,getCommonTypes(unitTypes), 0, false, new String[] {});
                appendControl(KEY_TYPE_SPINNER,"2", KEY_SPINNER_ALPHEBETIZE , true);
            }
        }
    }


}
