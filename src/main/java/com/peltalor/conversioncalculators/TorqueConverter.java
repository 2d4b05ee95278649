/*
 * Builds the torque converter with the same layout as the pressure one. A static table gives each
 * unit's string resource, its size in newton meters and a flag. Two nested containers build
 * from/to spinner lists from it via getCommonTypes and getAllTypes. The outer spinner's index
 * picks which container control 2 shows and which key returnCalculation passes to
 * standardReturnCalculation.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.LinkedList;

class TorqueConverter extends BaseCalculators {

    static class TORQUE_Calculator extends GenericConverter {
        static final String TORQUE_COMMMON_CONTAINER = "_TORQUE_COMMMON_CONTAINER";
        static final String TORQUE_RARE_CONTAINER = "_TORQUE_RARE_CONTAINER";

        /**
         * Factors are newton meters per unit, with newton meter at 1. Pound foot 1.355817952 is
         * exactly 12 × pound inch 0.11298482933333333, so 1 pound foot converts to 12 pound
         * inches. Kilogram meter and kilopond meter share 9.80665.
         */
        private static final LinkedList<unitType> unitTypes = new LinkedList<unitType>() {{
            this.add(new unitType(R.string.TORQUE_dyne_centimeter, 0.0000001, false));
            this.add(new unitType(R.string.TORQUE_gram_centimeter, 0.0000980665, false));
            this.add(new unitType(R.string.TORQUE_kilogram_centimeter, 0.0980665, false));
            this.add(new unitType(R.string.TORQUE_kilogram_meter, 9.80665, false));
            this.add(new unitType(R.string.TORQUE_kilonewton_meter, 1000, true));
            this.add(new unitType(R.string.TORQUE_kilopond_meter, 9.80665, false));
            this.add(new unitType(R.string.TORQUE_meganewton_meter, 1000000, false));
            this.add(new unitType(R.string.TORQUE_micronewton_meter, 0.000001, false));
            this.add(new unitType(R.string.TORQUE_millinewton_meter, 0.001, false));
            this.add(new unitType(R.string.TORQUE_newton_centimeter, 0.01, true));
            this.add(new unitType(R.string.TORQUE_newton_meter, 1, true));
            // Ounce rows are the pound rows divided by 16: 1.355817952 / 16 = 0.084738622, and
            // that divided by 12 gives the ounce inch factor.
            this.add(new unitType(R.string.TORQUE_ounce_foot, 0.084738622, false));
            this.add(new unitType(R.string.TORQUE_ounce_inch, 0.007061551833333333, false));
            this.add(new unitType(R.string.TORQUE_pound_foot, 1.355817952, true));
            this.add(new unitType(R.string.TORQUE_poundal_foot, 0.04214010997521440, false));
            this.add(new unitType(R.string.TORQUE_pound_inch, 0.11298482933333333, true));
        }};

        /**
         * Spinner 1 chooses between the common and full lists and drives control 2. Control 2
         * switches between the two registered containers, and control 3 is the float input.
         */
        TORQUE_Calculator() {
            tags.add(ConversionCalculators.TAG_DYNAMICS);
            calcKey = "_TORQUE";
            spinnerKey = R.string.TORQUE_spinner;
            calculatorTitle = R.string.TORQUE_title;

            calcBlankAnswer = R.string.CONVERT_blank_answer;

            registerContainer(new TORQUE_Common_Container());
            registerContainer(new TORQUE_Rare_Container());

            addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_types, R.array.CONVERT_common_types, 0, true, new String[]{"2"});
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "TORQUE_CONTAINER", new String[]{TORQUE_COMMMON_CONTAINER, TORQUE_RARE_CONTAINER});
            addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_FLOAT, R.string.CONVERT_number, "UNIT_NONE");
        }

        @Override
        public String returnCalculation(Bundle bundle, Context context){
            // Delegates with an empty calcID, so keys are read without a suffix.
            return returnCalculation(bundle, context, "");
        }

        @Override
        public String returnCalculation(Bundle bundle, Context context, String calcID) {
            // Index 0 of spinner 1, also the default when the key is absent, selects the common
            // container; any other index selects the rare one.
            String containerKey = (bundle.getInt("1" + calcID, 0) == 0) ? TORQUE_COMMMON_CONTAINER : TORQUE_RARE_CONTAINER;
            return standardReturnCalculation(bundle, context, calcID, containerKey, unitTypes);
        }

        /**
         * Container whose from and to spinners both list the units getCommonTypes takes from the
         * table, each starting at index 0 and alphabetized.
         */
        static class TORQUE_Common_Container extends base_Calculator {
            private TORQUE_Common_Container() {
                calcKey = TORQUE_COMMMON_CONTAINER;
                addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, GenericConverter.getCommonTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);

                addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, GenericConverter.getCommonTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);

            }
        }

        /**
         * Same layout as the common container, but both spinners list every unit through
         * getAllTypes.
         */
        static class TORQUE_Rare_Container extends base_Calculator {
            private TORQUE_Rare_Container() {
                calcKey = TORQUE_RARE_CONTAINER;
                addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, GenericConverter.getAllTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);

                addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, GenericConverter.getAllTypes(unitTypes), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);

            }
        }
    }
}
