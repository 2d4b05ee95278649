/*
 * Converts an energy amount between units by scaling through joules, with the unit choices split
 * into a short common list and a full list. The constructor registers two containers, each with a
 * from-spinner "1" and a to-spinner "2". It then adds a type spinner "1", a container-controlled
 * control "2" that names both containers, and a number field "3". At calculation time
 * returnCalculation reads the type spinner and picks the matching container key. It hands that key
 * to the shared standardReturnCalculation, which uses it to find the saved unit choices.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.LinkedList;

@SuppressWarnings("unused")
class EnergyConverter extends BaseCalculators {

    /**
     * Holds the energy unit table and the wiring between the type spinner and the two unit
     * containers, while GenericConverter supplies the lookup, arithmetic and formatting.
     */
    static class ENERGY_Calculator extends GenericConverter {

        /**
         * The container keys used in returnCalculation, in the container constructors and in
         * control "2".
         */
        static final String ENERGY_COMMMON_CONTAINER = "_ENERGY_COMMMON_CONTAINER";
        static final String ENERGY_RARE_CONTAINER = "_ENERGY_RARE_CONTAINER";

        /**
         * Each entry pairs a unit-name string resource with how many joules one unit equals, plus
         * a flag that puts it in the common list. Units are matched by their resolved name text,
         * so two entries with the same name would let the later one win. Distinct units that share
         * a factor of 1 (joule, newton meter, watt second) convert to each other unchanged.
         */
        private static final LinkedList<unitType> unitTypes = new LinkedList<unitType>() {{
            add(new unitType(R.string.ENERGY_attojoule, 1.0E-18D, false));
            add(new unitType(R.string.ENERGY_btu, 1055.0559D, true));
            add(new unitType(R.string.ENERGY_calorie_nutritional, 4186.8D, true));
            add(new unitType(R.string.ENERGY_calorie_thermochemical, 4.184D, true));
            add(new unitType(R.string.ENERGY_celsius_heat_unit, 1899.1005D, false));
            add(new unitType(R.string.ENERGY_centijoule, 0.01D, false));
            add(new unitType(R.string.ENERGY_decijoule, 0.1D, false));
            add(new unitType(R.string.ENERGY_dekajoule, 10D, false));
            add(new unitType(R.string.ENERGY_dekawatt_hour, 36000.0D, false));
            add(new unitType(R.string.ENERGY_dekatherm, 1.055057E9D, false));
            add(new unitType(R.string.ENERGY_electronvolt, 1.6021773E-19D, true));
            add(new unitType(R.string.ENERGY_erg, 1.0E-7D, false));
            add(new unitType(R.string.ENERGY_exajoule, 1.0E18D, false));
            add(new unitType(R.string.ENERGY_exawatt_hour, 3.6E21D, false));
            add(new unitType(R.string.ENERGY_femtojoule, 1.0E-15D, false));
            add(new unitType(R.string.ENERGY_foot_pound, 1.3558179D, true));
            add(new unitType(R.string.ENERGY_gigajoule, 1.0E9D, false));
            add(new unitType(R.string.ENERGY_gigawatt_hour, 3.6E12D, false));
            add(new unitType(R.string.ENERGY_gram_calorie, 4.1858D, false));
            add(new unitType(R.string.ENERGY_hectojoule, 100D, false));
            add(new unitType(R.string.ENERGY_hectowatt_hour, 360000.0D, false));
            add(new unitType(R.string.ENERGY_horsepower_hour, 2684519.5D, false));
            add(new unitType(R.string.ENERGY_inch_ounce, 0.0070615518D, false));
            add(new unitType(R.string.ENERGY_inch_pound, 0.112984825D, true));
            add(new unitType(R.string.ENERGY_joule, 1D, true));
            add(new unitType(R.string.ENERGY_kilogram_calorie, 4185.8D, false));
            add(new unitType(R.string.ENERGY_kilogram_force_meter, 9.80665D, false));
            add(new unitType(R.string.ENERGY_kilojoule, 1000D, true));
            add(new unitType(R.string.ENERGY_kilopond_meter, 9.80665D, false));
            add(new unitType(R.string.ENERGY_kiloton_explosive, 4.184E12D, false));
            add(new unitType(R.string.ENERGY_kilowatt_hour, 3600000D, true));
            add(new unitType(R.string.ENERGY_liter_atmosphere, 101.325D, false));
            add(new unitType(R.string.ENERGY_megaelectronvolt, 1.6021773E-13D, false));
            add(new unitType(R.string.ENERGY_megajoule, 1000000D, false));
            add(new unitType(R.string.ENERGY_megalerg, 0.1D, false));
            add(new unitType(R.string.ENERGY_megaton_explosive, 4.184E15D, false));
            add(new unitType(R.string.ENERGY_megawatthour, 3.6E9D, false));
            add(new unitType(R.string.ENERGY_meter_kilogram_force, 9.80665D, false));
            add(new unitType(R.string.ENERGY_microjoule, 1.0E-6D, false));
            add(new unitType(R.string.ENERGY_millijoule, 0.001D, false));
            add(new unitType(R.string.ENERGY_myriawatt_hour, 3.6E7D, false));
            add(new unitType(R.string.ENERGY_nanojoule, 1.0E-9D, false));
            add(new unitType(R.string.ENERGY_newton_meter, 1D, true));
            add(new unitType(R.string.ENERGY_petajoule, 1.0E15D, false));
            add(new unitType(R.string.ENERGY_petawatthour, 3.6E18D, false));
            add(new unitType(R.string.ENERGY_picojoule, 1.0E-12D, false));
            add(new unitType(R.string.ENERGY_q_unit, 1.0550559E21D, false));
            add(new unitType(R.string.ENERGY_quad, 1.0550559E18D, false));
            add(new unitType(R.string.ENERGY_teraelectronvolt, 1.6021773E-7D, false));
            add(new unitType(R.string.ENERGY_terajoule, 1.0E12D, false));
            add(new unitType(R.string.ENERGY_terawatthour, 3.6E15D, false));
            add(new unitType(R.string.ENERGY_thermie, 4185800D, false));
            add(new unitType(R.string.ENERGY_ton_explosive, 4.184E9D, false));
            add(new unitType(R.string.ENERGY_watthour, 3600D, false));
            add(new unitType(R.string.ENERGY_wattsecond, 1D, false));
            add(new unitType(R.string.ENERGY_yoctojoule, 1.0E-24D, false));
            add(new unitType(R.string.ENERGY_yottajoule, 1.0E24D, false));
            add(new unitType(R.string.ENERGY_yottawatthour, 3.6E27D, false));
            add(new unitType(R.string.ENERGY_zeptojoule, 1.0E-21D, false));
            add(new unitType(R.string.ENERGY_zettajoule, 1.0E21D, false));
            add(new unitType(R.string.ENERGY_zettawatthour, 3.6E24D, false));
        }};

        @Override
        public String returnCalculation(Bundle savedState, Context context) {
            // The single-calculator call uses an empty mapRef, so the saved-state keys carry no
            // suffix.
            return returnCalculation(savedState, context, "");
        }

        @Override
        public String returnCalculation(Bundle savedState, Context context, String mapRef) {
            String containerKey;
            // A missing type value reads as 0 and so selects the common container, and any
            // non-zero index selects the full list. The common key is also listed first in control
            // "2", matching index 0 here.
            if (savedState.getInt("1" + mapRef, 0) == 0) {
                containerKey = ENERGY_COMMMON_CONTAINER;
            } else {
                containerKey = ENERGY_RARE_CONTAINER;
            }
            // The container key takes the place of a calculator key, so unit names are read from
            // "1_KEY_SPINNER_STRING_ENERGY_COMMMON_CONTAINER" + mapRef or its rare counterpart.
            // Example: 2 kilowatt hours to joules gives 2 × 3600000 / 1 = 7200000, formatted as
            // 7,200,000 in an English locale before being placed in the answer string.
            return standardReturnCalculation(savedState, context, mapRef, containerKey, unitTypes);
        }

        /**
         * quick and dirty way to generate multiple lists of the same type
         */
        static class ENERGY_Common_Container extends BaseCalculators.base_Calculator {
            /**
             * Private, so only the enclosing calculator creates it; both spinners list just the
             * units flagged common, and the append step marks each for alphabetical order.
             */
            private ENERGY_Common_Container() {
                calcKey = ENERGY_COMMMON_CONTAINER;
                addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, getCommonTypes(unitTypes), 0, false, new String[]{});
                appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);
                addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, getCommonTypes(unitTypes), 0, false, new String[]{});
                appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);
            }
        }

        /**
         * quick and dirty way to generate multiple lists of the same type
         */
        static class ENERGY_Rare_Container extends BaseCalculators.base_Calculator {
            /**
             * Both spinners list every unit, including those flagged common, because getAllTypes
             * ignores the flag.
             */
            private ENERGY_Rare_Container() {
                calcKey = ENERGY_RARE_CONTAINER;
                addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, getAllTypes(unitTypes), 0, false, new String[]{});
                appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);
                addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, getAllTypes(unitTypes), 0, false, new String[]{});
                appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);
            }
        }

        ENERGY_Calculator() {
            tags.add(ConversionCalculators.TAG_DYNAMICS);
            calcKey = "_ENERGY";
            spinnerKey = R.string.ENERGY_spinner;
            calculatorTitle = R.string.ENERGY_title;
            calcBlankAnswer = R.string.CONVERT_blank_answer;
            // Both containers are registered here, and control "2" refers to them by the same two
            // keys.
            registerContainer(new ENERGY_Common_Container());
            registerContainer(new ENERGY_Rare_Container());
            // The selected index of this spinner is what returnCalculation reads from "1" +
            // mapRef; the trailing array names control "2".
            addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_types, R.array.CONVERT_common_types, 0, true, new String[]{"2"});
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "ENERGY_CONTAINER", new String[]{ENERGY_COMMMON_CONTAINER, ENERGY_RARE_CONTAINER});
            // Read back by standardReturnCalculation as a double under "3" + mapRef, so a missing
            // value gives 0 and an answer of 0.
            addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_FLOAT, R.string.CONVERT_number, "UNIT_NONE");
        }
    }
}
