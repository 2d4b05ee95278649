/*
 * Converts a temperature in two steps. It first brings the input to Celsius according to the from
 * spinner's selected text, then converts from Celsius to the scale named by the to spinner, and
 * formats the result into the answer string. It uses no unit table or containers. Both spinners
 * show the same array resource, and the selected strings are compared against the resource names
 * of each scale.
 */
package com.peltalor.conversioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

class TemperatureConverter extends BaseCalculators {

    static class TEMP_Calculator extends GenericConverter {


        TEMP_Calculator() {
            tags.add(ConversionCalculators.TAG_DIMENSIONS);
            calcKey = "_TEMP";
            spinnerKey = R.string.TEMP_spinner;
            calculatorTitle = R.string.TEMP_title;

            calcBlankAnswer = R.string.CONVERT_blank_answer;

            addControl(KEY_TYPE_SPINNER, "1", R.string.CONVERT_from, R.array.TEMP_temperature_types, 0, false, new String[0]);
            appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);

            addControl(KEY_TYPE_SPINNER, "2", R.string.CONVERT_to, R.array.TEMP_temperature_types, 0, false, new String[0]);
            appendControl(KEY_TYPE_SPINNER, "2", KEY_SPINNER_ALPHEBETIZE, true);

            addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_FLOAT, R.string.CONVERT_number, "UNIT_NONE");
        }

        @Override
        public String returnCalculation(Bundle bundle, Context context){
            return returnCalculation(bundle, context, "");
        }

        @Override
        public String returnCalculation(Bundle bundle, Context context, String calcID){
            // This one variable holds the raw input, then Celsius after the first block, then the
            // target scale after the second. A missing number reads as 0.
            double celsius = bundle.getDouble("3" + calcID, 0);
            String type1 = bundle.getString("1_KEY_SPINNER_STRING" + calcID, "");
            String type2 = bundle.getString("2_KEY_SPINNER_STRING" + calcID, "");

            // Text that is none of the four named scales, including the empty default, falls to
            // the final else, which subtracts 273.15. Example: 212 Fahrenheit gives (212 - 32) × 5
            // / 9 = 100.
            if(!type1.equals(context.getResources().getString(R.string.TEMP_celsius))) {
                if (type1.equals(context.getResources().getString(R.string.TEMP_fahrenheit))) {
                    celsius = (celsius - 32) * 5 / 9;
                } else if (type1.equals(context.getResources().getString(R.string.TEMP_rankine))) {
                    celsius = (celsius - 491.67) * 5 / 9;
                } else if (type1.equals(context.getResources().getString(R.string.TEMP_reaumur))) {
                    celsius = celsius / 0.8;
                } else {
                    celsius -= 273.15;
                }
            }

            // Inverts the first block. For example, 100 Celsius to Rankine gives 100 × 9 / 5 +
            // 491.67 = 671.67, and to Réaumur gives 100 × 0.8 = 80.
            if(!type2.equals(context.getResources().getString(R.string.TEMP_celsius))) {
                if (type2.equals(context.getResources().getString(R.string.TEMP_fahrenheit))) {
                    celsius = (celsius * 9 / 5) + 32;
                } else if (type2.equals(context.getResources().getString(R.string.TEMP_rankine))) {
                    celsius = (celsius * 9 / 5) + 491.67;
                } else if (type2.equals(context.getResources().getString(R.string.TEMP_reaumur))) {
                    celsius = celsius * ( 0.8);
                } else {
                    celsius += 273.15;
                }
            }

            return String.format(context.getResources().getString(R.string.CONVERT_answer), formatConversion(celsius));
        }
    }
}
