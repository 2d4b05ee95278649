/*
 * Estimates how many wallpaper rolls a room needs. It takes the area from the embedded room form,
 * divides it by the coverage of one roll, and adds a waste percentage. Before dividing, it checks
 * the inputs and the area, and returns the generic error text when a check fails.
 */
package com.peltalor.generalconstructioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.basecalculator.Convert;
import com.peltalor.basecalculator.UnitType;

public class WallPaperCalculators extends BaseCalculators {
    public static class WALLPAPER_ESTIMATOR_Calculator extends base_Calculator {
        public WALLPAPER_ESTIMATOR_Calculator() {
            calcKey = "WALLPAPER_ESTIMATOR";
            tags.add(GeneralConstructionCalculators.TAG_MATERIAL_ESTIMATOR);

            calculatorTitle = R.string.WALLPAPER_ESTIMATOR_title;
            calcDescription = R.string.WALLPAPER_ESTIMATOR_description;
            calcBlankAnswer = R.string.WALLPAPER_ESTIMATOR_blank_answer;

            // The room form sits under id "1"; its values are read back with KEY_ROOM_BUILDER as
            // the suffix.
            registerContainer(new RoomContainer.ROOM_BUILDER_Container());
            addControl(KEY_TYPE_CONTAINER, "1", RoomContainer.KEY_ROOM_BUILDER);

            addControl(KEY_TYPE_EDITTEXT, "2", KEY_EDITTEXT_INPUT_FLOAT,
                    R.string.WALLPAPER_ESTIMATOR_roll_coverage, R.string.WALLPAPER_ESTIMATOR_coverage_units_imperial);
            this.appendControl(KEY_TYPE_EDITTEXT, "2", KEY_EDITTEXT_HINT_METRIC,
                    R.string.WALLPAPER_ESTIMATOR_coverage_units_metric);

            addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_FLOAT, R.string.general_construction_waste, R.string.general_construction_waste_percent);
        }

        @Override
        public String returnCalculation(Bundle calcVals, Context context) {
            double areaToPaper = RoomContainer.getRoomArea(calcVals, context, RoomContainer.KEY_ROOM_BUILDER);

            double rollCoverage = calcVals.getDouble("2", 0);
            double additionalPercent = calcVals.getDouble("3");

            // The waste percentage must be in 0..100 and the roll coverage must be positive. This
            // check happens before any division by rollCoverage.
            if ((additionalPercent < 0) | (additionalPercent > 100) | (rollCoverage <= 0)) {
                return context.getResources().getString(R.string.generic_error_message);
            }

            // Turns the percentage into a multiplier; for example, 10 becomes 1.1.
            additionalPercent = 1 + (additionalPercent / 100);

            // Convert square meters to square feet
            if (!UnitType.isMetric(context)) {
                // The side length is converted rather than the area itself. The square root is
                // taken, converted, then squared again. A negative area makes sqrt return NaN
                // here.
                areaToPaper = Math.pow(Convert.YardToFoot(Convert.MeterToYard(Math.sqrt(areaToPaper))), 2);
            }

            // The tiny offset stops a result that should be whole, such as 10.000000000001,
            // rounding up to 11. Example: 52 / 5 × 1.1 = 11.44 becomes 12 rolls.
            double numberOfRolls = Math.ceil((areaToPaper / rollCoverage) * additionalPercent - 1e-9);

            // The negated comparison also catches NaN from the square root of a negative area,
            // since NaN fails every >= test.
            if ((numberOfRolls < 0) | !(areaToPaper >= 0)) {
                return context.getResources().getString(R.string.generic_error_message);
            }

            return String.format(context.getResources().getString(R.string.WALLPAPER_ESTIMATOR_answer), numberOfRolls, areaToPaper, UnitType.getUnitString("UNIT_LENGTH", context));
        }
    }
}
