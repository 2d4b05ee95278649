/*
 * Supplies the woodworking tags, the unit-name table used for edit-text hints, a registration
 * helper, and the board-feet calculator. The calculator reads thickness, length and width with
 * unit spinners and converts each to feet through convertInput. It then turns thickness back into
 * inches and multiplies inches × feet × feet × quantity, which is the board-foot measure. Whether
 * spinner indices mean metric or imperial units comes from UnitType.isMetric, not from the
 * spinner's text. A positive cost adds a price line to the answer.
 */
package com.peltalor.woodworkingcalculators.woodworkingcalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.basecalculator.Convert;
import com.peltalor.basecalculator.UnitType;
import com.example.woodworkingcalculators.R;

import java.util.ArrayList;

public class WoodworkingCalculators extends BaseCalculators {

    /**
     * Package-private so WoodStepsCalculator can tag itself with the same values.
     */
    static final int TAG_WOOD = R.string.tag_wood;
    static final int TAG_MATERIAL_ESTIMATOR = R.string.tag_estimator;

    /**
     * Pairs of short and long resource names for each length unit, passed as edit-text hint
     * translations here and in WoodStepsCalculator.
     */
    static int[] translations = new int[]{
            R.string.feet_short, R.string.feet_long,
            R.string.inches_short, R.string.inches_long,
            R.string.yards_short, R.string.yards_long,
            R.string.meters_short, R.string.meters_long,
            R.string.centimeters_short, R.string.centimeters_long,
            R.string.millimeters_short, R.string.millimeters_long
    };

    /**
     * Adds board feet, then wood steps, to the caller's list in place.
     */
    public static void registerWoodworkingCalculators(ArrayList<base_Calculator> calcList) {
        calcList.add(new BOARD_FEET_Calculator());
        calcList.add(new WoodStepsCalculator.WOOD_STEPS_Calculator());
    }

    public static class BOARD_FEET_Calculator extends base_Calculator {

        public BOARD_FEET_Calculator() {
            tags.add(TAG_WOOD);
            tags.add(TAG_MATERIAL_ESTIMATOR);
            calcKey = "BOARD_FEET";
            calculatorTitle = R.string.BOARD_FEET_title;
            calcDescription = R.string.BOARD_FEET_description;
            calcBlankAnswer = R.string.BOARD_FEET_blank_answer;

            // Length under key "2" has default unit index 1, which convertInput reads as feet in
            // imperial and centimeters in metric. Width under "3" uses the same default.
            addControl(KEY_TYPE_EDITTEXT_SPINNER, "2", R.string.BOARD_FEET_length, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
                    R.array.WOODWORKING_input_units_imperial,
                    R.array.WOODWORKING_input_units_metric, 1, true, new String[]{"2KEY_ETS_EDITTEXT_BUNDLE"});
            appendControl(KEY_TYPE_EDITTEXT_SPINNER, "2", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);

            addControl(KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.BOARD_FEET_width, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
                    R.array.WOODWORKING_input_units_imperial,
                    R.array.WOODWORKING_input_units_metric, 1, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
            appendControl(KEY_TYPE_EDITTEXT_SPINNER, "3", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);

            // Thickness under key "1" defaults to index 0, which means inches or millimeters.
            addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.BOARD_FEET_thickness, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE",
                    R.array.WOODWORKING_input_units_imperial,
                    R.array.WOODWORKING_input_units_metric, 0, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
            appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);

            // Minimum-thickness switch, on by default, read as "3.5" in returnCalculation.
            addControl(KEY_TYPE_SWITCH, "3.5", R.string.BOARD_FEET_minumum_thickness);
            appendControl(KEY_TYPE_SWITCH, "3.5", KEY_SWITCH_DEFAULT, true);

            // Quantity is read back with getDouble("4").
            addControl(KEY_TYPE_EDITTEXT, "4", KEY_EDITTEXT_INPUT_FLOAT, R.string.BOARD_FEET_quantity, "UNIT_NONE");
            appendControl(KEY_TYPE_EDITTEXT, "4", KEY_EDITTEXT_HINT, R.string.BOARD_FEET_quantity);

            // Cost field with its own type spinner; only its value and its spinner index are read,
            // under keys starting with "5".
            addControl(KEY_TYPE_EDITTEXT_SPINNER, "5", R.string.BOARD_FEET_cost, KEY_EDITTEXT_INPUT_FLOAT,
                    Integer.toString(R.string.BOARD_FEET_per_board_foot), R.array.WOODWORKING_cost_types,
                    0, 0, false, new String[]{});
        }

