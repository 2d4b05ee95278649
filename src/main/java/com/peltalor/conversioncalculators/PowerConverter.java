/*
 * Converts a typed amount between power units using the same arrangement as the mass converter. A
 * static table gives each unit's string resource, a factor and a boolean flag, and the constructor
 * adds a type spinner, a two-container slot and a float entry. The type spinner's index chooses
 * the common or rare container key. That key goes, with the bundle and the table, to the inherited
 * standardReturnCalculation. The common container fills its spinners from getCommonTypes and the
 * rare one from getAllTypes.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.LinkedList;

class PowerConverter extends BaseCalculators {
    static class POWER_Calculator extends GenericConverter {
        /**
         * Container key chosen at type index 0. It also serves as the common container's calcKey,
         * so both uses have to match.
         */
        static final String POWER_COMMMON_CONTAINER = "_POWER_COMMMON_CONTAINER";
        /**
         * Container key chosen for every nonzero type index. It is also the rare container's
         * calcKey.
         */
        static final String POWER_RARE_CONTAINER = "_POWER_RARE_CONTAINER";
        /**
         * Filled once at class load by the anonymous subclass's initializer, then shared by the
         * calculator and both containers. Six entries carry a true flag: foot-pound-force per
         * hour, international and electric horsepower, kilowatt, newton-meter per second and watt.
         */
        private static final LinkedList<unitType> unitTypes = new LinkedList<unitType>() {{
            add(new unitType(R.string.POWER_attowatt, 1.0E-18d, false));
            add(new unitType(R.string.POWER_btu_hour, 0.29307107d, false));
            add(new unitType(R.string.POWER_btu_minute, 17.5842642d, false));
            add(new unitType(R.string.POWER_btu_second, 1055.055852d, false));
            add(new unitType(R.string.POWER_calorie_hour, 0.001163d, false));
            add(new unitType(R.string.POWER_calorie_minute, 0.06978d, false));
            add(new unitType(R.string.POWER_calorie_second, 4.1868d, false));
            add(new unitType(R.string.POWER_centiwatt, 0.01d, false));
            add(new unitType(R.string.POWER_deciwatt, 0.1d, false));
            add(new unitType(R.string.POWER_dekawatt, 10.0d, false));
            add(new unitType(R.string.POWER_dyne_centimeter_hour, 2.7777777777777773E-11d, false));
            add(new unitType(R.string.POWER_dyne_centimeter_minute, 1.6666666666666665E-9d, false));
            add(new unitType(R.string.POWER_dyne_centimeter_second, 1.0E-7d, false));
            add(new unitType(R.string.POWER_erg_hour, 2.7777777777777773E-11d, false));
            add(new unitType(R.string.POWER_erg_minute, 1.6666666666666665E-9d, false));
            add(new unitType(R.string.POWER_erg_second, 1.0E-7d, false));
            add(new unitType(R.string.POWER_exawatt, 1.0E18d, false));
            add(new unitType(R.string.POWER_femtowatt, 1.0E-15d, false));
            add(new unitType(R.string.POWER_foot_pound_force_hour, 3.766160833333333E-4d, true));
            add(new unitType(R.string.POWER_foot_pound_force_minute, 0.022596965d, false));
            add(new unitType(R.string.POWER_foot_pound_force_second, 1.3558179d, false));
            add(new unitType(R.string.POWER_foot_poundal_hour, 1.170558611111111E-5d, false));
            add(new unitType(R.string.POWER_foot_poundal_minute, 7.023351666666667E-4d, false));
            add(new unitType(R.string.POWER_foot_poundal_second, 0.04214011d, false));
            add(new unitType(R.string.POWER_gigawatt, 1.0E9d, false));
            add(new unitType(R.string.POWER_hectowatt, 100.0d, false));
            add(new unitType(R.string.POWER_horsepower_international, 745.69987d, true));
            add(new unitType(R.string.POWER_horsepower_electric, 746.0d, true));
            add(new unitType(R.string.POWER_horsepower_metric, 735.49875d, false));
            add(new unitType(R.string.POWER_horsepower_water, 746.043d, false));
            add(new unitType(R.string.POWER_joule_hour, 0.0002777777777777778d, false));
            add(new unitType(R.string.POWER_joule_minute, 0.016666666666666666d, false));
            add(new unitType(R.string.POWER_joule_second, 1.0d, false));
            add(new unitType(R.string.POWER_kilocalorie_hour, 1.163d, false));
            add(new unitType(R.string.POWER_kilocalorie_minute, 69.78d, false));
            add(new unitType(R.string.POWER_kilocalorie_second, 4186.8d, false));
            add(new unitType(R.string.POWER_kilogram_force_meter_hour, 0.0027240694444444443d, false));
            add(new unitType(R.string.POWER_kilogram_force_meter_minute, 0.16344416666666667d, false));
            add(new unitType(R.string.POWER_kilogram_force_meter_second, 9.80665d, false));
            add(new unitType(R.string.POWER_kilowatt, 1000, true));
            add(new unitType(R.string.POWER_megawatt, 1000000.0d, false));
            add(new unitType(R.string.POWER_microwatt, 1.0E-6d, false));
            add(new unitType(R.string.POWER_million_btu_hour, 293071.07d, false));
            add(new unitType(R.string.POWER_milliwatt, 0.001d, false));
            add(new unitType(R.string.POWER_nanowatt, 1.0E-9d, false));
            add(new unitType(R.string.POWER_newton_meter_hour, 0.0002777777777777778d, false));
            add(new unitType(R.string.POWER_newton_meter_minute, 0.016666666666666666d, false));
            add(new unitType(R.string.POWER_newton_meter_second, 1, true));
            add(new unitType(R.string.POWER_petawatt, 1.0E15d, false));
            add(new unitType(R.string.POWER_picowatt, 1.0E-12d, false));
            add(new unitType(R.string.POWER_terawatt, 1.0E12d, false));
            add(new unitType(R.string.POWER_ton_of_refrigeration, 3516.85284d, false));
            // Watt has factor 1, so the factors are in watts. For example, million BTU per hour is
            // 293071.07 and BTU per hour is 0.29307107, and their ratio is 1,000,000.
            add(new unitType(R.string.POWER_watt, 1, true));
            add(new unitType(R.string.POWER_yoctowatt, 1.0E-24d, false));
            add(new unitType(R.string.POWER_yottawatt, 1.0E24d, false));
            add(new unitType(R.string.POWER_zeptowatt, 1.0E-21d, false));
            add(new unitType(R.string.POWER_zettawatt, 1.0E21d, false));
        }};

        /**
         * Registers both containers before adding the type spinner, the container slot listing
         * their keys and the number field "3".
         */
        POWER_Calculator() {
            tags.add(ConversionCalculators.TAG_DYNAMICS);

            calcKey = "_POWER";
            spinnerKey = R.string.POWER_spinner;
            calculatorTitle = R.string.POWER_title;
            calcBlankAnswer = R.string.CONVERT_blank_answer;

            registerContainer(new POWER_Common_Container());
            registerContainer(new POWER_Rare_Container());

            // Defaults to index 0, which returnCalculation treats as the common container. The
            // trailing array refers to control "2".
            addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_types, R.array.CONVERT_common_types, 0, true, new String[]{"2"});
            // The order here, common then rare, matches the order that returnCalculation maps
            // index 0 and nonzero indexes to.
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "POWER_CONTAINER", new String[]{POWER_COMMMON_CONTAINER, POWER_RARE_CONTAINER});
            addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_FLOAT, R.string.CONVERT_number, "UNIT_NONE");
        }

        @Override
        public String returnCalculation(Bundle controls, Context context) {
            return returnCalculation(controls, context, "");
        }

        @Override
        public String returnCalculation(Bundle controls, Context context, @SuppressWarnings("SameParameterValue") String idSuffix) {
            int mode = controls.getInt("1" + idSuffix, 0); // 1 is "CONVERT_types" control and 0 is the default of that spinner/picker
            // Index 0 picks the common key, and every other value, including an out-of-range one,
            // picks the rare key.
            return standardReturnCalculation(controls, context, idSuffix, mode == 0 ? POWER_COMMMON_CONTAINER : POWER_RARE_CONTAINER, unitTypes);
        }

        /**
         * Container whose spinners both list the entries returned by getCommonTypes for the shared
         * table.
         */
        static class POWER_Common_Container extends base_Calculator {
            /**
             * Private constructor, reachable only within PowerConverter, where the calculator
             * constructor uses it.
             */
            private POWER_Common_Container() {
                super();
                calcKey = POWER_COMMMON_CONTAINER;

                // Both spinners default to index 0 and receive alphabetizing only after each has
                // been added.
                addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, getCommonTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);
                addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, getCommonTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);
            }
        }

        /**
         * Same layout as the common container, but both spinners are built from getAllTypes.
         */
        static class POWER_Rare_Container extends base_Calculator {
            private POWER_Rare_Container() {
                super();
                calcKey = POWER_RARE_CONTAINER;

                // Each spinner id is added first and then has the alphabetizing option appended to
                // it.
                addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, getAllTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);
                addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, getAllTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);
            }
        }
    }
}
