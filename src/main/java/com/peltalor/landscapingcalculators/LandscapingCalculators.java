/*
 * Registers the landscaping calculators and implements a fill-volume calculator. It turns a
 * shape's dimensions and a material's density into a volume, a mass, an optional cost and, for
 * asphalt, an aggregate mass. The calculator's constructor declares input controls and the shape
 * and material containers. returnCalculation later reads the values those controls stored in a
 * Bundle, under keys built from a control id plus the container's calcKey, so the keys on both
 * sides must stay in step. Lengths pass through inputConversion into yards or meters depending on
 * the unit system, and non-custom densities come from a shared static table in kilograms per cubic
 * meter.
 */
package com.peltalor.landscapingcalculators;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.basecalculator.Convert;
import com.peltalor.basecalculator.UnitType;

import java.util.ArrayList;
import java.util.LinkedList;

public class LandscapingCalculators extends BaseCalculators{

    /**
     * Tags are string resource ids rather than plain numbers; FILL_VOLUME_Calculator adds four of
     * them to its tags list.
     */
    static final int TAG_LANDSCAPING = R.string.tag_landscaping;
    static final int TAG_WOOD = R.string.tag_wood;
    static final int TAG_CONCRETE = R.string.tag_concrete;
    static final int TAG_ESTIMATOR = R.string.tag_estimator;
    static final int TAG_ASPHALT = R.string.tag_asphalt;

    /**
     * Holds pairs of a short unit string followed by its long name, in a fixed short-then-long
     * order, and is given to each length input as its hint translations.
     */
    static int[] translations = {
            R.string.feet_short,
            R.string.feet_long,
            R.string.inches_short,
            R.string.inches_long,
            R.string.yards_short,
            R.string.yards_long,
            R.string.miles_short,
            R.string.miles_long,
            R.string.meters_short,
            R.string.meters_long,
            R.string.centimeters_short,
            R.string.centimeters_long,
            R.string.millimeters_short,
            R.string.millimeters_long,
            R.string.kilometers_short,
            R.string.kilometers_long
    };

    /**
     * Reuses the short length strings but pairs them with cubic long names, and has no miles or
     * kilometers entries; the volume input uses it.
     */
    static int[] translations_cubic = {
            R.string.feet_short,
            R.string.cubic_feet_long,
            R.string.inches_short,
            R.string.cubic_inches_long,
            R.string.yards_short,
            R.string.cubic_yards_long,
            R.string.meters_short,
            R.string.cubic_meters_long,
            R.string.centimeters_short,
            R.string.cubic_centimeters_long,
            R.string.millimeters_short,
            R.string.cubic_millimeters_long
    };

    /**
     * Holds the same short strings paired with square long names, again without miles or
     * kilometers; the area input uses it.
     */
    static int[] translations_area = {
            R.string.feet_short,
            R.string.square_feet_long,
            R.string.inches_short,
            R.string.square_inches_long,
            R.string.yards_short,
            R.string.square_yards_long,
            R.string.meters_short,
            R.string.square_meters_long,
            R.string.centimeters_short,
            R.string.square_centimeters_long,
            R.string.millimeters_short,
            R.string.square_millimeters_long
    };

    /**
     * Appends the fill-volume calculator and then three estimators from sibling classes, in this
     * order.
     */
    public static void registerLandscapingCalculators(ArrayList<base_Calculator> arrayList){
        arrayList.add(new FILL_VOLUME_Calculator());
        arrayList.add(new DeckCalculators.DECK_ESTIMATOR_Calculator());
        arrayList.add(new FenceCalculators.FENCE_ESTIMATOR_Calculator());
        arrayList.add(new TileCalculators.TILE_ESTIMATOR_Calculator());
    }

    /**
     * Converts a length given by its localized short unit string into meters. Imperial units are
     * chained through yards, so 12 inches becomes 1 foot, then 1/3 yard, then about 0.3048 m. A
     * unit string that matches none of the branches returns 0.
     */
    static double inputConversion(double amount, String units, Context context){
        double conversion = 0;
        Resources res = context.getResources();
        if (units.equals(res.getString(R.string.inches_short))){
            conversion = Convert.YardToMeter(Convert.FootToYard(Convert.InchToFoot(amount)));
        } else if (units.equals(res.getString(R.string.feet_short))) {
            conversion = Convert.YardToMeter(Convert.FootToYard(amount));
        } else if (units.equals(res.getString(R.string.yards_short))) {
            conversion = Convert.YardToMeter(amount);
        } else if (units.equals(res.getString(R.string.miles_short))) {
            conversion = amount * 1609.34;
        } else if (units.equals(res.getString(R.string.millimeters_short))) {
            conversion = amount * 0.001;
        } else if (units.equals(res.getString(R.string.centimeters_short))) {
            conversion = amount * 0.01;
        } else if (units.equals(res.getString(R.string.meters_short))) {
            conversion = amount;
        } else if (units.equals(res.getString(R.string.kilometers_short))) {
            conversion = amount * 1000;
        }
        return conversion;
    }