        /**
         * What an index means depends on the device's unit setting. In metric, 0, 1 and 2 are mm,
         * cm and m, scaled to meters and then to feet; in imperial they are inches, feet and
         * yards. Any other index gives 0. For example, a metric 250 at index 0 becomes 0.25 m
         * before MeterToFoot.
         */
        private double convertInput(double input, int unit_type, Context context) {
            double feet = 0;
            if (UnitType.isMetric(context)) {
                switch (unit_type) {
                    case 0:
                        input = input / 1000;
                        break;
                    case 1:
                        input = input / 100;
                        break;
                    case 2:
                        input = input;
                        break;
                    default:
                        input = 0;
                        break;
                }
                feet = Convert.MeterToFoot(input);
            } else {
                switch (unit_type) {
                    case 0:
                        input = Convert.InchToFoot(input);
                        break;
                    case 1:
                        input = input;
                        break;
                    case 2:
                        input = Convert.YardToFoot(input);
                        break;
                    default:
                        input = 0;
                        break;
                }
                feet = input;
            }
            return feet;
        }

        @Override
        public String returnCalculation(Bundle savedInstance, Context context) {
            // Bundle getters return 0 for absent keys, so empty fields read as 0 and spinner
            // indices as 0.
            double thickness = savedInstance.getDouble("1KEY_ETS_EDITTEXT_BUNDLE");
            int thickType = savedInstance.getInt("1KEY_ETS_SPINNER_BUNDLE");
            double length = savedInstance.getDouble("2KEY_ETS_EDITTEXT_BUNDLE");
            int lengthType = savedInstance.getInt("2KEY_ETS_SPINNER_BUNDLE");
            double width = savedInstance.getDouble("3KEY_ETS_EDITTEXT_BUNDLE");
            int widthType = savedInstance.getInt("3KEY_ETS_SPINNER_BUNDLE");
            double quantity = savedInstance.getDouble("4");
            double cost = savedInstance.getDouble("5KEY_ETS_EDITTEXT_BUNDLE");
            int costType = savedInstance.getInt("5KEY_ETS_SPINNER_BUNDLE");

            //this returns thickness in inches...
            thickness = Convert.FootToInch(convertInput(thickness, thickType, context));
            length = convertInput(length, lengthType, context);
            width = convertInput(width, widthType, context);

            //minimum thickness of one inch when the switch is on
            if (thickness < 1 && savedInstance.getBoolean("3.5", false)) {
                thickness = 1;
            }

            // A quantity below 1, including an empty field, counts as one board, so 0.5 becomes 1.
            if (quantity < 1) {
                quantity = 1;
            }

            // Example: 2 in thick, 0.5 ft wide, 8 ft long and 3 boards gives 2 × 0.5 × 8 × 3 = 24
            // board feet.
            double board_feet = thickness * width * length * quantity;
            String answer = String.format(context.getResources().getString(R.string.BOARD_FEET_answer),
                    board_feet);

            // Cost is multiplied by the board-foot total and added only when positive. costType
            // indexes the same WOODWORKING_cost_types array that fills the cost spinner, and the
            // answer format takes the total first, then the label.
            if (cost > 0) {
                String[] cost_type = context.getResources().getStringArray(R.array.WOODWORKING_cost_types);
                String cost_type_string = cost_type[costType];

                answer = answer + String.format(context.getResources().getString(R.string.BOARD_FEET_answer_cost),
                        (board_feet * cost), cost_type_string);
            }
            return answer;

        }
    }
}
