/*
 * Estimates how many tiles cover an area. The constructor declares the input controls and two
 * alternative area containers. returnCalculation reads the entered values back from a Bundle and
 * turns them into a tile count. The area comes either from one total-area field or from a length
 * and width, depending on the input type spinner. The area, tile sizes and gap are each passed
 * through LandscapingCalculators.inputConversion with their unit string, and the gap is added to
 * each tile side. Waste is applied as a percentage, and bad or degenerate input yields the generic
 * error message instead of a count.
 */
package com.peltalor.landscapingcalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

class TileCalculators extends BaseCalculators
{
    static class TILE_ESTIMATOR_Calculator extends base_Calculator
    {
        /**
         * These keys serve as each container's calcKey and as the suffix appended to the keys of
         * values read from that container in returnCalculation.
         */
        private static final String KEY_TILE_ESTIMATOR_AREA = "_KEY_TILE_ESTIMATOR_AREA";
        private static final String KEY_TILE_ESTIMATOR_RECT = "_KEY_TILE_ESTIMATOR_RECT";

        /**
         * Controls are declared by string ids, which returnCalculation uses as prefixes of the
         * Bundle keys it reads.
         */
        TILE_ESTIMATOR_Calculator()
        {
            calcKey = "TILE_ESTIMATOR";
            tags.add(LandscapingCalculators.TAG_LANDSCAPING);
            calculatorTitle = R.string.TILE_ESTIMATOR_title;
            calcDescription = R.string.TILE_ESTIMATOR_description;
            calcBlankAnswer = R.string.TILE_ESTIMATOR_blank_answer;
            // The input type spinner switches between the total-area and length/width containers
            addControl(KEY_TYPE_SPINNER, "1", R.string.TILE_ESTIMATOR_input_type, R.array.LANDSCAPE_input_types, 1, true, new String[]{"2"});
            registerContainer(new TILE_ESTIMATOR_AREA_Container());
            registerContainer(new TILE_ESTIMATOR_RECT_Container());
            // Control "2" hosts the two containers registered just above, listed by the same keys.
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "KEY_TYPE_CONTAINER", new String[]{KEY_TILE_ESTIMATOR_AREA, KEY_TILE_ESTIMATOR_RECT});
            // The last argument matches the key returnCalculation reads for this field's number,
            // and ids "4" and "5" follow the same pattern.
            addControl(KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.TILE_ESTIMATOR_tile_length, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.INPUT_length_types_imperial_short, R.array.INPUT_length_types_metric_short, 1, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
            appendControl(KEY_TYPE_EDITTEXT_SPINNER, "3", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);
            addControl(KEY_TYPE_EDITTEXT_SPINNER, "4", R.string.TILE_ESTIMATOR_tile_width, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.INPUT_length_types_imperial_short, R.array.INPUT_length_types_metric_short, 1, true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
            appendControl(KEY_TYPE_EDITTEXT_SPINNER, "4", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);
            addControl(KEY_TYPE_EDITTEXT_SPINNER, "5", R.string.TILE_ESTIMATOR_gap_size, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.INPUT_length_types_imperial_short, R.array.INPUT_length_types_metric_short, 1, true, new String[]{"5KEY_ETS_EDITTEXT_BUNDLE"});
            appendControl(KEY_TYPE_EDITTEXT_SPINNER, "5", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);
            // returnCalculation uses this control's selected spinner string as the currency text
            // of the cost line.
            addControl(KEY_TYPE_EDITTEXT_SPINNER, "6", R.string.TILE_ESTIMATOR_cost, KEY_EDITTEXT_INPUT_FLOAT, Integer.toString(R.string.TILE_ESTIMATOR_per_tile), R.array.GENERAL_cost_types, 0, 0, false, new String[]{});
            addControl(KEY_TYPE_EDITTEXT, "7", KEY_EDITTEXT_INPUT_FLOAT, R.string.INPUT_waste, R.string.INPUT_waste_percent);
        }

        @Override
        public String returnCalculation(Bundle bundle, Context context)
        {
            double area;
            // Spinner position 0 selects the total-area container, and any other position reads
            // the length/width container. A missing value defaults to 0, which selects the area
            // path.
            if (bundle.getInt("1", 0) == 0)
            {
                // Convert the side of the equivalent square, then square it back to an area
                double inputArea = Math.sqrt(bundle.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + KEY_TILE_ESTIMATOR_AREA, 0));
                // For example, an entered area of 9 gives a side of 3, which is converted as a
                // length and then squared, so the conversion acts on both dimensions.
                area = Math.pow(LandscapingCalculators.inputConversion(inputArea, bundle.getString("1KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_TILE_ESTIMATOR_AREA, ""), context), 2);
            }
            else
            {
                // The container key is appended here, which keeps this "1" field apart from the
                // calculator's own control "1".
                double length = LandscapingCalculators.inputConversion(bundle.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + KEY_TILE_ESTIMATOR_RECT, 0), bundle.getString("1KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_TILE_ESTIMATOR_RECT, ""), context);
                double width = LandscapingCalculators.inputConversion(bundle.getDouble("2KEY_ETS_EDITTEXT_BUNDLE" + KEY_TILE_ESTIMATOR_RECT, 0), bundle.getString("2KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_TILE_ESTIMATOR_RECT, ""), context);
                area = length * width;
            }
            // Missing numbers default to 0, so a tile with zero size and no gap ends in one of the
            // error branches below.
            double tileLength = LandscapingCalculators.inputConversion(bundle.getDouble("3KEY_ETS_EDITTEXT_BUNDLE", 0), bundle.getString("3KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", ""), context);
            double tileWidth = LandscapingCalculators.inputConversion(bundle.getDouble("4KEY_ETS_EDITTEXT_BUNDLE", 0), bundle.getString("4KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", ""), context);
            double gapSpacing = LandscapingCalculators.inputConversion(bundle.getDouble("5KEY_ETS_EDITTEXT_BUNDLE", 0), bundle.getString("5KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", ""), context);
            double stoneCost = bundle.getDouble("6KEY_ETS_EDITTEXT_BUNDLE", 0);
            String currency = bundle.getString("6KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", "");
            double waste = bundle.getDouble("7", 0);
            // The gap is added to both sides so each tile is counted with its grout. For example,
            // a 12 by 12 tile with a 0.5 gap occupies 12.5 by 12.5, which is 156.25 per tile.
            tileLength += gapSpacing;
            tileWidth += gapSpacing;
            String answerString;
            // Waste is a percentage and must lie between 0 and 100 inclusive.
            if ((waste < 0) || (waste > 100))
            {
                answerString = context.getResources().getString(R.string.generic_error_message);
            }
            else if ((tileLength * tileWidth) > area)
            {
                // Reached when a single tile, gap included, is larger than the whole area. This
                // also catches a zero area with a positive tile size.
                answerString = context.getResources().getString(R.string.generic_error_message);
            }
            else
            {
                // For example, an area of 100 with 1 by 1 tiles gives 100, and 10 percent waste
                // then multiplies that by 1.1.
                double tiles = area / (tileLength * tileWidth);
                tiles *= 1 + (waste / 100);
                // The small offset stops floating-point error from pushing a whole count up by
                // one. Here 100 * 1.1 evaluates to 110.00000000000001, which plain ceil would turn
                // into 111 instead of 110.
                tiles = Math.ceil(tiles - 1e-9);
                // A count of zero or below, NaN or infinite (a zero tile size) is reported as an
                // error rather than shown.
                if (!(tiles > 0) || Double.isInfinite(tiles))
                {
                    answerString = context.getResources().getString(R.string.generic_error_message);
                }
                else
                {
                    answerString = String.format(context.getResources().getString(R.string.TILE_ESTIMATOR_answer), tiles);
                    // The cost line is appended only for a positive price, computed as the count
                    // times the price per tile, followed by the currency string.
                    if (stoneCost > 0)
                    {
                        answerString += String.format(context.getResources().getString(R.string.TILE_ESTIMATOR_answer_cost), (tiles * stoneCost), currency);
                    }
                }
            }
            return answerString;
        }

        /**
         * Length/width container, used when the type spinner is not at position 0;
         * returnCalculation multiplies its two converted values into the area.
         */
        static class TILE_ESTIMATOR_RECT_Container extends base_Calculator
        {
            private TILE_ESTIMATOR_RECT_Container()
            {
                calcKey = KEY_TILE_ESTIMATOR_RECT;
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.TILE_ESTIMATOR_area_length, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.LANDSCAPE_area_types_imperial_short, R.array.LANDSCAPE_area_types_metric_short, 1, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "2", R.string.TILE_ESTIMATOR_area_width, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.LANDSCAPE_area_types_imperial_short, R.array.LANDSCAPE_area_types_metric_short, 1, true, new String[]{"2KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "2", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations);

            }
        }

        /**
         * Total-area container, used at spinner position 0.
         */
        static class TILE_ESTIMATOR_AREA_Container extends base_Calculator
        {
            private TILE_ESTIMATOR_AREA_Container()
            {
                calcKey = KEY_TILE_ESTIMATOR_AREA;
                // Unlike the other fields, this one takes the area hint translations instead of
                // the length ones.
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.TILE_ESTIMATOR_total_area, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.LANDSCAPE_area_types_imperial_short, R.array.LANDSCAPE_area_types_metric_short, 1, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, LandscapingCalculators.translations_area);
            }
        }
    }
}
