/*
 * Estimates how many bricks fill a volume and how much mortar joins them. Spinner "1" chooses
 * between two container layouts: a single volume field, or separate wall length, height and
 * thickness fields. returnCalculation picks its branch by comparing the spinner's text with the
 * volume container's title string. Each branch converts its inputs through inputConversion, and
 * the brick and mortar dimensions are converted the same way. The count divides the wall volume by
 * the space one brick takes with its mortar, and the mortar volume is switched to imperial only at
 * the end, when the device is not set to metric.
 */
package com.peltalor.generalconstructioncalculators;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.basecalculator.Convert;
import com.peltalor.basecalculator.UnitType;

import java.util.ArrayList;

public class MasonryCalculators extends BaseCalculators {

    private static final int TAG_MASONRY = R.string.tag_masonry;

    /**
     * Appends the brick calculator to the list the caller passes in; entries already in the list
     * are left as they are.
     */
    public static void registerMasonryCalculators(ArrayList<base_Calculator> calculatorList) {
        calculatorList.add(new BRICK_Calculator());
    }

    /**
     * Hint translations for the volume field. Each pair sets a short linear unit string beside its
     * cubic long name, so the hint can read as a volume while the spinner lists the same
     * length-unit arrays as the other fields.
     */
    static int[] translations_cubic = {
            R.string.feet_short, R.string.cubic_feet_long,
            R.string.inches_short, R.string.cubic_inches_long,
            R.string.yards_short, R.string.cubic_yards_long,
            R.string.meters_short, R.string.cubic_meters_long,
            R.string.centimeters_short, R.string.cubic_centimeters_long,
            R.string.millimeters_short, R.string.cubic_millimeters_long,
    };

    public static class BRICK_Calculator extends base_Calculator {
        /**
         * These are suffixes on every Bundle key of the matching container's fields, e.g.
         * "1KEY_ETS_EDITTEXT_BUNDLE" followed by KEY_BRICK_VOLUME. That is why the literal keys in
         * returnCalculation end with these strings.
         */
        private static final String KEY_BRICK_VOLUME = "KEY_BRICK_VOLUME";
        private static final String KEY_BRICK_WALL = "KEY_BRICK_WALL";
        public BRICK_Calculator() {
            calcKey = "BRICK";
            tags.add(TAG_MASONRY);
            tags.add(GeneralConstructionCalculators.TAG_MATERIAL_ESTIMATOR);

            calculatorTitle = R.string.BRICK_title;
            calcDescription = R.string.BRICK_description;
            calcBlankAnswer = R.string.BRICK_blank_answer;

            // Spinner "1" lists the shapes and is linked to control "2", the controlled container,
            // so its choice decides which registered layout that control shows.
            addControl(KEY_TYPE_SPINNER, "1", R.string.BRICK_shape, R.array.BRICK_shapes, 0, true, new String[]{"2"});

            // returnCalculation compares the spinner text with R.string.BRICK_shape_volume, the
            // title given here, so the two must stay the same resource.
            registerContainer(new BRICK_VOLUME_Container(), R.string.BRICK_shape_volume);
            registerContainer(new BRICK_WALL_Container(), R.string.BRICK_shape_wall);
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "KEY_BRICK_SHAPE");

