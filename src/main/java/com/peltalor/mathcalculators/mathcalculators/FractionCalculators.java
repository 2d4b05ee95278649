/*
 * Builds a fraction-to-decimal calculator that takes its input in one of two ways: a fraction
 * picked from a resource list of "numerator/denominator" strings, or a numerator and a denominator
 * typed separately. A top-level spinner under key "1" drives a container-controlled control under
 * key "2", which switches among three registered containers. returnCalculation reads that same
 * spinner value to choose which container's bundle keys to parse. Those keys are the control key
 * followed by the container's calcKey, such as "1_KEY_EDITTEXT".
 */
package com.peltalor.mathcalculators.mathcalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;
import com.example.mathcalculators.R;

import java.util.ArrayList;
import java.util.Locale;

public class FractionCalculators extends BaseCalculators {

    private static final int TAG_MATH = R.string.tag_math;

    /**
     * Appends the one fraction calculator to the caller's list in place and returns nothing.
     */
    public static void registerFractionCalculators(ArrayList<base_Calculator> calcList) {
        calcList.add(new FRACTION_LIST_Calculator());
    }

    static class FRACTION_LIST_Calculator extends base_Calculator {

        /**
         * Suffixes used both as the containers' calcKey values and as the tail of the bundle keys
         * that returnCalculation reads.
         */
        final static String KEY_FRACTION_LIST_EDITTEXT = "_KEY_EDITTEXT";
        final static String KEY_FRACTION_LIST_SPINNER = "_KEY_SPINNER";
        final static String KEY_FRACTION_LIST_TEXTBOX = "_KEY_TEXTBOX";

        private FRACTION_LIST_Calculator() {
            tags.add(TAG_MATH);
            calcKey = "FRACTION_LIST_list_type";
            calculatorTitle = R.string.FRACTION_LIST_title;
            calcDescription = R.string.FRACTION_LIST_description;
            calcBlankAnswer = R.string.FRACTION_LIST_blank_answer;
            // Spinner "1" names control "2" as its child, which ties the list-type choice to the
            // container-controlled control added below.
            String[] fractionListChildren = {"2"};
            addControl(KEY_TYPE_SPINNER, "1", R.string.FRACTION_LIST_list_type,
                    R.array.FRACTION_LIST_list_types, 0, true, fractionListChildren);

            registerContainer(new FRACTION_LIST_SPINNER_Container());
            registerContainer(new FRACTION_LIST_EDITTEXT_Container());
            registerContainer(new FRACTION_LIST_TEXTBOX_Container());

            // The order here matches the list_type values returnCalculation handles: 0 reads the
            // spinner container, 1 reads the edit-text container, and 2 falls through to the blank
            // answer.
            String[] list_type_keys = {KEY_FRACTION_LIST_SPINNER, KEY_FRACTION_LIST_EDITTEXT, KEY_FRACTION_LIST_TEXTBOX};
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "FRACTION_LIST_TYPE", list_type_keys);
        }

        @Override
        public String returnCalculation(Bundle savedInstance, Context context) {
            String answer;
            double numerator;
            double denominator;
            String decimal;
            String fraction = "";

            int list_type = savedInstance.getInt("1");
            if (list_type == 0 || list_type == 1) {
                if (list_type == 0) {
                    // The index picks an entry from the same FRACTION_LIST_fractions array that
                    // fills the container's spinner, so the two must stay in step.
                    int fractionIndex = savedInstance.getInt("1" + KEY_FRACTION_LIST_SPINNER);
                    fraction = context.getResources().getStringArray(R.array.FRACTION_LIST_fractions)[fractionIndex];
                    try {
                        // Splits at the first slash, so "3/8" gives numerator 3 and denominator 8.
                        // Non-numeric text on either side returns the generic error.
                        numerator = Double.parseDouble(fraction.substring(0, fraction.indexOf("/")));
                        denominator = Double.parseDouble(fraction.substring (fraction.indexOf("/") + 1, fraction.length()));
                    } catch ( NumberFormatException e ) {
                        return context.getResources().getString(R.string.generic_error_message);
                    }
                } else {
                    numerator = savedInstance.getDouble("1" + KEY_FRACTION_LIST_EDITTEXT);
                    denominator = savedInstance.getDouble("2" + KEY_FRACTION_LIST_EDITTEXT);

                    // The typed values are cast to int for display only, so the shown fraction
                    // drops any fractional part while the division below still uses the full
                    // doubles.
                    fraction = Integer.toString((int)numerator) + "/" +
                            Integer.toString((int)denominator);
                }

                // This is double division, so a zero denominator gives Infinity or NaN instead of
                // throwing.
                double decimalD = numerator/denominator;

                // Whole results print with no decimal point: "4/2" gives 2.0, and 2.0 % 1 is 0, so
                // it shows "2". "3/8" gives 0.375, which %s prints as is. Infinity and NaN give
                // NaN from % 1, so they also take the %s branch.
                if ((decimalD % 1) != 0) {
                    decimal = String.format(Locale.US, "%s", decimalD);
                } else {
                    decimal = String.format(Locale.US, "%.0f", decimalD);
                }

                String answer_format = context.getResources().getString(R.string.FRACTION_LIST_answer);
                // The resource format takes the fraction text first and the decimal second.
                answer = String.format(answer_format,
                        fraction, decimal);
            } else {
                // Any other list type, including the text-block choice, returns the blank-answer
                // text.
                answer = context.getResources().getString(R.string.FRACTION_LIST_blank_answer);
            }

            return answer;
        }

        static class FRACTION_LIST_SPINNER_Container extends base_Calculator {

            private FRACTION_LIST_SPINNER_Container() {
                calcKey = KEY_FRACTION_LIST_SPINNER;
                addControl(KEY_TYPE_SPINNER, "1", R.string.FRACTION_LIST_fraction,
                        R.array.FRACTION_LIST_fractions, 1, false, new String[]{});
            }
        }

        static class FRACTION_LIST_EDITTEXT_Container extends base_Calculator {

            private FRACTION_LIST_EDITTEXT_Container() {
                calcKey = KEY_FRACTION_LIST_EDITTEXT;
                // Numerator and denominator sit under keys "1" and "2" of this container and are
                // read back as "1_KEY_EDITTEXT" and "2_KEY_EDITTEXT".
                addControl(KEY_TYPE_EDITTEXT, "1", KEY_EDITTEXT_INPUT_INTEGER, R.string.FRACTION_LIST_numerator, "UNIT_NONE");
                addControl(KEY_TYPE_EDITTEXT, "2", KEY_EDITTEXT_INPUT_INTEGER, R.string.FRACTION_LIST_denominator, "UNIT_NONE");
            }
        }

        static class FRACTION_LIST_TEXTBOX_Container extends base_Calculator {

            private FRACTION_LIST_TEXTBOX_Container() {
                calcKey = KEY_FRACTION_LIST_TEXTBOX;
                // Adds only a text block and no input, and returnCalculation has no branch that
                // reads from it.
                addControl(KEY_TYPE_TEXT_BLOCK, "2", R.string.FRACTION_LIST_fraction_list);
            }
        }
    }
}
