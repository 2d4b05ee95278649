/*
 * Works out a flight of steps from a per-step run, a per-step rise, and either a total rise or a
 * total run, chosen by a start-type spinner. Every length is first converted to meters by
 * inputConversion, which matches the unit spinner's text against localized short unit names.
 * returnCalculation then derives the step count, the resulting totals, the diagonal length and the
 * slope angle. It converts the totals back into the unit chosen for the entered total. Two
 * containers hold the total-rise and total-run fields, and their calcKeys are appended to the
 * bundle keys used to read those fields.
 */
package com.peltalor.woodworkingcalculators.woodworkingcalculators;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.basecalculator.Convert;
import com.peltalor.basecalculator.ShowLongAnswer;
import com.example.woodworkingcalculators.R;

public class WoodStepsCalculator extends BaseCalculators {

    public static class WOOD_STEPS_Calculator extends base_Calculator {

        /**
         * Container calcKeys, also used as the suffix of the total-rise and total-run bundle keys
         * read in returnCalculation.
         */
        private static final String KEY_RISE_CONTAINER = "_KEY_RISE_CONTAINER";
        private static final String KEY_RUN_CONTAINER = "_KEY_RUN_CONTAINER";

        public WOOD_STEPS_Calculator() {
            tags.add(WoodworkingCalculators.TAG_WOOD);
            tags.add(WoodworkingCalculators.TAG_MATERIAL_ESTIMATOR);
            calcKey = "WOOD_STEPS";
            calculatorTitle = R.string.WOOD_STEPS_title;
            calcDescription = R.string.WOOD_STEPS_description;
            calcBlankAnswer = R.string.WOOD_STEPS_answer_blank;

            addControl(KEY_TYPE_IMAGE, "1", R.drawable.wood_steps);

            registerContainer(new WOOD_STEPS_RISE_Container());
            registerContainer(new WOOD_STEPS_RUN_Container());

            String[] start_children = {KEY_RISE_CONTAINER, KEY_RUN_CONTAINER};
            // Spinner "2" picks the start type, and its child "2.5" switches between the
            // containers in start_children order. returnCalculation treats value 0 as rise and any
            // other value as run.
            addControl(KEY_TYPE_SPINNER, "2", R.string.WOOD_STEPS_start_type,
                    R.array.WOOD_STEPS_start_types, 0, true, new String[] {"2.5"});
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2.5", "WOOD_STEPS_START", start_children);

            // The child key "3KEY_ETS_EDITTEXT_BUNDLE" is the same key returnCalculation reads for
            // the per-step run; the step rise uses "4KEY_ETS_EDITTEXT_BUNDLE" the same way.
            addControl(KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.WOOD_STEPS_step_run, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
                    R.array.WOODWORKING_input_units_imperial,
                    R.array.WOODWORKING_input_units_metric, 0, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
            appendControl(KEY_TYPE_EDITTEXT_SPINNER, "3", KEY_EDITTEXT_HINT_TRANSLATIONS, WoodworkingCalculators.translations);

            addControl(KEY_TYPE_EDITTEXT_SPINNER, "4", R.string.WOOD_STEPS_step_rise, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
                    R.array.WOODWORKING_input_units_imperial,
                    R.array.WOODWORKING_input_units_metric, 0, true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
            appendControl(KEY_TYPE_EDITTEXT_SPINNER, "4", KEY_EDITTEXT_HINT_TRANSLATIONS, WoodworkingCalculators.translations);

            // Read back with getBoolean("6") to decide whether the long answer is also shown.
            addControl(KEY_TYPE_SWITCH, "6", R.string.WOOD_STEPS_extended_answer);
        }

        static class WOOD_STEPS_RISE_Container extends base_Calculator {

            WOOD_STEPS_RISE_Container() {
                calcKey = KEY_RISE_CONTAINER;
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.WOOD_STEPS_total_rise, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
                        R.array.WOODWORKING_input_units_imperial,
                        R.array.WOODWORKING_input_units_metric, 1, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, WoodworkingCalculators.translations);
            }
        }

        static class WOOD_STEPS_RUN_Container extends base_Calculator {

            WOOD_STEPS_RUN_Container() {
                calcKey = KEY_RUN_CONTAINER;
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.WOOD_STEPS_total_run, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
                        R.array.WOODWORKING_input_units_imperial,
                        R.array.WOODWORKING_input_units_metric, 1, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, WoodworkingCalculators.translations);
            }
        }