    /**
     * Converts by spinner index instead of by string, and the unit system picks the target: yards
     * when imperial, meters when metric. Products of these results therefore come out in square or
     * cubic yards, or square or cubic meters. Any index above 2, including a negative one, takes
     * the default branch. A null context gives 0.
     */
    static double inputConversion(double amount, int units, Context context){
        if (context == null){
            return 0;
        }
        if (!UnitType.isMetric(context)){
            switch (units) {
                case 0: //inches
                    return Convert.FootToYard(Convert.InchToFoot(amount));
                case 1: //feet
                    return Convert.FootToYard(amount);
                case 2: //yards
                    return amount;
                default: //miles
                    return Convert.MileToYard(amount);
            }
        } else {
            switch (units) {
                case 0: //mm
                    // Example: with metric index 0, 1500 mm becomes 1.5 m.
                    return amount / 1000;
                case 1: //cm
                    return amount / 100;
                case 2: //m
                    return amount;
                default: //km
                    return amount * 1000;
            }
        }
    }

    /**
     * Combines a shape choice and a material choice into one calculator. The shape spinner drives
     * the base-area and depth inputs, and the material spinner drives density.
     */
    public static class FILL_VOLUME_Calculator extends base_Calculator {

        public FILL_VOLUME_Calculator(){

            tags.add(TAG_LANDSCAPING);
            tags.add(TAG_ASPHALT);
            tags.add(TAG_CONCRETE);
            tags.add(TAG_ESTIMATOR);

            calcKey = "FILL_VOLUME";
            calculatorTitle = R.string.FILL_VOLUME_title;
            calcDescription = R.string.FILL_VOLUME_description;
            calcBlankAnswer = R.string.FILL_VOLUME_blank_answer;

            // Shape spinner "1" names control "2" as its dependent. Control "2" is the
            // container-controlled slot that holds the four shape containers registered next.
            addControl(KEY_TYPE_SPINNER, "1", R.string.FILL_VOLUME_shape, R.array.FILL_VOLUME_shapes, 1, true, new String[]{"2"});
            appendControl(KEY_TYPE_SPINNER, "1", KEY_SPINNER_ALPHEBETIZE, true);
            // Each container is registered with the same label string that returnCalculation
            // compares against the shape spinner's text, so the labels and those comparisons must
            // match.
            registerContainer(new FILL_VOLUME_AREA_Container(), R.string.FILL_VOLUME_area);
            registerContainer(new FILL_VOLUME_VOLUME_Container(), R.string.FILL_VOLUME_volume);
            registerContainer(new FILL_VOLUME_CIRCLE_Container(), R.string.FILL_VOLUME_circle);
            registerContainer(new FILL_VOLUME_RECT_Container(), R.string.FILL_VOLUME_rectangle);
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "KEY_FILL_VOLUME_SHAPE");

            // The material spinner's entries come from getMaterialTypes, so they are the table
            // names. These include custom and asphalt, whose containers are registered just below
            // under slot "5".
            addControl(KEY_TYPE_SPINNER, "4", R.string.FILL_VOLUME_material, getMaterialTypes(), 1, true, new String[]{"5"});
            appendControl(KEY_TYPE_SPINNER, "4", KEY_SPINNER_ALPHEBETIZE, true);
            registerContainer(new FILL_VOLUME_MATERIAL_CUSTOM_Container(), R.string.FILL_VOLUME_custom);
            registerContainer(new FILL_VOLUME_ASPHALT_BINDER_Container(), R.string.FILL_VOLUME_alphalt);
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "5", "KEY_FILL_VOLUME_MATERIAL_CUSTOM");

