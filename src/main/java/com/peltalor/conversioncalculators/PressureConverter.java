/*
 * Builds the pressure converter. A static table gives each unit's string resource, its size in
 * pascals and a flag. Two nested containers turn that table into from/to spinner lists, one
 * through getCommonTypes and one through getAllTypes. The calculator's first spinner picks which
 * container control 2 shows. returnCalculation reads that same spinner index to choose the
 * container key, then passes the bundle, key and table to standardReturnCalculation. The table is
 * filled once in its static initializer and is only read by the calculator and both containers in
 * this file.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.LinkedList;

class PressureConverter extends BaseCalculators {

    static class PRESSURE_Calculator extends GenericConverter {
        static final String PRESSURE_COMMMON_CONTAINER = "_PRESSURE_COMMMON_CONTAINER";
        static final String PRESSURE_RARE_CONTAINER = "_PRESSURE_RARE_CONTAINER";

        /**
         * The second argument is how many pascals one unit equals; pascal and newton per square
         * meter are both 1. Bar is 100000 and kilopascal is 1000, so one bar is 100000 / 1000 =
         * 100 kilopascals. Several rows share a factor: barad, barye, decipascal, dyne per square
         * centimeter and microbar are all 0.1. The third argument is true on only some rows. Both
         * container lists are built from this one list.
         */
        private static final LinkedList<unitType> unitTypes = new LinkedList<unitType>() {{
            this.add(new unitType(R.string.PRESSURE_atmosphere_standard, 101325.01, true));
            this.add(new unitType(R.string.PRESSURE_atmosphere_technical, 98066.5, false));
            this.add(new unitType(R.string.PRESSURE_attobar, 0.0000000000001, false));
            this.add(new unitType(R.string.PRESSURE_attopascal, 0.000000000000000001, false));
            this.add(new unitType(R.string.PRESSURE_bar, 100000, true));
            this.add(new unitType(R.string.PRESSURE_barad, 0.1, false));
            this.add(new unitType(R.string.PRESSURE_barye, 0.1, false));
            this.add(new unitType(R.string.PRESSURE_centibar, 1000, false));
            this.add(new unitType(R.string.PRESSURE_centihg, 1333.2239, false));
            this.add(new unitType(R.string.PRESSURE_centipascal, 0.01, false));
            this.add(new unitType(R.string.PRESSURE_centitorr, 1.3332237, false));
            this.add(new unitType(R.string.PRESSURE_decibar, 10000, false));
            this.add(new unitType(R.string.PRESSURE_decipascal, 0.1, false));
            this.add(new unitType(R.string.PRESSURE_decitorr, 13.332237, false));
            this.add(new unitType(R.string.PRESSURE_dekabar, 1000000, false));
            this.add(new unitType(R.string.PRESSURE_dekapascal, 10, false));
            this.add(new unitType(R.string.PRESSURE_dyne_square_centimeter, 0.1, false));
            // Factors beyond int range carry a D suffix so the literal is a double; an unsuffixed
            // 100000000000000000000000 is not a valid int literal and would not compile.
            this.add(new unitType(R.string.PRESSURE_exabar, 100000000000000000000000D, false));
            this.add(new unitType(R.string.PRESSURE_exapascal, 1000000000000000000D, false));
            this.add(new unitType(R.string.PRESSURE_femtobar, 0.0000000001, false));
            this.add(new unitType(R.string.PRESSURE_femtopascal, 0.000000000000001, false));
            this.add(new unitType(R.string.PRESSURE_head_foot, 2989.0669, false));
            this.add(new unitType(R.string.PRESSURE_gigabar, 100000000000000D, false));
            this.add(new unitType(R.string.PRESSURE_gigapascal, 1000000000, false));
            this.add(new unitType(R.string.PRESSURE_gram_force_square_centimeter, 98.0665, false));
            this.add(new unitType(R.string.PRESSURE_hectobar, 10000000, false));
            this.add(new unitType(R.string.PRESSURE_hectopascal, 100, false));
            this.add(new unitType(R.string.PRESSURE_inch_of_air_0_C, 0.3220074, false));
            this.add(new unitType(R.string.PRESSURE_inch_of_air_15_C, 0.30519109166666664, false));
            this.add(new unitType(R.string.PRESSURE_inch_of_mercury_0_C, 3386.3886666666663, true));
            this.add(new unitType(R.string.PRESSURE_inch_of_water_4_C, 249.0889083333333, true));
            this.add(new unitType(R.string.PRESSURE_kilobar, 100000000, false));
            this.add(new unitType(R.string.PRESSURE_kilogram_force_square_centimeter, 98066.5, false));
            this.add(new unitType(R.string.PRESSURE_kilogram_force_square_meter, 9.80665, false));
            this.add(new unitType(R.string.PRESSURE_kilogram_force_square_millimeter, 9806650, false));
            this.add(new unitType(R.string.PRESSURE_kilonewton_square_meter, 1000, false));
            this.add(new unitType(R.string.PRESSURE_kilopascal, 1000, true));
            this.add(new unitType(R.string.PRESSURE_kilopond_square_centimeter, 98066.5, true));
            this.add(new unitType(R.string.PRESSURE_kilopond_square_meter, 9.80665, false));
            this.add(new unitType(R.string.PRESSURE_kilopond_square_millimeter, 9806650, false));
            // Kip rows are 1000 times the pound rows: 1000 × 47.88025888888889 = 47880.2588…, and
            // 1000 × 6894.75728 = 6894757.28.
            this.add(new unitType(R.string.PRESSURE_kip_square_foot, 47880.258888888886, false));
            this.add(new unitType(R.string.PRESSURE_kip_square_inch, 6894757.279999999, false));
            this.add(new unitType(R.string.PRESSURE_megabar, 100000000000D, false));
            this.add(new unitType(R.string.PRESSURE_meganewton_square_meter, 1000000, false));
            this.add(new unitType(R.string.PRESSURE_megapascal, 1000000, false));
            this.add(new unitType(R.string.PRESSURE_meter_of_air_0_C, 12.677457, false));
            this.add(new unitType(R.string.PRESSURE_meter_of_air_15_C, 12.015397, false));
            this.add(new unitType(R.string.PRESSURE_head_meter, 9804.139432, false));
            this.add(new unitType(R.string.PRESSURE_microbar, 0.1, false));
            this.add(new unitType(R.string.PRESSURE_micropascal, 0.000001, false));
            this.add(new unitType(R.string.PRESSURE_millibar, 100, false));
            this.add(new unitType(R.string.PRESSURE_millihg, 133.32239, false));
            this.add(new unitType(R.string.PRESSURE_millimeter_of_mercury_0_C, 133.32239, true));
            this.add(new unitType(R.string.PRESSURE_millimeter_of_water_4_C, 9.80665, true));
            this.add(new unitType(R.string.PRESSURE_millipascal, 0.001, false));
            this.add(new unitType(R.string.PRESSURE_millitorr, 0.13332237, false));
            this.add(new unitType(R.string.PRESSURE_nanobar, 0.0001, false));
            this.add(new unitType(R.string.PRESSURE_nanopascal, 0.000000001, false));
            this.add(new unitType(R.string.PRESSURE_newton_square_meter, 1, false));
            this.add(new unitType(R.string.PRESSURE_newton_square_millimeter, 1000000, false));
            this.add(new unitType(R.string.PRESSURE_ounce_square_inch, 430.92233, false));
            this.add(new unitType(R.string.PRESSURE_pascal, 1, true));
            this.add(new unitType(R.string.PRESSURE_petabar, 100000000000000000000D, false));
            this.add(new unitType(R.string.PRESSURE_petapascal, 1000000000000000D, false));
            this.add(new unitType(R.string.PRESSURE_picobar, 0.0000001, false));
            this.add(new unitType(R.string.PRESSURE_picopascal, 0.000000000001, false));
            this.add(new unitType(R.string.PRESSURE_pieze, 1000, false));
            this.add(new unitType(R.string.PRESSURE_pound_square_foot, 47.88025888888889, true));
            this.add(new unitType(R.string.PRESSURE_pound_square_inch, 6894.75728, true));
            this.add(new unitType(R.string.PRESSURE_poundal_square_foot, 1.4881639, false));
            this.add(new unitType(R.string.PRESSURE_sthene_square_meter, 1000, false));
            this.add(new unitType(R.string.PRESSURE_technical_atmosphere, 98066.5, false));
            this.add(new unitType(R.string.PRESSURE_terabar, 100000000000000000D, false));
            this.add(new unitType(R.string.PRESSURE_terapascal, 1000000000000D, false));
            // Ton rows are multiples of the pound rows. Short ton per square foot is 2000 ×
            // 47.88025888888889 = 95760.5177…, and the long ton uses 2240 × the same factor. Per
            // square inch, 2000 × 6894.75728 = 13789514.56 and 2240 × 6894.75728 = 15444256.3072.
            this.add(new unitType(R.string.PRESSURE_ton_square_foot_long, 107251.77991111111, false));
            this.add(new unitType(R.string.PRESSURE_ton_square_foot_short, 95760.51777777777, false));
            this.add(new unitType(R.string.PRESSURE_ton_square_inch_long, 15444256.3072, false));
            this.add(new unitType(R.string.PRESSURE_ton_square_inch_short, 13789514.559999999, false));
            this.add(new unitType(R.string.PRESSURE_ton_square_meter, 9806.65, false));
            this.add(new unitType(R.string.PRESSURE_torr, 133.32237, false));
            this.add(new unitType(R.string.PRESSURE_yoctobar, 0.0000000000000000001, false));
            this.add(new unitType(R.string.PRESSURE_yoctopascal, 1e-24, false));
            this.add(new unitType(R.string.PRESSURE_yottabar, 100000000000000000000000000000D, false));
            this.add(new unitType(R.string.PRESSURE_yottapascal, 1000000000000000000000000D, false));
            this.add(new unitType(R.string.PRESSURE_zeptobar, 0.0000000000000001, false));
            this.add(new unitType(R.string.PRESSURE_zeptopascal, 0.000000000000000000001, false));
            this.add(new unitType(R.string.PRESSURE_zettabar, 100000000000000000000000000D, false));
            this.add(new unitType(R.string.PRESSURE_zettapascal, 1000000000000000000000D, false));
        }};

        /**
         * Control "1" chooses between the short and full lists and names "2" as the control it
         * drives. The controlled container "2" switches between the two registered ones, and "3"
         * holds the number to convert.
         */
        PRESSURE_Calculator() {
            tags.add(ConversionCalculators.TAG_DYNAMICS);
            calcKey = "_PRESSURE";
            spinnerKey = R.string.PRESSURE_spinner;
            calculatorTitle = R.string.PRESSURE_title;

            calcBlankAnswer = R.string.CONVERT_blank_answer;

            // Both containers are registered under the calcKeys that control 2 lists as its
            // choices.
            registerContainer(new PRESSURE_Common_Container());
            registerContainer(new PRESSURE_Rare_Container());

            addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_types, R.array.CONVERT_common_types, 0, true, new String[]{"2"});
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "PRESSURE_CONTAINER", new String[]{PRESSURE_COMMMON_CONTAINER, PRESSURE_RARE_CONTAINER});
            addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_FLOAT, R.string.CONVERT_number, "UNIT_NONE");
        }

        @Override
        public String returnCalculation(Bundle bundle, Context context){
            // Delegates with an empty calcID, so every key is read without a suffix.
            return returnCalculation(bundle, context, "");
        }

        @Override
        public String returnCalculation(Bundle bundle, Context context, String calcID) {
            // Spinner 1's stored index selects the container. Index 0, which is also the default
            // when the key is absent, gives the common container, and any other index gives the
            // rare one. calcID is appended to the key exactly as in the other reads.
            String containerKey = (bundle.getInt("1" + calcID, 0) == 0) ? PRESSURE_COMMMON_CONTAINER : PRESSURE_RARE_CONTAINER;
            return standardReturnCalculation(bundle, context, calcID, containerKey, unitTypes);
        }

        /**
         * Container whose from and to spinners both list the units getCommonTypes takes from the
         * shared table; its calcKey is the first choice of control 2.
         */
        static class PRESSURE_Common_Container extends base_Calculator {
            /**
             * The private constructor is still callable from PRESSURE_Calculator, since Java lets
             * an enclosing class use private members of its nested classes.
             */
            private PRESSURE_Common_Container() {
                calcKey = PRESSURE_COMMMON_CONTAINER;
                // Both spinners start at index 0. The false and empty array mean they drive no
                // other control, unlike control 1 of the calculator.
                addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, GenericConverter.getCommonTypes(unitTypes), 0, false, new String[0]);
                // Alphabetizing is appended to the spinner of the same type and key just added.
                appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);

                addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, GenericConverter.getCommonTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);

            }
        }

        /**
         * Same layout as the common container, but both spinners list every unit via getAllTypes;
         * its calcKey is the second choice of control 2.
         */
        static class PRESSURE_Rare_Container extends base_Calculator {
            private PRESSURE_Rare_Container() {
                calcKey = PRESSURE_RARE_CONTAINER;
                addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, GenericConverter.getAllTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);

                addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, GenericConverter.getAllTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);

            }
        }
    }
}
