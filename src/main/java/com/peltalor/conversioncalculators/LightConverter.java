/*
 * Defines a light conversion calculator on GenericConverter with two separate unit tables, one for
 * illuminance and one for luminance, each pairing a string resource with a factor. A nested
 * container per table builds alphabetized "from" and "to" spinners over all of its units. The
 * constructor registers both containers and adds a type spinner, a container-controlled slot and a
 * float input. returnCalculation reads the type spinner's value from the Bundle and passes the
 * matching container key and table to standardReturnCalculation.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

import java.util.LinkedList;

class LightConverter extends BaseCalculators {

    static class LIGHT_Calculator extends GenericConverter {

        static final String LIGHT_ILLUMINANCE_CONTAINER = "_LIGHT_ILLUMINANCE_CONTAINER";
        static final String LIGHT_LUMINANCE_CONTAINER = "_LIGHT_LUMINANCE_CONTAINER";
        /**
         * Factors are relative to lux: lux, lumen per square meter and metercandle are 1, so a
         * footcandle counts as 10.7639104 and a phot as 1.0e4. Lumen per square foot shares the
         * footcandle factor. No entry sets the third argument to true, and both containers use
         * getAllTypes.
         */
        private static final LinkedList<GenericConverter.unitType> unitTypesIlluminance = new LinkedList<GenericConverter.unitType>() {
            {
                add(new unitType(R.string.LIGHT_ILLUMINANCE__footcandle, 10.7639104, false));
                add(new unitType(R.string.LIGHT_ILLUMINANCE__kilolux, 1.0e3, false));
                add(new unitType(R.string.LIGHT_ILLUMINANCE__lumen_square_centimeter, 1.0e4, false));
                add(new unitType(R.string.LIGHT_ILLUMINANCE__lumen_square_foot, 10.7639104, false));
                add(new unitType(R.string.LIGHT_ILLUMINANCE__lumen_square_inch, 1550.0030976, false));
                add(new unitType(R.string.LIGHT_ILLUMINANCE__lumen_square_meter, 1, false));
                add(new unitType(R.string.LIGHT_ILLUMINANCE__lux, 1, false));
                add(new unitType(R.string.LIGHT_ILLUMINANCE__metercandle, 1, false));
                add(new unitType(R.string.LIGHT_ILLUMINANCE__milliphot, 10, false));
                add(new unitType(R.string.LIGHT_ILLUMINANCE__nox, 1.0e-3, false));
                add(new unitType(R.string.LIGHT_ILLUMINANCE__phot, 1.0e4, false));
            }
        };
        /**
         * Factors here are relative to candela per square meter, which shares factor 1 with nit.
         * For example, lambert (3183.0989) is 1e4 times apostilb (0.31830989), and millilambert is
         * a thousandth of lambert. Each container takes only one list, so these units are never
         * offered alongside illuminance units.
         */
        private static final LinkedList<GenericConverter.unitType> unitTypesLuminance = new LinkedList<GenericConverter.unitType>() {
            {
                add(new unitType(R.string.LIGHT_LUMINANCE__apostilb, 0.31830989, false));
                add(new unitType(R.string.LIGHT_LUMINANCE__blondel, 0.31830989, false));
                add(new unitType(R.string.LIGHT_LUMINANCE__candela_square_centimeter, 1.0e4, false));
                add(new unitType(R.string.LIGHT_LUMINANCE__candela_square_foot, 10.76391, false));
                add(new unitType(R.string.LIGHT_LUMINANCE__candela_square_inch, 1550.0030399999998, false));
                add(new unitType(R.string.LIGHT_LUMINANCE__candela_square_meter, 1, false));
                add(new unitType(R.string.LIGHT_LUMINANCE__Footlambert, 3.4262591, false));
                add(new unitType(R.string.LIGHT_LUMINANCE__kilocandela_square_centimeter, 1.0e7, false));
                add(new unitType(R.string.LIGHT_LUMINANCE__kilocandela_square_foot, 10763.91, false));
                add(new unitType(R.string.LIGHT_LUMINANCE__kilocandela_square_inch, 1.5500030399999998e6, false));
                add(new unitType(R.string.LIGHT_LUMINANCE__kilocandela_square_meter, 1.0e3, false));
                add(new unitType(R.string.LIGHT_LUMINANCE__lambert, 3183.0989, false));
                add(new unitType(R.string.LIGHT_LUMINANCE__millilambert, 3.1830989, false));
                add(new unitType(R.string.LIGHT_LUMINANCE__nit, 1, false));
                add(new unitType(R.string.LIGHT_LUMINANCE__stilb, 1.0e4, false));
            }
        };

        @Override
        public String returnCalculation(Bundle args, Context context) {
            return returnCalculation(args, context, "");
        }

        @Override
        public String returnCalculation(Bundle args, Context context, String postKey) {
            // A type spinner value of 0, which is also the default when key "1" + postKey is
            // absent, picks illuminance; any other value picks luminance. The container key and
            // the unit table therefore always come from the same branch.
            if (args.getInt("1" + postKey, 0) == 0)
                return standardReturnCalculation(args, context, postKey, LIGHT_ILLUMINANCE_CONTAINER, unitTypesIlluminance);
            else
                return standardReturnCalculation(args, context, postKey, LIGHT_LUMINANCE_CONTAINER, unitTypesLuminance);
        }

        LIGHT_Calculator() {
            tags.add(ConversionCalculators.TAG_DIMENSIONS);
            calcKey = "_LIGHT";
            spinnerKey = R.string.LIGHT_spinner;
            calculatorTitle = R.string.LIGHT_title;
            calcBlankAnswer = R.string.CONVERT_blank_answer;

            registerContainer(new LIGHT_Illuminance_Container());
            registerContainer(new LIGHT_Luminance_Container());

            // Spinner "1" offers the two light types from LIGHT_types with index 0 preselected and
            // drives control "2"; returnCalculation treats index 0 as illuminance.
            addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_types, R.array.LIGHT_types, 0, true, new String[]{"2"});
            // The container keys are listed illuminance first, the same order returnCalculation
            // uses.
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "LIGHT_CONTAINER", new String[]{LIGHT_ILLUMINANCE_CONTAINER, LIGHT_LUMINANCE_CONTAINER});
            addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_FLOAT, R.string.CONVERT_number, "UNIT_NONE");
        }

        /**
         * Both spinners list every illuminance unit; the luminance container below repeats this
         * layout over its own table.
         */
        static class LIGHT_Illuminance_Container extends base_Calculator {
            private LIGHT_Illuminance_Container() {
                calcKey = LIGHT_ILLUMINANCE_CONTAINER;
                addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, getAllTypes(unitTypesIlluminance), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);
                addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, getAllTypes(unitTypesIlluminance), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);
            }
        }

        static class LIGHT_Luminance_Container extends base_Calculator {
            private LIGHT_Luminance_Container() {
                calcKey = LIGHT_LUMINANCE_CONTAINER;
                addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, getAllTypes(unitTypesLuminance), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);
                addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, getAllTypes(unitTypesLuminance), 0, false, new String[0]);
                appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);
            }
        }
    }
}