            addControl(KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.BRICK_brick_length, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short, 0, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
            appendControl(KEY_TYPE_EDITTEXT_SPINNER, "3", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
            addControl(KEY_TYPE_EDITTEXT_SPINNER, "4", R.string.BRICK_brick_width, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short, 0, true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
            appendControl(KEY_TYPE_EDITTEXT_SPINNER, "4", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
            addControl(KEY_TYPE_EDITTEXT_SPINNER, "5", R.string.BRICK_brick_thickness, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short, 0, true, new String[]{"5KEY_ETS_EDITTEXT_BUNDLE"});
            appendControl(KEY_TYPE_EDITTEXT_SPINNER, "5", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
            addControl(KEY_TYPE_EDITTEXT_SPINNER, "6", R.string.BRICK_mortar_thickness, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short, 0, true, new String[]{"6KEY_ETS_EDITTEXT_BUNDLE"});
            appendControl(KEY_TYPE_EDITTEXT_SPINNER, "6", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
            addControl(KEY_TYPE_EDITTEXT, "7", KEY_EDITTEXT_INPUT_FLOAT, R.string.general_construction_waste, R.string.general_construction_waste_percent);
        }

        @Override
        public String returnCalculation(Bundle b, Context c) {
            boolean isMetric = UnitType.isMetric(c);
            Resources r = c.getResources();
            // An empty or unmatched selection falls to the else branch and is treated as wall
            // dimensions.
            String selectedShape = b.getString("1_KEY_SPINNER_STRING", "");

            // Determine which volume input method the user selected
            double volume;
            if (selectedShape.equals(r.getString(R.string.BRICK_shape_volume))) {
                // Only a linear conversion is used, so the volume is converted through its edge.
                // Example: an entry of 27 gives an edge of 3, a length factor k turns it into 3k,
                // and cubing gives 27k³.
                double rawVolume = b.getDouble("1KEY_ETS_EDITTEXT_BUNDLEKEY_BRICK_VOLUME", 0);
                // Unit chosen for the entered volume
                String volumeUnit = b.getString("1KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRINGKEY_BRICK_VOLUME", "");
                // Cube root to linearize — extract characteristic edge length
                double edge = Math.cbrt(rawVolume);
                // Convert the cube root to base measurement system if needed
                edge = GeneralConstructionCalculators.inputConversion(edge, volumeUnit, c);
                // Restore the cubed value representing total volume in base system
                volume = Math.pow(edge, 3);
            }
            else { // user is inputting wall length, height and thickness
                // Each wall dimension is converted separately before multiplying, so the three may
                // be entered in different units.
                double length = b.getDouble("1KEY_ETS_EDITTEXT_BUNDLEKEY_BRICK_WALL", 0);
                String lengthUnit = b.getString("1KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRINGKEY_BRICK_WALL", "");
                length = GeneralConstructionCalculators.inputConversion(length, lengthUnit, c);

                double height = b.getDouble("2KEY_ETS_EDITTEXT_BUNDLEKEY_BRICK_WALL", 0);
                String heightUnit = b.getString("2KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRINGKEY_BRICK_WALL", "");
                height = GeneralConstructionCalculators.inputConversion(height, heightUnit, c);

                double thickness = b.getDouble("3KEY_ETS_EDITTEXT_BUNDLEKEY_BRICK_WALL", 0);
                String thicknessUnit = b.getString("3KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRINGKEY_BRICK_WALL", "");
                thickness = GeneralConstructionCalculators.inputConversion(thickness, thicknessUnit, c);

                volume = length * height * thickness;
            }

            // Get input from user
            double brickLength = b.getDouble("3KEY_ETS_EDITTEXT_BUNDLE", 0);
            // The brick and mortar fields sit outside the containers, so their keys carry no
            // container suffix.
            String brickLengthUnit = b.getString("3KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", "");
            brickLength = GeneralConstructionCalculators.inputConversion(brickLength, brickLengthUnit, c);
            double brickWidth = b.getDouble("4KEY_ETS_EDITTEXT_BUNDLE", 0);
            String brickWidthUnit = b.getString("4KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", "");
            brickWidth = GeneralConstructionCalculators.inputConversion(brickWidth, brickWidthUnit, c);
            double brickThickness = b.getDouble("5KEY_ETS_EDITTEXT_BUNDLE", 0);
            String brickThicknessUnit = b.getString("5KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", "");
            brickThickness = GeneralConstructionCalculators.inputConversion(brickThickness, brickThicknessUnit, c);
            double mortarThickness = b.getDouble("6KEY_ETS_EDITTEXT_BUNDLE", 0);
            String mortarThicknessUnit = b.getString("6KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING", "");
            mortarThickness = GeneralConstructionCalculators.inputConversion(mortarThickness, mortarThicknessUnit, c);

            // One mortar thickness is added to each brick dimension, giving the space a brick
            // takes with one joint per side. Example: a 0.2 × 0.1 × 0.05 brick with 0.01 mortar
            // takes 0.21 × 0.11 × 0.06 = 0.001386.
            double volumeWithMortar = (brickLength + mortarThickness) * (brickWidth + mortarThickness) * (brickThickness + mortarThickness);

            double wastePercent = b.getDouble("7", 0);

            // check if percentage is negative or greater than 100
            if (wastePercent < 0 || wastePercent > 100) {
                return c.getResources().getString(R.string.generic_error_message);
            }

            // Main calculation
            double brickCount = Math.ceil(volume/volumeWithMortar  * (1 + wastePercent/100) - 1e-9);
            // Continuing the example, a wall volume of 1 gives 1 / 0.001386 ≈ 721.5, which rounds
            // up to 722 bricks with no waste. Each brick's mortar share is 0.001386 − 0.001 =
            // 0.000386, so the mortar comes to about 0.2787. Because brickCount already includes
            // waste, the mortar volume is scaled by the waste factor too.
            double mortarVolume = (volumeWithMortar - brickLength * brickWidth * brickThickness) * brickCount;
            // Mortar volume is in cubic meters; convert it to cubic feet for imperial units
            if (!isMetric) {
                // This uses the same edge step as the volume input: the cube root is converted as
                // a length and then cubed, so a linear factor k scales the volume by k³.
                mortarVolume = Math.pow(Convert.MeterToFoot(Math.cbrt(mortarVolume)), 3);
            }

            // A negative volume or dimension makes either value negative. cbrt and cubing keep the
            // sign, so this check still holds after the imperial conversion.
            if (brickCount < 0 || mortarVolume < 0) {
                return c.getResources().getString(R.string.generic_error_message);
            }
            else if (isMetric) {
                // brickCount stays a double, so the answer format string decides how the whole
                // number is shown.
                return String.format(c.getResources().getString(R.string.BRICK_answer_metric), brickCount, mortarVolume);
            }
            else {
                return String.format(c.getResources().getString(R.string.BRICK_answer_imperial), brickCount, mortarVolume);
            }
        }

        /**
         * Holds only the controls for the volume layout. It is passed to registerContainer, and
         * its calcKey supplies the Bundle key suffix read in the volume branch.
         */
        private static class BRICK_VOLUME_Container extends base_Calculator {
            BRICK_VOLUME_Container() {
                calcKey = KEY_BRICK_VOLUME;

                calculatorTitle = R.string.BRICK_shape_volume;

                // Hints come from translations_cubic, but the spinner keeps the length-unit
                // arrays. The unit string reaching returnCalculation is therefore a length unit,
                // which is why the edge is converted as a length.
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.BRICK_volume, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short, 2, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, translations_cubic);
            }
        }

        private static class BRICK_WALL_Container extends base_Calculator {
            BRICK_WALL_Container() {
                calcKey = KEY_BRICK_WALL;

                calculatorTitle = R.string.BRICK_shape_wall;

                // Length, height and thickness are stored under keys "1", "2" and "3" plus
                // KEY_BRICK_WALL. These numbers must match the key strings read in the else branch
                // of returnCalculation.
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.BRICK_wall_length, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short, 2, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "2", R.string.BRICK_wall_height, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short, 2, true, new String[]{"2KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "2", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.BRICK_wall_thickness, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short, R.array.CONSTRUCTION_length_types_metric_short, 0, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "3", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
            }
        }
    }
}
