/*
 * Estimates paint volume for a room. The room-builder container supplies the area through
 * RoomContainer.getRoomArea, and the plain fields give coverage, coats and waste percentage. When
 * the device is not metric, the area is converted to square feet before dividing by coverage and
 * multiplying by the waste factor and the coat count.
 */
package com.peltalor.generalconstructioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.basecalculator.Convert;
import com.peltalor.basecalculator.UnitType;

public class PaintCalculators extends BaseCalculators {

    public static class PAINT_ESTIMATOR_Calculator extends base_Calculator {

        public PAINT_ESTIMATOR_Calculator() {
            calcKey = "PAINT_ESTIMATOR";
            tags.add(GeneralConstructionCalculators.TAG_MATERIAL_ESTIMATOR);

            calculatorTitle = R.string.PAINT_ESTIMATOR_title;
            calcDescription = R.string.PAINT_ESTIMATOR_description;
            calcBlankAnswer = R.string.PAINT_ESTIMATOR_blank_answer;

            registerContainer(new RoomContainer.ROOM_BUILDER_Container());
            // The container key passed here is the same one getRoomArea receives, so the area is
            // read from this container's fields.
            addControl(KEY_TYPE_CONTAINER, "1", RoomContainer.KEY_ROOM_BUILDER);
            addControl(KEY_TYPE_EDITTEXT, "5", KEY_EDITTEXT_INPUT_FLOAT, R.string.PAINT_ESTIMATOR_coverage, R.string.PAINT_ESTIMATOR_coverage_units_imperial);
            // Coverage is used as entered, with no unit conversion; only the hint changes between
            // imperial and metric.
            appendControl(KEY_TYPE_EDITTEXT, "5", KEY_EDITTEXT_HINT_METRIC, R.string.PAINT_ESTIMATOR_coverage_units_metric);
            addControl(KEY_TYPE_EDITTEXT, "6", KEY_EDITTEXT_INPUT_INTEGER, R.string.PAINT_ESTIMATOR_coats, 0);
            addControl(KEY_TYPE_EDITTEXT, "7", KEY_EDITTEXT_INPUT_FLOAT, R.string.general_construction_waste, R.string.general_construction_waste_percent);
        }

        @Override
        public String returnCalculation(Bundle b, Context c) {
            double totalSqArea = RoomContainer.getRoomArea(b, c, RoomContainer.KEY_ROOM_BUILDER);
            double coverage = b.getDouble("5", 0);
            double numberOfCoats = b.getDouble("6", 0);
            // A missing value reads as 0 through the default, so zero coats is counted as one coat
            // rather than giving no paint.
            if (numberOfCoats == 0) {
                numberOfCoats = 1;
            }
            double wastePercent = b.getDouble("7");

            // check if percentage is negative or greater than 100
            if (wastePercent < 0 || wastePercent > 100) {
                return c.getResources().getString(R.string.generic_error_message);
            }

            // Main calculation
            double percentFactor = 1 + wastePercent/100;
            if (!UnitType.isMetric(c)) {
                // convert area from square meters to square feet
                totalSqArea = Math.pow(Convert.MeterToFoot(Math.sqrt(totalSqArea)), 2);
            }
            // Example: an area of 400, coverage of 350, 10% waste and 2 coats give 400 / 350 × 1.1
            // × 2 ≈ 2.51.
            double volumeOfPaint = totalSqArea / coverage * percentFactor * numberOfCoats;
            // A negative or NaN area, or a negative, NaN or infinite paint volume (blank or zero
            // coverage), is reported as the generic error.
            if (!(volumeOfPaint >= 0) || Double.isInfinite(volumeOfPaint) || !(totalSqArea >= 0)) {
                return c.getResources().getString(R.string.generic_error_message);
            }
            // Arguments go in the order volume, volume unit string, area, then length unit string,
            // to match the answer format's placeholders.
            return String.format(c.getResources().getString(R.string.PAINT_ESTIMATOR_answer),
                    volumeOfPaint, UnitType.getUnitString("UNIT_VOLUME", c), totalSqArea, UnitType.getUnitString("UNIT_LENGTH", c));
        }
    }
}