        /**
         * Returns meters. A unit string that matches none of the names, including the empty
         * default, yields 0. For example, 250 millimeters gives 0.25 and 2 kilometers gives 2000.
         * Matching is by localized text, so the spinner entries must equal these short-name
         * resources.
         */
        static double inputConversion(double input, String unit, Context context) {
            Resources res = context.getResources();
            double return_value = 0;

            if (unit.equals(res.getString(R.string.inches_short))) {
                return_value = Convert.YardToMeter(Convert.FootToYard(Convert.InchToFoot(input)));
            } else if (unit.equals(res.getString(R.string.feet_short))) {
                return_value = Convert.YardToMeter(Convert.FootToYard(input));
            } else if (unit.equals(res.getString(R.string.yards_short))) {
                return_value = Convert.YardToMeter(input);
            } else if (unit.equals(res.getString(R.string.miles_short))) {
                return_value = input * 1609.34;
            } else if (unit.equals(res.getString(R.string.millimeters_short))) {
                return_value = input * .001;
            } else if (unit.equals(res.getString(R.string.centimeters_short))) {
                return_value = input * .01;
            } else if (unit.equals(res.getString(R.string.meters_short))) {
                return_value = input;
            } else if (unit.equals(res.getString(R.string.kilometers_short))) {
                return_value = input * 1000;
            }
            return return_value;
        }

        @Override
        public String returnCalculation(Bundle savedInstance, Context context) {
            Resources res = context.getResources();
            // A missing value defaults to 0 and a missing unit to "", and both convert to 0.
            double runValue = inputConversion(savedInstance.getDouble("3KEY_ETS_EDITTEXT_BUNDLE", 0),
                    savedInstance.getString("3KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING",""), context);
            double riseValue = inputConversion(savedInstance.getDouble("4KEY_ETS_EDITTEXT_BUNDLE", 0),
                    savedInstance.getString("4KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING",""), context);

            /*
            Reject step angles outside the range 0 to pi/2
             */
            double theta = Math.atan(riseValue/runValue);
            // A negative rise or run gives a negative angle and an error. A 0/0 ratio gives NaN,
            // which fails both comparisons and is left to the step-count check below.
            if (theta < 0 || theta > (Math.PI/2)) {
                return res.getString(R.string.generic_error_message);
            }

            double stepCount;
            String unit;

            // Start type 0 derives the count from the total rise; any other value derives it from
            // the total run.
            if (savedInstance.getInt("2", 0) == 0) {
                unit = savedInstance.getString("1" + "KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_RISE_CONTAINER, "");
                double totalRiseValue = inputConversion(savedInstance.getDouble("1" + "KEY_ETS_EDITTEXT_BUNDLE" + KEY_RISE_CONTAINER, 0), unit, context);
                // Rounds up so the steps reach the full rise: 1.0 m over 0.18 m is 5.56, which
                // gives 6 steps. Subtracting 1e-9 keeps an exact fit from rounding up through
                // float error, so a quotient that comes out a hair above 5 stays 5.
                stepCount = Math.ceil(totalRiseValue/riseValue - 1e-9);
            } else {
                unit = savedInstance.getString("1" + "KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_RUN_CONTAINER, "");
                double totalRunValue = inputConversion(savedInstance.getDouble("1" + "KEY_ETS_EDITTEXT_BUNDLE" + KEY_RUN_CONTAINER, 0), unit, context);
                // Rounds down so the steps fit within the run: 1.1 m over 0.25 m is 4.4, which
                // gives 4 steps. Adding 1e-9 lifts a quotient such as 3.9999999999 back to 4
                // before flooring.
                stepCount = Math.floor(totalRunValue/runValue + 1e-9);
            }

            double totalRun = runValue * stepCount;
            double totalRise = riseValue * stepCount;
            // Straight-line length of the whole flight, from the total rise and run.
            double distance = Math.sqrt(Math.pow(totalRise, 2) + Math.pow(totalRun,2));

            // Meters in one unit of the total's unit. Dividing by it turns meter totals back into
            // that unit; with centimeters it is 0.01, which turns 1.08 m into 108.
            double inputValue = inputConversion(1,unit,context);
            double runInInput = totalRun / inputValue;
            double riseInInput = totalRise / inputValue;

            /*
                Check for negative, NaN or infinite step counts (a zero step rise or run)
             */
            if (!(stepCount >= 0) || Double.isInfinite(stepCount) || runInInput < 0) {
                return res.getString(R.string.generic_error_message);
            } else {
                // Angle in degrees, used only in the long answer.
                double thetaD = (theta * 180 / Math.PI);

                // The long answer is shown through ShowLongAnswer as a side effect, and the short
                // answer below is still returned. Its format takes rise, unit, run, unit, step
                // count, distance, unit and angle, in that order.
                if (savedInstance.getBoolean("6", false)) {
                    String title = res.getString(R.string.WOOD_STEPS_answer_long_title);
                    String answer = String.format(res.getString(R.string.WOOD_STEPS_answer_long),
                            riseInInput,unit,runInInput,unit,stepCount,distance / inputValue,unit,thetaD);
                    ShowLongAnswer.showAnswer(context, title, answer);
                }
                // Each mode reports the total it derived rather than the one entered: rise mode
                // gives the total run, and run mode gives the total rise.
                if (savedInstance.getInt("2", 0) == 0) {
                    return String.format(context.getResources().getString(R.string.WOOD_STEPS_answer_rise),
                            runInInput, unit, stepCount);
                } else {
                    return String.format(context.getResources().getString(R.string.WOOD_STEPS_answer_run),
                            riseInInput, unit, stepCount);
                }
            }
        }
    }
}