            // Cost control "6" is not inside a container, so returnCalculation reads it without a
            // calcKey suffix, as "6KEY_ETS_EDITTEXT_BUNDLE" and "6KEY_ETS_SPINNER_BUNDLE".
            addControl(KEY_TYPE_EDITTEXT_SPINNER, "6", R.string.FILL_VOLUME_cost, KEY_EDITTEXT_INPUT_FLOAT, Integer.toString(R.string.FILL_VOLUME_cost), R.array.GENERAL_cost_types, 0, 0, false, new String[]{});
            // The selected index of spinner "7" becomes mass_type in returnCalculation; the metric
            // list replaces the imperial one when the metric system is active.
            addControl(KEY_TYPE_SPINNER, "7", R.string.FILL_VOLUME_Per, R.array.FILL_VOLUME_cost_units_imperial, 0, false, null);
            appendControl(KEY_TYPE_SPINNER, "7", KEY_SPINNER_LIST_ARRAY_METRIC, R.array.FILL_VOLUME_cost_units_metric);

        }

        /**
         * Computes volume, then density and mass, then converts mass to the unit chosen in spinner
         * "7", validates, and appends cost and asphalt lines to the formatted answer.
         */
        public String returnCalculation(Bundle input, Context context){
            String units;
            String calculation = "";
            // When no shape string is stored, the empty default matches no label and falls through
            // to the rectangle branch.
            String input_shape = input.getString("1_KEY_SPINNER_STRING", "");

            //Calculate Volume
            double volume = 0;
            if (input_shape.equals(context.getResources().getString(R.string.FILL_VOLUME_volume))){
                // A volume unit cannot be converted as a length directly, so the cube root turns
                // it into an edge length, which is converted and cubed back. For example, 27 cubic
                // feet becomes 3 ft, then 1 yd, then 1 cubic yard. A negative input stays negative
                // after cbrt and cubing, and the check further down rejects it.
                volume = Math.pow(inputConversion(Math.cbrt(input.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + KEY_SHAPE_VOLUME, 0)),
                                input.getInt("1KEY_ETS_SPINNER_BUNDLE" + KEY_SHAPE_VOLUME, 0),
                                context),
                        3);
            } else {
                // Records which container's depth field "3" to read once the base area is known,
                // since every non-volume shape stores its depth under id "3".
                String shape_key;
                if (input_shape.equals(context.getResources().getString(R.string.FILL_VOLUME_area))){
                    shape_key = KEY_SHAPE_AREA;
                    // Same trick in two dimensions: 9 square feet gives 3 ft, 1 yd, then 1 square
                    // yard. A negative area gives NaN from the square root.
                    volume = Math.pow(inputConversion(Math.sqrt(input.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + KEY_SHAPE_AREA, 0)),
                            input.getInt("1KEY_ETS_SPINNER_BUNDLE" + KEY_SHAPE_AREA, 0),
                            context),
                            2);
                } else if (input_shape.equals(context.getResources().getString(R.string.FILL_VOLUME_circle))){
                    shape_key = KEY_SHAPE_CIRCLE;
                    // The diameter is converted, halved and squared, then multiplied by pi. For
                    // example, a 2 m diameter gives a radius of 1 m and an area of about 3.1416
                    // m².
                    volume = Math.pow(inputConversion(input.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + KEY_SHAPE_CIRCLE, 0),
                            input.getInt("1KEY_ETS_SPINNER_BUNDLE" + KEY_SHAPE_CIRCLE, 0),
                            context) / 2,
                            2)
                            * Math.PI;
                } else { //rectangle
                    shape_key = KEY_SHAPE_RECTANGLE;
                    // Length field "1" times width field "2", each converted separately, so the
                    // two may use different units.
                    volume = inputConversion(input.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + KEY_SHAPE_RECTANGLE, 0),
                            input.getInt("1KEY_ETS_SPINNER_BUNDLE" + KEY_SHAPE_RECTANGLE, 0),
                            context)
                            * inputConversion(input.getDouble("2KEY_ETS_EDITTEXT_BUNDLE" + KEY_SHAPE_RECTANGLE, 0),
                            input.getInt("2KEY_ETS_SPINNER_BUNDLE" + KEY_SHAPE_RECTANGLE, 0),
                            context);
                }
                //Multiply the base area by the depth
                volume = volume * inputConversion(input.getDouble("3KEY_ETS_EDITTEXT_BUNDLE" + shape_key, 0),
                        input.getInt("3KEY_ETS_SPINNER_BUNDLE" + shape_key, 0),
                        context);
            }

            //Calculate mass
            double mass = 0;
            double density;
            String input_material = input.getString("4_KEY_SPINNER_STRING", "");
            // A custom density is used exactly as entered, with no conversion. The user is
            // expected to give it per cubic yard in pounds or per cubic meter in kilograms,
            // matching the unit system, as the separate imperial and metric hints suggest.
            if (input_material.equals(context.getResources().getString(R.string.FILL_VOLUME_custom))){
                density = input.getDouble("1" + KEY_MATERIAL_CUSTOM, 0);
            } else {
                // A selection that matches no table entry gets density 0, which gives mass 0
                // rather than an error.
                density = getDensity(input_material, context);
                if (!UnitType.isMetric(context)){
                    //kg per cubic meter to pounds per cubic yard
                    density = density * 1.68555;
                }
            }
            // The mass is in pounds when imperial (lb/yd³ times yd³) and in kilograms when metric.
            mass = density * volume;

            // If spinner "7" stored nothing, Bundle.getInt yields 0, the first unit.
            int mass_type = input.getInt("7");
            // A metric mass is moved to pounds first, so every case in the switch below can start
            // from pounds.
            if (UnitType.isMetric(context)){
                mass = Convert.KgToPound(mass);
            }
            switch(mass_type){
                case 0:
                    // Case 0 means the base unit, so a metric mass is converted back to kilograms,
                    // while an imperial mass stays in pounds.
                    if (UnitType.isMetric(context)){
                        mass = Convert.PoundToKg(mass);
                    }
                    break;
                case 1:
                    mass = Convert.PoundToTonShort(mass);
                    break;
                case 2:
                    mass = Convert.PoundToTonLong(mass);
                    break;
                // Every index above 2 is treated as metric tons.
                default:
                    mass = Convert.PoundToTonMetric(mass);
                    break;
            }

            // Written as !(volume >= 0) so that a NaN volume, such as one from the square root of
            // a negative area, is rejected along with negative values. The check runs after unit
            // conversion, so the displayed mass is never negative.
            if (mass<0 || !(volume >= 0) || density < 0){
                return context.getResources().getString(R.string.generic_error_message);
            }

            if ((UnitType.isMetric(context))) {
                // mass_type indexes the answer-units array for the active system; the same string
                // is reused later for the asphalt line.
                units = context.getResources().getStringArray(R.array.FILL_VOLUME_cost_answer_units_metric)[mass_type];
                calculation += String.format(context.getResources().getString(R.string.FILL_VOLUME_answer_metric),
                        volume,
                        density,
                        mass,
                        units);
            } else {
                units = context.getResources().getStringArray(R.array.FILL_VOLUME_cost_answer_units_imperial)[mass_type];
                calculation += String.format(context.getResources().getString(R.string.FILL_VOLUME_answer_imperial),
                        volume,
                        density,
                        mass,
                        units);
            }

            double cost = input.getDouble("6KEY_ETS_EDITTEXT_BUNDLE", 0);
            // The cost counts as per unit of the chosen mass unit, so 30 per ton for 4 tons gives
            // 120. A zero, negative or missing cost adds no line.
            if (cost > 0) {
                // cost_type selects the label from GENERAL_cost_types that is appended after the
                // amount.
                int cost_type = input.getInt("6KEY_ETS_SPINNER_BUNDLE", 0);
                String cost_string = context.getResources().getStringArray(R.array.GENERAL_cost_types)[cost_type];
                calculation += String.format(context.getResources().getString(R.string.FILL_VOLUME_answer_cost),
                        cost * mass,
                        cost_string);
            }

            // The aggregate line appears only for asphalt, and only when the binder percentage is
            // above 0 and no more than 100. Otherwise the answer ends after the mass and cost
            // lines.
            if (input_material.equals(context.getResources().getString(R.string.FILL_VOLUME_alphalt))) {
                double binder_percentage = input.getDouble("1" + KEY_MATERIAL_ASPHALT, 0);
                if (binder_percentage > 0 && binder_percentage <= 100) {
                    // The binder share is removed from the total mass. For example, 10 tons at 5
                    // percent binder leaves 9.5 tons of aggregate, shown in the same unit as the
                    // mass.
                    double aggregate_mass = mass - (binder_percentage * mass / 100);
                    calculation += String.format(context.getResources().getString(R.string.FILL_VOLUME_answer_asphalt),
                            aggregate_mass,
                            units);
                }
            }

            return calculation;
        }

        /**
         * The rectangle inputs are stored under calcKey KEY_SHAPE_RECTANGLE, which is the suffix
         * returnCalculation appends when it reads length "1", width "2" and depth "3".
         */
        static class FILL_VOLUME_RECT_Container extends base_Calculator {

            private FILL_VOLUME_RECT_Container() {

                calcKey = KEY_SHAPE_RECTANGLE;
                calculatorTitle = R.string.FILL_VOLUME_rectangle;

                addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.FILL_VOLUME_length, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.FILL_VOLUME_length_types_imperial_short, R.array.FILL_VOLUME_length_types_metric_short, 2, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "2", R.string.FILL_VOLUME_width, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.FILL_VOLUME_length_types_imperial_short, R.array.FILL_VOLUME_length_types_metric_short, 1, true, new String[]{"2KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "2", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.FILL_VOLUME_depth, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.FILL_VOLUME_length_types_imperial_short, R.array.FILL_VOLUME_length_types_metric_short, 0, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "3", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
            }
        }

        /**
         * The circle uses ids "1" and "3" and skips "2", so its depth sits under the same "3"
         * prefix that returnCalculation reads for every shape.
         */
        static class FILL_VOLUME_CIRCLE_Container extends base_Calculator {

            private FILL_VOLUME_CIRCLE_Container() {

                calcKey = KEY_SHAPE_CIRCLE;
                calculatorTitle = R.string.FILL_VOLUME_circle;

                addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.FILL_VOLUME_diameter, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.FILL_VOLUME_length_types_imperial_short, R.array.FILL_VOLUME_length_types_metric_short, 1, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.FILL_VOLUME_depth, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.FILL_VOLUME_length_types_imperial_short, R.array.FILL_VOLUME_length_types_metric_short, 0, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "3", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
            }
        }

        /**
         * The area field uses the INPUT length unit lists and square-unit hints; its index is fed
         * to inputConversion after a square root, so it is treated as a length unit.
         */
        static class FILL_VOLUME_AREA_Container extends base_Calculator {

            private FILL_VOLUME_AREA_Container() {

                calcKey = KEY_SHAPE_AREA;
                calculatorTitle = R.string.FILL_VOLUME_area;

                addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.FILL_VOLUME_area, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.INPUT_length_types_imperial_short, R.array.INPUT_length_types_metric_short, 1, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, translations_area);
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "3", R.string.FILL_VOLUME_depth, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.FILL_VOLUME_length_types_imperial_short, R.array.FILL_VOLUME_length_types_metric_short, 0, true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "3", KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
            }
        }

        /**
         * Holds a single volume field, with cubic-unit hints, stored under KEY_SHAPE_VOLUME;
         * returnCalculation takes its cube root before converting.
         */
        static class FILL_VOLUME_VOLUME_Container extends base_Calculator {

            private FILL_VOLUME_VOLUME_Container() {

                calcKey = KEY_SHAPE_VOLUME;
                calculatorTitle = R.string.FILL_VOLUME_volume;

                addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.FILL_VOLUME_volume, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.INPUT_length_types_imperial_short, R.array.INPUT_length_types_metric_short, 1, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, translations_cubic);
            }
        }

        /**
         * Holds a single density field, read as "1" plus KEY_MATERIAL_CUSTOM. The imperial hint is
         * the default and the metric hint is appended to replace it under metric units.
         */
        static class FILL_VOLUME_MATERIAL_CUSTOM_Container extends base_Calculator {

            private FILL_VOLUME_MATERIAL_CUSTOM_Container() {

                calcKey = KEY_MATERIAL_CUSTOM;

                addControl(KEY_TYPE_EDITTEXT, "1", KEY_EDITTEXT_INPUT_FLOAT, R.string.FILL_VOLUME_material_density, R.string.FILL_VOLUME_material_density_imperial);
                appendControl(KEY_TYPE_EDITTEXT, "1", KEY_EDITTEXT_HINT_METRIC, R.string.FILL_VOLUME_material_density_metric);
            }
        }

        /**
         * Holds a single binder-percentage field, read as "1" plus KEY_MATERIAL_ASPHALT and used
         * only when asphalt is the selected material.
         */
        static class FILL_VOLUME_ASPHALT_BINDER_Container extends base_Calculator {

            private FILL_VOLUME_ASPHALT_BINDER_Container() {

                calcKey = KEY_MATERIAL_ASPHALT;

                addControl(KEY_TYPE_EDITTEXT, "1", KEY_EDITTEXT_INPUT_FLOAT, R.string.FILL_VOLUME_asphalt_binder, 0);
                appendControl(KEY_TYPE_EDITTEXT, "1", KEY_EDITTEXT_HINT, R.string.FILL_VOLUME_asphalt_binder);
            }
        }

        /**
         * These suffixes serve as both the containers' calcKey values and the tails of the Bundle
         * keys that returnCalculation builds, so changing one changes both.
         */
        static final String KEY_SHAPE_AREA = "_KEY_SHAPE_AREA";
        static final String KEY_SHAPE_VOLUME = "_KEY_SHAPE_VOLUME";
        static final String KEY_SHAPE_CIRCLE = "_KEY_SHAPE_CIRCLE";
        static final String KEY_SHAPE_RECTANGLE = "_KEY_SHAPE_RECTANGLE";
        static final String KEY_MATERIAL_ASPHALT = "_KEY_MATERIAL_ASPHALT";
        static final String KEY_MATERIAL_CUSTOM = "_KEY_MATERIAL_CUSTOM";

        /**
         * Copies the table's name resource ids, in list order, into an int array for the material
         * spinner. It returns null if the table is null or empty.
         */
        static int[] getMaterialTypes(){
            if (materialTypes == null || materialTypes.size() == 0){
                return null;
            }
            ArrayList<Integer> arrayList = new ArrayList<>();
            for (materialType mType : materialTypes){
                arrayList.add(mType.name);
            }
            int[] result = new int[arrayList.size()];
            for (int i=0; i<arrayList.size(); i++){
                result[i] = arrayList.get(i);
            }
            return result;
        }

        /**
         * Matches the selected spinner text against each entry's localized name and returns the
         * first match's density in kg/m³, or 0 if nothing matches.
         */
        static double getDensity(String typeMatch, Context context){
            for (materialType mType: materialTypes){
                if (typeMatch.equals(context.getResources().getString(mType.name))){
                    return mType.density;
                }
            }
            return 0;
        }
    }

    /**
     * Pairs a string resource id for a material's name with its density in kilograms per cubic
     * meter.
     */
    protected static class materialType{
        protected int name;
        double density;

        materialType(int name, double density){
            this.name = name;
            this.density = density;
        }
    }

    /**
     * Builds the shared density table once, through an anonymous LinkedList subclass. Its order is
     * the order getMaterialTypes hands to the spinner before that spinner alphabetizes its
     * entries.
     */
    private static final LinkedList<materialType> materialTypes = new LinkedList<materialType>(){{
        add(new materialType(R.string.FILL_VOLUME_dirt_dense, 2002));
        add(new materialType(R.string.FILL_VOLUME_dirt_packed, 1522));
        add(new materialType(R.string.FILL_VOLUME_granite_broken, 1650));
        add(new materialType(R.string.FILL_VOLUME_gravel_dry_loose, 1522));
        // The custom entry's density of 0 is never used for mass, because the custom branch reads
        // the user's density instead of calling getDensity.
        add(new materialType(R.string.FILL_VOLUME_custom, 0));
        add(new materialType(R.string.FILL_VOLUME_alphalt, 2323));
        add(new materialType(R.string.FILL_VOLUME_concrete, 2403));
        add(new materialType(R.string.FILL_VOLUME_clay_dry, 1089));
        add(new materialType(R.string.FILL_VOLUME_clay_Wet, 1826));
        add(new materialType(R.string.FILL_VOLUME_clay_dry_lump, 1073));
        add(new materialType(R.string.FILL_VOLUME_clay_compacted, 1746));
        add(new materialType(R.string.FILL_VOLUME_clay_dry_loam, 1249));
        add(new materialType(R.string.FILL_VOLUME_dirt_moist, 1442));
        add(new materialType(R.string.FILL_VOLUME_dirt_wet, 1602));
        add(new materialType(R.string.FILL_VOLUME_gravel_with_sand, 1922));
        add(new materialType(R.string.FILL_VOLUME_gravel_dry_12_2, 1682));
        add(new materialType(R.string.FILL_VOLUME_gravel_wet_14_2, 1682));
        add(new materialType(R.string.FILL_VOLUME_limestone_broken, 1554));
        add(new materialType(R.string.FILL_VOLUME_limestone_pulverized, 1394));
        add(new materialType(R.string.FILL_VOLUME_sand_gravel_dry, 1650));
        add(new materialType(R.string.FILL_VOLUME_sand_gravel_wet, 2020));
        add(new materialType(R.string.FILL_VOLUME_sand_dry, 1620));
    }};
}
