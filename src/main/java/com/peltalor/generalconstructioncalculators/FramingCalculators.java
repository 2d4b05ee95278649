/*
 * Estimates how many wall studs are needed. The constructor declares the input controls, and
 * returnCalculation reads their values back from the Bundle under keys built from the same control
 * keys. Wall length and stud spacing each come with a unit-spinner string and pass through
 * inputConversion before dividing. Corners, partition walls and waste percentage are read as plain
 * numbers. The count is one stud per spacing interval plus one, one per corner and one per
 * partition wall, scaled by the waste factor and rounded up.
 */
package com.peltalor.generalconstructioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

public class FramingCalculators extends BaseCalculators {

    public static class STUD_ESTIMATOR_Calculator extends base_Calculator {
        public STUD_ESTIMATOR_Calculator() {
            calcKey = "STUD_ESTIMATOR";
            tags.add(GeneralConstructionCalculators.TAG_WOOD);
            tags.add(GeneralConstructionCalculators.TAG_MATERIAL_ESTIMATOR);

            calculatorTitle = R.string.STUD_ESTIMATOR_title;
            calcDescription = R.string.STUD_ESTIMATOR_description;
            calcBlankAnswer = R.string.STUD_ESTIMATOR_blank_answer;

            // Control key "1" becomes the Bundle prefix: the number is stored under
            // "1KEY_ETS_EDITTEXT_BUNDLE" and the unit under
            // "1KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", and returnCalculation reads both.
            addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.ESTIMATOR_wall_length, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short, 1, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
            appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);

            addControl(KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.STUD_ESTIMATOR_stud_spacing, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short, 1, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
            appendControl(KEY_TYPE_EDITTEXT_SPINNER, "3", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);

            addControl(KEY_TYPE_EDITTEXT, "4", KEY_EDITTEXT_INPUT_INTEGER, R.string.STUD_ESTIMATOR_corners, 0);
            addControl(KEY_TYPE_EDITTEXT, "5", KEY_EDITTEXT_INPUT_INTEGER, R.string.STUD_ESTIMATOR_partition_walls, 0);
            addControl(KEY_TYPE_EDITTEXT, "6", KEY_EDITTEXT_INPUT_FLOAT, R.string.general_construction_waste, R.string.general_construction_waste_percent);
        }

        @Override
        public String returnCalculation(Bundle b, Context c) {

            double wallLength = GeneralConstructionCalculators.inputConversion(b.getDouble("1KEY_ETS_EDITTEXT_BUNDLE", 0), b.getString("1KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", ""), c);
            double studSpacing = GeneralConstructionCalculators.inputConversion(b.getDouble("3KEY_ETS_EDITTEXT_BUNDLE", 0), b.getString("3KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", ""), c);
            // Bundle.getDouble returns 0.0 for a missing key, so an absent corner or partition
            // count adds nothing.
            double numberOfCorners = b.getDouble("4");
            double numberOfPartitions = b.getDouble("5");
            double wastePercentage = b.getDouble("6");

            // check if percentage is negative or greater than 100
            if (wastePercentage < 0 || wastePercentage > 100) {
                return c.getResources().getString(R.string.generic_error_message);
            }

            // main calculation
            double numberOfStuds = Math.ceil((wallLength/studSpacing + 1 + numberOfCorners + numberOfPartitions) * (1 + wastePercentage/100) - 1e-9);
            // The -1e-9 guards against floating-point error. Example: a 9 unit wall at 1 unit
            // spacing with no corners or partitions gives 10, and 10% waste gives
            // 11.000000000000002 in double arithmetic. Subtracting 1e-9 keeps ceil at 11 instead
            // of 12.
            return c.getResources().getString(R.string.STUD_ESTIMATOR_answer, numberOfStuds);
        }
    }

}
