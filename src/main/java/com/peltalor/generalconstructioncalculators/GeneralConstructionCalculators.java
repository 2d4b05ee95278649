/*
 * Sets up an area calculator and a volume calculator and appends them, along with several
 * calculators defined elsewhere, to a caller-supplied list. Each of the two calculators keeps a
 * static array of shape containers. Its constructor turns the container titles into a shape
 * spinner and declares the inputs that every shape shares. returnCalculation finds the container
 * whose localized title matches the chosen shape and reads that container's inputs from the Bundle
 * under keys suffixed with its calcKey. It converts each length to meters with inputConversion,
 * gets a metric result from the container, rescales it to the chosen output unit through a cube or
 * square root, and formats the answer with an optional total cost.
 */
package com.peltalor.generalconstructioncalculators;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.basecalculator.Convert;
import com.peltalor.basecalculator.UnitType;

import java.util.ArrayList;

/**
 * Holds the tag ids, the unit hint list and the meter conversion that both nested calculators use;
 * the shape math and answer building live in the nested classes.
 */
public class GeneralConstructionCalculators extends BaseCalculators {


    /**
     * Tags are string resource ids. Each calculator constructor below adds five of them to its
     * inherited tags list.
     */
    static final int TAG_WOOD = R.string.tag_wood;
    static final int TAG_MATH = R.string.tag_math;
    static final int TAG_CONCRETE = R.string.tag_concrete;
    static final int TAG_MATERIAL_ESTIMATOR = R.string.tag_estimator;
    static final int TAG_MASONRY = R.string.tag_masonry;
    static final int TAG_ASPHALT = R.string.tag_asphalt;
    static final int TAG_LANDSCAPING = R.string.tag_landscaping;

    /**
     * Gives each unit's short name and long name as adjacent entries, in the order feet, inches,
     * yards, miles, meters, centimeters, millimeters, kilometers. Every length input in this file
     * passes this same array as its hint translations.
     */
    static int[] translations = new int[]{
            R.string.feet_short,R.string.feet_long,
            R.string.inches_short,R.string.inches_long,
            R.string.yards_short,R.string.yards_long,
            R.string.miles_short,R.string.miles_long,
            R.string.meters_short,R.string.meters_long,
            R.string.centimeters_short,R.string.centimeters_long,
            R.string.millimeters_short,R.string.millimeters_long,
            R.string.kilometers_short,R.string.kilometers_long

    };

    /**
     * Appends in a fixed order: area, volume, four estimators, the concrete bag calculator, then
     * whatever the masonry registrar adds. Every call creates new calculator objects, so calling
     * it twice adds a second set of entries. Those entries still share the static container
     * arrays.
     */
    public static void registerGeneralConstructionCalculators(ArrayList<base_Calculator> calculatorsArray) {
        calculatorsArray.add(new AREA_Calculator());
        calculatorsArray.add(new VOLUME_Calculator());
        calculatorsArray.add(new FramingCalculators.STUD_ESTIMATOR_Calculator());
        calculatorsArray.add(new PaintCalculators.PAINT_ESTIMATOR_Calculator());
        calculatorsArray.add(new DrywallCalculators.DRYWALL_ESTIMATOR_Calculator());
        calculatorsArray.add(new WallPaperCalculators.WALLPAPER_ESTIMATOR_Calculator());
        calculatorsArray.add(new ConcreteBagsCalculator.CONCRETE_BAGS_Calculator());

        // The masonry registrar receives the same list only after the seven entries above are in
        // it.
        MasonryCalculators.registerMasonryCalculators(calculatorsArray);

    }

    // Converts a length given in the named short unit to meters; unknown units give 0
    static double inputConversion(double length,String units,Context context)
    {
        // Each branch compares against a localized short unit name. The units string must
        // therefore be that exact resource text, not an index or a long name.
        Resources resources = context.getResources();
        if (units.equals(resources.getString(R.string.inches_short))) {
            // Inches go to feet, then to yards, then to meters, so each imperial unit ends in the
            // same yard-to-meter step.
            length = Convert.YardToMeter(Convert.FootToYard(Convert.InchToFoot(length)));
        } else if (units.equals(resources.getString(R.string.feet_short))) {
            length = Convert.YardToMeter(Convert.FootToYard(length));
        } else if (units.equals(resources.getString(R.string.yards_short))) {
            length = Convert.YardToMeter(length);
        } else if (units.equals(resources.getString(R.string.miles_short))) {
            // Miles skip the Convert chain and use a literal factor: 2 mi becomes 3218.68 m.
            length = length * 1609.34;
        } else if (units.equals(resources.getString(R.string.millimeters_short))) {
            // Metric units scale by powers of ten: 250 mm becomes 0.25 m here, and 40 cm becomes
            // 0.4 m in the next branch.
            length = length * 0.001;
        } else if (units.equals(resources.getString(R.string.centimeters_short))) {
            length = length * 0.01;
        } else if (units.equals(resources.getString(R.string.meters_short))) {
            // already in meters
        } else if (units.equals(resources.getString(R.string.kilometers_short))) {
            // 3 km becomes 3000 m.
            length = length * 1000.0;
        } else {
            // No error is raised for an unmatched unit; the zero flows into the shape formula like
            // any entered value.
            length = 0;
        }
        // A value missing from the bundle arrives as 0 and stays 0 whatever its unit, because
        // every branch either multiplies it or sets it to 0.
        return length;
    }


    /**
     * Each shape container returns a volume in cubic meters from lengths already converted to
     * meters. This calculator then rescales that volume to the output unit and applies quantity
     * and cost.
     */
    public static class VOLUME_Calculator extends base_Calculator{
        /**
         * Serves both as the steps container's calcKey and as the test in returnCalculation that
         * treats input 6 as a count instead of a length. Both uses must keep this one constant.
         */
        private static final String KEY_VOLUME_STEPS = "_KEY_VOLUME_STEPS";

        /**
         * Because this array is static, every VOLUME_Calculator instance shares these container
         * objects. returnCalculation casts each entry to VOLUME_Shape_Container, so anything added
         * here must extend that class. Array order sets the order of the title list built in the
         * constructor.
         */
        static base_Calculator[] containers = {
                new VOLUME_RECT_Container(),
                new VOLUME_RECT_BORDER_Container(),
                new VOLUME_CIRCLE_Container(),
                new VOLUME_CIRCLE_BORDER_Container(),
                new VOLUME_ANNULUS_Container(),
                new VOLUME_TRIANGLE_Container(),
                new VOLUME_TRAPEZOID_Container(),
                new FootingCalculator.FOOTING_Container(),
                new VOLUME_STEPS_Container(),
                new VOLUME_CURB_Container(),
        };


        public VOLUME_Calculator() {

            tags.add(TAG_MATH);
            tags.add(TAG_MATERIAL_ESTIMATOR);
            tags.add(TAG_CONCRETE);
            tags.add(TAG_ASPHALT);
            tags.add(TAG_LANDSCAPING);

            calcKey = "VOLUME";
            calculatorTitle = R.string.VOLUME_title;
            calcDescription = R.string.VOLUME_description;
            calcBlankAnswer = R.string.VOLUME_blank_answer;

            // Collects the title resource ids in container order; they become the entries of the
            // shape spinner.
            int[] containerStrings = new int[containers.length];
            for(int i=0; i<containers.length; ++i)
            {
                containerStrings[i] = containers[i].calculatorTitle;

                registerContainerFromResource(containers[i]);

            }


            // Shape spinner with id 1. returnCalculation reads its selected text under
            // "1_KEY_SPINNER_STRING" and looks for a container whose title resolves to the same
            // string.
            addControl(KEY_TYPE_SPINNER,"1",R.string.AREA_shape,containerStrings,0,true,new String[]{"2"});

            // The entries may be reordered, so returnCalculation matches on the title text and
            // never on a spinner position.
            appendControl(KEY_TYPE_SPINNER,"1",KEY_SPINNER_ALPHEBETIZE,true);

            // Slot for the container-controlled inputs. The containers declare controls with ids 3
            // to 6, which overlap this calculator's ids. returnCalculation keeps them apart by
            // appending the container's calcKey whenever it reads a container value.
            addControl(KEY_TYPE_CONTAINER_CONTROLLED,"2","VOLUME_SHAPE");

            // Depth with a unit spinner. It is read with no calcKey suffix, so one depth applies
            // to every shape and multiplies each container's base area.
            addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.VOLUME_depth,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                    R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});

            // Attaches the short and long unit names to the depth field, in the same way as each
            // container's length fields.
            appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);

            // Quantity, read back as the double under "4". In returnCalculation a zero, negative
            // or missing quantity becomes 1.
            addControl(KEY_TYPE_EDITTEXT,"4",KEY_EDITTEXT_INPUT_FLOAT,R.string.AREA_quantity,0);
            appendControl(KEY_TYPE_EDITTEXT,"4",KEY_EDITTEXT_HINT,R.string.AREA_quantity);


            // Price per output unit, paired with a cost-type spinner. The amount is read under
            // "6KEY_ETS_EDITTEXT_BUNDLE" and the spinner position under "6KEY_ETS_SPINNER_BUNDLE".
            addControl(KEY_TYPE_EDITTEXT_SPINNER,"6",R.string.AREA_cost,KEY_EDITTEXT_INPUT_FLOAT,Integer.toString(R.string.AREA_cost),R.array.GENERAL_cost_types,
                    0,0,false,new String[0]);

            // Output unit spinner with id 7. Its position selects both the scaling case in
            // returnCalculation and the label taken from AREA_units_imperial or AREA_units_metric,
            // so the switch cases and the array entries must stay in step.
            addControl(KEY_TYPE_SPINNER,"7",R.string.VOLUME_per_cubic,R.array.AREA_units_imperial,1,false,new String[0]);
            appendControl(KEY_TYPE_SPINNER,"7",KEY_SPINNER_LIST_ARRAY_METRIC,R.array.AREA_units_metric);


        }


        /**
         * Turns the bundle of entered values into the answer text. It finds the container,
         * converts depth and up to four container inputs to meters, gets cubic meters, scales them
         * to the output unit, and multiplies by quantity. It then formats the result, appending a
         * cost line only when a positive price was entered.
         */
        @Override
        public String returnCalculation(Bundle bundle, Context context) {
            final Resources resources = context.getResources();
            // Holds the displayed shape text, which the loop below compares with each container's
            // resolved title.
            String shape = bundle.getString("1_KEY_SPINNER_STRING","");
            VOLUME_Shape_Container currentContainer = null;
            // The first container whose title matches wins. The area calculator's containers reuse
            // the same titles, but they sit in a separate array and never collide with these.
            for(base_Calculator container:containers) {
                if (shape.equals(resources.getString(container.calculatorTitle))) {
                    currentContainer = (VOLUME_Shape_Container) container;
                    break;
                }

            }

            // An unknown shape returns an empty string rather than an error message.
            if(currentContainer == null) return "";
            String key = currentContainer.getCalcKey();

            String depthUnits = bundle.getString("3KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING","");
            // The shared depth is converted to meters before any shape formula sees it.
            double depth = inputConversion(bundle.getDouble("3KEY_ETS_EDITTEXT_BUNDLE",0),depthUnits,context);

            // the footing container keeps its fields under a key that names the number of sections
            double footing = 0;
            // The int stored under "1_FOOTING" picks one of four section prefixes, and a missing
            // entry reads as 0, which is one section. Values outside 0 to 3 leave the key
            // unprefixed. The same number is also passed to returnVolume as footing.
            if(key.equals(FootingCalculator.KEY_FOOTING))
            {
                footing = bundle.getInt("1_FOOTING");
                switch ((int) footing) {
                    case 0:
                        key = FootingCalculator.KEY_FOOTING_ONE_SECTION + key;
                        break;
                    case 1:
                        key = FootingCalculator.KEY_FOOTING_TWO_SECTION + key;
                        break;
                    case 2:
                        key = FootingCalculator.KEY_FOOTING_THREE_SECTION + key;
                        break;
                    case 3:
                        key = FootingCalculator.KEY_FOOTING_FOUR_SECTION + key;
                        break;
                    default:
                        break;
                }
            }

            // Inputs 3, 4 and 5 become a, b and c and reach returnVolume as length, width and
            // border. A field that the chosen shape lacks reads as 0.
            String aUnits = bundle.getString("3KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING"+key,"");
            double a = inputConversion(bundle.getDouble("3KEY_ETS_EDITTEXT_BUNDLE"+key,0),aUnits,context);

            String bUnits = bundle.getString("4KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING"+key,"");
            double b = inputConversion(bundle.getDouble("4KEY_ETS_EDITTEXT_BUNDLE"+key,0),bUnits,context);

            String cUnits = bundle.getString("5KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING"+key,"");
            double c = inputConversion(bundle.getDouble("5KEY_ETS_EDITTEXT_BUNDLE"+key,0),cUnits,context);

            double run;
            // The count is read from the steps container's plain text field 6, stored under "6"
            // plus the key, with no unit spinner and no conversion.
            if(key.equals(KEY_VOLUME_STEPS))
            {
                // number of steps, not a length
                run = bundle.getDouble("6"+key,0);
            }
            else
            {
                String runUnits = bundle.getString("6KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING"+key,"");
                // Among the containers defined here, only the curb declares a length at id 6. For
                // the other shapes in this file this read gives 0.
                run = inputConversion(bundle.getDouble("6KEY_ETS_EDITTEXT_BUNDLE"+key,0),runUnits,context);
            }

            // Reads the quantity entered at id 4; a missing value reads as 0 and is raised to 1
            // below.
            double num = bundle.getDouble("4");

            double costNum = bundle.getDouble("6KEY_ETS_EDITTEXT_BUNDLE");
            int costUnit = bundle.getInt("6KEY_ETS_SPINNER_BUNDLE");

            // The output unit is read as a spinner position, not as text.
            int convertUnit = bundle.getInt("7");

            // costUnit indexes GENERAL_cost_types directly, so it must be a position within that
            // array. A missing value reads as 0, the first entry.
            String costUnitString = context.getResources().getStringArray(R.array.GENERAL_cost_types)[costUnit];


            // Quantity falls back to 1, and a negative price is treated as no price, which also
            // suppresses the cost line.
            if(num<=0) num =1;
            if(costNum<=0) costNum=0;


            // Takes the edge of a cube with the same volume, so that a length conversion can be
            // applied and the result cubed back. For example, a 2 m by 1.5 m slab 0.1 m deep gives
            // 0.3 m³ and an edge of about 0.669 m; metric case 1 scales this to 66.9, which cubes
            // to 300,000, that is 0.3 × 100³. A negative volume keeps its sign through cbrt and
            // cubing.
            double unitTypeVolume = Math.cbrt(currentContainer.returnVolume(depth,a,b,c,run,footing));
            // Folds price and quantity into a second cube edge. Once converted and cubed like the
            // volume, it gives costNum × num × the volume in the chosen unit. With 0.3 m³, a price
            // of 10 and a quantity of 2, cbrt(6) cubes back to 6 in the default case.
            double costUnitTypeVolume = Math.cbrt(Math.pow(unitTypeVolume,3)*costNum*num);
            // The imperial path first turns the meter edge into yards. Every case below starts
            // from yards, and cases other than 0 and 1 leave it there.
            if(!UnitType.isMetric(context))
            {
                unitTypeVolume = Convert.MeterToYard(unitTypeVolume);
                costUnitTypeVolume = Convert.MeterToYard(costUnitTypeVolume);

                // Case 0 applies both FootToInch and YardToFoot to the yard edge; case 1 applies
                // only YardToFoot.
                switch (convertUnit) {
                    case 0:
                        unitTypeVolume = Convert.FootToInch(unitTypeVolume);
                        unitTypeVolume = Convert.YardToFoot(unitTypeVolume);
                        break;
                    case 1:
                        unitTypeVolume = Convert.YardToFoot(unitTypeVolume);
                        break;
                    default:
                        break;
                }

                // Mirrors the switch above exactly, so the cost stays priced per the same output
                // unit as the volume.
                switch (convertUnit) {
                    case 0:
                        costUnitTypeVolume = Convert.FootToInch(costUnitTypeVolume);
                        costUnitTypeVolume = Convert.YardToFoot(costUnitTypeVolume);
                        break;
                    case 1:
                        costUnitTypeVolume = Convert.YardToFoot(costUnitTypeVolume);
                        break;
                    default:
                        break;
                }
            }
            else
            {
                // Metric scaling multiplies the edge by 1000 or 100, which scales the volume by
                // 10⁹ or 10⁶; any other position keeps cubic meters.
                switch (convertUnit) {
                    case 0:
                        unitTypeVolume = unitTypeVolume * 1000.0;
                        break;
                    case 1:
                        unitTypeVolume = unitTypeVolume * 100.0;
                        break;
                    default:
                        break;
                }

                // Repeats the metric scaling for the cost edge, so the total cost is priced per
                // the same output unit as the volume.
                switch (convertUnit) {
                    case 0:
                        costUnitTypeVolume = costUnitTypeVolume * 1000.0;
                        break;
                    case 1:
                        costUnitTypeVolume = costUnitTypeVolume * 100.0;
                        break;
                    default:
                        break;
                }
            }
            // Cubing restores a volume in the chosen unit, and the quantity multiplies it here;
            // the cost edge already carries the quantity.
            double volume = Math.pow(unitTypeVolume,3) * num;

            // Only a negative or NaN product reaches this message. A zero volume is still formatted
            // as a normal answer.
            if(!(volume >= 0))
            {
                return context.getResources().getString(R.string.generic_error_message);
            }

            // Cubing the cost edge gives the total cost directly, with no further multiplication
            // by num.
            double totalCost = Math.pow(costUnitTypeVolume,3);

            String units;

            // convertUnit indexes the label array for the active system, so it must be a valid
            // position in that array as well as a switch case.
            if(UnitType.isMetric(context)) {

                String[] theUnits = context.getResources().getStringArray(R.array.AREA_units_metric);
                units = theUnits[convertUnit];
            }
            else
            {
                String[] theUnits = context.getResources().getStringArray(R.array.AREA_units_imperial);
                units = theUnits[convertUnit];
            }

            // The answer string takes the volume and the unit label as its two format arguments.
            String ans = String.format(context.getResources().getString(R.string.VOLUME_answer), volume,units);

            // The cost line is appended only when costNum is above 0.
            if(costNum>0) ans = ans + String.format(context.getResources().getString(R.string.AREA_answer_cost), totalCost,costUnitString);
            return ans;
        }


        /**
         * Base for every volume shape. Parameters arrive in meters in the order depth, a, b, c,
         * input 6, then the footing index. The 0 returned here applies to any subclass that does
         * not override returnVolume.
         */
        static class VOLUME_Shape_Container extends base_Calculator
        {
            double returnVolume(double depth,double length,double width,double border,double run,double footing)
            {
                return 0;
            }
        }



        /**
         * Plain rectangle with two length inputs.
         */
        static class VOLUME_RECT_Container extends VOLUME_Shape_Container
        {
            private VOLUME_RECT_Container()
            {
                calcKey = "VOLUME_RECT";
                calculatorTitle = R.string.AREA_shape_rect;

                addControl(KEY_TYPE_IMAGE,"1",R.drawable.area_rectangle);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.AREA_a,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"4",R.string.AREA_b,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"4",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);

            }

            double returnVolume(double depth,double length,double width,double border,double run,double footing)
            {
                // a × b × depth: 4 m by 3 m at 0.1 m deep gives 1.2 m³.
                return length * width * depth;
            }



        }


        /**
         * Rectangle plus a surrounding band whose width is the third input.
         */
        static class VOLUME_RECT_BORDER_Container extends VOLUME_Shape_Container
        {
            private VOLUME_RECT_BORDER_Container()
            {
                calcKey = "VOLUME_RECT_BORDER";
                calculatorTitle = R.string.AREA_shape_rect_border;

                addControl(KEY_TYPE_IMAGE,"1",R.drawable.area_rectangle_border);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.AREA_a,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"4",R.string.AREA_b,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"4",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"5",R.string.AREA_c,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"5KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"5",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);


            }

            double returnVolume(double depth,double length,double width,double border,double run,double footing)
            {
                // Outer rectangle grown by c on every side, minus the inner a by b. With a 4, b 3
                // and c 1 this is 6 × 5 − 12 = 18, times depth.
                return depth*(((length+(2*border))*(width+(2*border))) - (length * width));
            }

        }



        /**
         * Circle with a single input.
         */
        static class VOLUME_CIRCLE_Container extends VOLUME_Shape_Container
        {
            private VOLUME_CIRCLE_Container()
            {
                calcKey = "VOLUME_CIRCLE";
                calculatorTitle = R.string.AREA_shape_circle;

                addControl(KEY_TYPE_IMAGE,"1",R.drawable.area_circle);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.AREA_a,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);

            }

            double returnVolume(double depth,double length,double width,double border,double run,double footing)
            {
                // a is used as a diameter: a 2 m circle gives π × 1² ≈ 3.14 m², times depth.
                return depth*(Math.pow(length/2,2) * Math.PI);
            }

        }


        /**
         * Circle plus an outer band set by the second input.
         */
        static class VOLUME_CIRCLE_BORDER_Container extends VOLUME_Shape_Container
        {
            private VOLUME_CIRCLE_BORDER_Container()
            {
                calcKey = "VOLUME_CIRCLE_BORDER";
                calculatorTitle = R.string.AREA_shape_circle_border;

                addControl(KEY_TYPE_IMAGE,"1",R.drawable.area_circle_border);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.AREA_a,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"4",R.string.AREA_b,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"4",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);

            }

            double returnVolume(double depth,double length,double width,double border,double run,double footing)
            {
                // The outer diameter is a + b and the inner is a. With a 2 and b 1 this gives
                // π(1.5² − 1²) ≈ 3.93, times depth.
                return depth*((Math.pow((width+length)/2,2)*Math.PI) - (Math.pow(length/2,2) * Math.PI));
            }

        }

        /**
         * Ring from two diameters.
         */
        static class VOLUME_ANNULUS_Container extends VOLUME_Shape_Container
        {
            private VOLUME_ANNULUS_Container()
            {
                calcKey = "VOLUME_ANNULUS";
                calculatorTitle = R.string.AREA_shape_annulus;

                addControl(KEY_TYPE_IMAGE,"1",R.drawable.area_annulus);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.AREA_a,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"4",R.string.AREA_b,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"4",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);

            }

            double returnVolume(double depth,double length,double width,double border,double run,double footing)
            {
                // The a circle minus the b circle: a 4 and b 2 give 4π − π ≈ 9.42, times depth. If
                // b exceeds a the result is negative, and returnCalculation then shows the generic
                // error message.
                return depth*((Math.pow(length/2,2) * Math.PI)- (Math.pow(width/2,2)*Math.PI));
            }

        }

        /**
         * Triangle given by its three side lengths.
         */
        static class VOLUME_TRIANGLE_Container extends VOLUME_Shape_Container
        {
            private VOLUME_TRIANGLE_Container()
            {
                calcKey = "VOLUME_TRIANGLE";
                calculatorTitle = R.string.AREA_shape_triangle;

                addControl(KEY_TYPE_IMAGE,"1",R.drawable.area_triangle);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.AREA_a,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"4",R.string.AREA_b,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"4",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"5",R.string.AREA_c,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"5KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"5",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);

            }

            double returnVolume(double depth,double length,double width,double border,double run,double footing)
            {
                // Heron's formula on sides a, b and c. Sides 3, 4 and 5 give s = 6 and the root of
                // 6 × 3 × 2 × 1 = 6.
                double semiperim = (length + width + border) / 2;
                // Sides that cannot form a triangle make the product negative, so the square root
                // is NaN. The NaN passes through cbrt and fails the volume check in
                // returnCalculation.
                return depth*(Math.sqrt(semiperim*(semiperim-length)*(semiperim-width)*(semiperim-border)));
            }

        }

        /**
         * Trapezoid from two parallel sides and a height.
         */
        static class VOLUME_TRAPEZOID_Container extends VOLUME_Shape_Container
        {
            private VOLUME_TRAPEZOID_Container()
            {
                calcKey = "VOLUME_TRAPEZOID";
                calculatorTitle = R.string.AREA_shape_trapezoid;

                addControl(KEY_TYPE_IMAGE,"1",R.drawable.area_trapezoid);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.AREA_a,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"4",R.string.AREA_b,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"4",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"5",R.string.AREA_c,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"5KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"5",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);

            }

            double returnVolume(double depth,double length,double width,double border,double run,double footing)
            {
                // Average of a and b times c: a 3, b 5 and c 2 give 8, times depth.
                return depth*(((length+width)/2) * border);
            }

        }


        /**
         * Stair shape. Its calcKey is the constant that returnCalculation checks to read input 6
         * as a count.
         */
        static class VOLUME_STEPS_Container extends VOLUME_Shape_Container
        {
            private VOLUME_STEPS_Container()
            {
                // Must stay equal to KEY_VOLUME_STEPS, because returnCalculation compares the
                // selected container's key against that constant.
                calcKey = KEY_VOLUME_STEPS;
                calculatorTitle = R.string.VOLUME_shape_steps;

                addControl(KEY_TYPE_IMAGE,"1",R.drawable.volume_steps);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.AREA_a,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"4",R.string.AREA_b,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"4",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"5",R.string.AREA_c,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"5KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"5",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);

                // Step count field, with no unit spinner. It is the value returnCalculation reads
                // under "6" plus this key.
                addControl(KEY_TYPE_EDITTEXT,"6",KEY_EDITTEXT_INPUT_FLOAT,R.string.VOLUME_steps,"UNIT_NONE");


            }

            double returnVolume(double depth,double length,double width,double border,double run,double footing)
            {
                double volume = 0;
                // The base term c × a is counted once for each step.
                volume = volume + (border * length * run);
                // Each step i from 1 below run adds i × b × a. A fractional run such as 2.5 still
                // adds terms for i = 1 and 2, and a run of 1 or less adds none.
                for(int i=1;i<run;i++)
                {

                    volume = volume + (i * width *length);

                }

                // With a 1, b 0.3, c 0.2 and run 3: 0.6 + 0.3 + 0.6 = 1.5, then times depth.
                return depth*volume;
            }

        }


        /**
         * Curb shape with four length inputs; the fourth arrives as run.
         */
        static class VOLUME_CURB_Container extends VOLUME_Shape_Container
        {
            private VOLUME_CURB_Container()
            {
                calcKey = "VOLUME_CURB";
                calculatorTitle = R.string.VOLUME_shape_curb;

                addControl(KEY_TYPE_IMAGE,"1",R.drawable.volume_curb);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.AREA_a,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"4",R.string.AREA_b,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"4",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"5",R.string.AREA_c,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"5KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"5",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"6",R.string.AREA_d,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"6KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"6",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);

            }

            double returnVolume(double depth,double length,double width,double border,double run,double footing)
            {
                // An (a + b) by (run + c) rectangle minus a b by c corner. With a 0.15, b 0.3, c
                // 0.1 and run 0.5: 0.45 × 0.6 − 0.03 = 0.24, times depth.
                return depth*(((length+width)*(run+border)) - (width * border));
            }

        }

    }



    /**
     * Area calculator. It follows the volume calculator's flow, but with no depth and with a
     * square root in place of a cube root, and its output spinner also offers a case 3.
     */
    public static class AREA_Calculator extends base_Calculator {

        /**
         * Static and shared by every instance; returnCalculation casts each entry to
         * AREA_Shape_Container.
         */
        static base_Calculator[] containers = {
                new AREA_RECT_Container(),
                new AREA_RECT_BORDER_Container(),
                new AREA_CIRCLE_Container(),
                new AREA_CIRCLE_BORDER_Container(),
                new AREA_ANNULUS_Container(),
                new AREA_TRIANGLE_Container(),
                new AREA_TRAPEZOID_Container()

        };


        public AREA_Calculator() {

            tags.add(TAG_MATH);
            tags.add(TAG_MATERIAL_ESTIMATOR);
            tags.add(TAG_CONCRETE);
            tags.add(TAG_ASPHALT);
            tags.add(TAG_LANDSCAPING);

            calcKey = "AREA";
            calculatorTitle = R.string.AREA_title;
            calcDescription = R.string.AREA_description;
            calcBlankAnswer = R.string.AREA_blank_answer;

            // Builds the shape spinner entries from the container titles, in array order.
            int[] containerStrings = new int[containers.length];
            for(int i=0; i<containers.length; ++i)
            {
                containerStrings[i] = containers[i].calculatorTitle;
                registerContainerFromResource(containers[i]);

            }


            // Shape spinner with id 1; its selected text is read back as "1_KEY_SPINNER_STRING".
            addControl(KEY_TYPE_SPINNER,"1",R.string.AREA_shape,containerStrings,0,true,new String[]{"2"});

            appendControl(KEY_TYPE_SPINNER,"1",KEY_SPINNER_ALPHEBETIZE,true);

            // Slot for the container-controlled inputs; the containers' ids 3 to 5 are read back
            // with their calcKey appended.
            addControl(KEY_TYPE_CONTAINER_CONTROLLED,"2","AREA_SHAPE");


            // Quantity at id 4; in returnCalculation anything at or below 0 becomes 1.
            addControl(KEY_TYPE_EDITTEXT,"4",KEY_EDITTEXT_INPUT_FLOAT,R.string.AREA_quantity,0);
            appendControl(KEY_TYPE_EDITTEXT,"4",KEY_EDITTEXT_HINT,R.string.AREA_quantity);


            // Price per output unit, with a cost-type spinner at id 6.
            addControl(KEY_TYPE_EDITTEXT_SPINNER,"6",R.string.AREA_cost,KEY_EDITTEXT_INPUT_FLOAT,Integer.toString(R.string.AREA_cost),R.array.GENERAL_cost_types,
                    0,0,false,new String[0]);

            // Uses the output unit arrays, whose positions must match the cases in
            // returnCalculation, including case 3.
            addControl(KEY_TYPE_SPINNER,"7",R.string.AREA_per,R.array.AREA_units_imperial_output,1,false,new String[0]);
            appendControl(KEY_TYPE_SPINNER,"7",KEY_SPINNER_LIST_ARRAY_METRIC,R.array.AREA_units_metric_output);


        }


        /**
         * Base for every area shape. Parameters arrive in meters as a, b and c, plus run, which
         * returnCalculation passes as 0 here. The 0 returned here applies to any subclass that
         * does not override returnArea.
         */
        static class AREA_Shape_Container extends base_Calculator
        {
            double returnArea(double length,double width,double border,double run)
            {
                return 0;
            }
        }



        static class AREA_RECT_Container extends AREA_Shape_Container
        {
            private AREA_RECT_Container()
            {
                // Keys are plain concatenations, so a value of this shape is read under names such
                // as "3KEY_ETS_EDITTEXT_BUNDLE_AREA_RECT".
                calcKey = "_AREA_RECT";
                calculatorTitle = R.string.AREA_shape_rect;

                addControl(KEY_TYPE_IMAGE,"1",R.drawable.area_rectangle);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.AREA_a,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"4",R.string.AREA_b,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"4",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);

            }

            double returnArea(double length,double width,double border,double run)
            {
                // 4 m by 3 m gives 12 m².
                return length * width;
            }



        }


        static class AREA_RECT_BORDER_Container extends AREA_Shape_Container
        {
            private AREA_RECT_BORDER_Container()
            {
                calcKey = "_AREA_RECT_BORDER";
                calculatorTitle = R.string.AREA_shape_rect_border;

                addControl(KEY_TYPE_IMAGE,"1",R.drawable.area_rectangle_border);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.AREA_a,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"4",R.string.AREA_b,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"4",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"5",R.string.AREA_c,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"5KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"5",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);


            }

            double returnArea(double length,double width,double border,double run)
            {
                // Band of width c around an a by b rectangle: a 4, b 3 and c 1 give 30 − 12 = 18.
                return ((length+(2*border))*(width+(2*border))) - (length * width);
            }

        }



        static class AREA_CIRCLE_Container extends AREA_Shape_Container
        {
            private AREA_CIRCLE_Container()
            {
                calcKey = "_AREA_CIRCLE";
                calculatorTitle = R.string.AREA_shape_circle;

                addControl(KEY_TYPE_IMAGE,"1",R.drawable.area_circle);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.AREA_a,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);

            }

            double returnArea(double length,double width,double border,double run)
            {
                // a is a diameter: a 2 gives about 3.14.
                return Math.pow(length/2,2) * Math.PI;
            }

        }


        static class AREA_CIRCLE_BORDER_Container extends AREA_Shape_Container
        {
            private AREA_CIRCLE_BORDER_Container()
            {
                calcKey = "_AREA_CIRCLE_BORDER";
                calculatorTitle = R.string.AREA_shape_circle_border;

                addControl(KEY_TYPE_IMAGE,"1",R.drawable.area_circle_border);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.AREA_a,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"4",R.string.AREA_b,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"4",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);

            }

            double returnArea(double length,double width,double border,double run)
            {
                // Outer diameter a + b minus inner diameter a; a 2 and b 1 give about 3.93.
                return Math.pow((width+length)/2,2)*Math.PI - (Math.pow(length/2,2) * Math.PI);
            }

        }

        static class AREA_ANNULUS_Container extends AREA_Shape_Container
        {
            private AREA_ANNULUS_Container()
            {
                calcKey = "_AREA_ANNULUS";
                calculatorTitle = R.string.AREA_shape_annulus;

                addControl(KEY_TYPE_IMAGE,"1",R.drawable.area_annulus);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.AREA_a,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"4",R.string.AREA_b,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"4",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);

            }

            double returnArea(double length,double width,double border,double run)
            {
                // The a circle minus the b circle. A b larger than a gives a negative area, which
                // becomes NaN at the square root in returnCalculation and triggers the error
                // message.
                return (Math.pow(length/2,2) * Math.PI)- (Math.pow(width/2,2)*Math.PI);
            }

        }


        static class AREA_TRIANGLE_Container extends AREA_Shape_Container
        {
            private AREA_TRIANGLE_Container()
            {
                calcKey = "_AREA_TRIANGLE";
                calculatorTitle = R.string.AREA_shape_triangle;

                addControl(KEY_TYPE_IMAGE,"1",R.drawable.area_triangle);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.AREA_a,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"4",R.string.AREA_b,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"4",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"5",R.string.AREA_c,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"5KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"5",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);

            }

            double returnArea(double length,double width,double border,double run)
            {
                double semiperim = (length + width + border) / 2;
                // Heron's formula: sides 3, 4 and 5 give 6. Impossible sides give NaN, which leads
                // to the error message.
                return (Math.sqrt(semiperim*(semiperim-length)*(semiperim-width)*(semiperim-border)));
            }

        }

        static class AREA_TRAPEZOID_Container extends AREA_Shape_Container
        {
            private AREA_TRAPEZOID_Container()
            {
                calcKey = "_AREA_TRAPEZOID";
                calculatorTitle = R.string.AREA_shape_trapezoid;

                addControl(KEY_TYPE_IMAGE,"1",R.drawable.area_trapezoid);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"3",R.string.AREA_a,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"3KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"3",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"4",R.string.AREA_b,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"4KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"4",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER,"5",R.string.AREA_c,KEY_EDITTEXT_INPUT_FLOAT,"UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short,1,true, new String[]{"5KEY_ETS_EDITTEXT_BUNDLE"});
                appendControl(KEY_TYPE_EDITTEXT_SPINNER,"5",KEY_EDITTEXT_HINT_TRANSLATIONS,translations);

            }

            double returnArea(double length,double width,double border,double run)
            {
                // Average of a and b times c: 3, 5 and 2 give 8.
                return ((length+width)/2) * border;
            }

        }


        /**
         * Builds the area answer. It matches the container by title, converts inputs 3 to 5 to
         * meters, gets square meters, scales them to the output unit, multiplies by quantity, and
         * formats the answer with an optional cost. It returns an empty string when no title
         * matches.
         */
        @Override
        public String returnCalculation(Bundle bundle, Context context) {
            final Resources resources = context.getResources();
            String shape = bundle.getString("1_KEY_SPINNER_STRING","");
            AREA_Shape_Container currentContainer = null;
            // The first container whose resolved title equals the selected text is used.
            for(base_Calculator container:containers) {
                if (shape.equals(resources.getString(container.calculatorTitle))) {
                    currentContainer = (AREA_Shape_Container) container;
                    break;
                }

            }

            // An unknown shape yields an empty string, not an error message.
            if(currentContainer == null) return "";
            String key = currentContainer.getCalcKey();


            double a = 0;
            String aUnits = bundle.getString("3KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING"+key,"");
            // Each input is converted to meters. A field the shape does not declare is absent from
            // the bundle and reads as 0.
            a = inputConversion(bundle.getDouble("3KEY_ETS_EDITTEXT_BUNDLE"+key,0),aUnits,context);

            double b = 0;
            String bUnits = bundle.getString("4KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING"+key,"");
            b = inputConversion(bundle.getDouble("4KEY_ETS_EDITTEXT_BUNDLE"+key,0),bUnits,context);

            double c = 0;
            String cUnits = bundle.getString("5KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING"+key,"");
            c = inputConversion(bundle.getDouble("5KEY_ETS_EDITTEXT_BUNDLE"+key,0),cUnits,context);

            // Quantity from id 4; a missing value reads as 0 and is raised to 1 below.
            double num = bundle.getDouble("4");

            double costNum = bundle.getDouble("6KEY_ETS_EDITTEXT_BUNDLE");
            int costUnit = bundle.getInt("6KEY_ETS_SPINNER_BUNDLE");

            int convertUnit = bundle.getInt("7");

            // costUnit must be a position in GENERAL_cost_types; a missing value reads as 0.
            String costUnitString = context.getResources().getStringArray(R.array.GENERAL_cost_types)[costUnit];


            // A quantity of 0 or less counts as 1, and a negative price counts as no price.
            if(num<=0) num =1;
            if(costNum<=0) costNum=0;


            // No area shape uses input 6, so run is always passed as 0.
            double area = currentContainer.returnArea(a,b,c,0);


            // Takes the side of a square with the same area, so that a length conversion can be
            // applied and squared back. A 12 m² area gives about 3.464 m; metric case 1 scales
            // this to 346.4, which squares to 120,000, that is 12 × 100². A negative area becomes
            // NaN here.
            double unitTypeArea = Math.sqrt(area);
            // The cost side carries price and quantity. With 12 m², a price of 5 and a quantity of
            // 2, squaring gives 120 in the default case.
            double costUnitTypeArea = Math.sqrt(Math.pow(unitTypeArea,2)*costNum*num);
            if(!UnitType.isMetric(context))
            {
                // The imperial path converts both sides to yards first. Positions other than 0, 1
                // and 3 stay in square yards.
                unitTypeArea = Convert.MeterToYard(unitTypeArea);
                costUnitTypeArea = Convert.MeterToYard(costUnitTypeArea);


                switch (convertUnit) {


                    case 0:
                        unitTypeArea = Convert.FootToInch(unitTypeArea);
                        unitTypeArea = Convert.YardToFoot(unitTypeArea);
                        break;
                    case 1:
                        unitTypeArea = Convert.YardToFoot(unitTypeArea);
                        break;

                    // Acres are converted on the area, not the side: the side is squared, passed
                    // through SqydToAcre, then rooted. Squaring at the end therefore returns
                    // exactly what SqydToAcre produced.
                    case 3:
                        unitTypeArea = Convert.SqydToAcre(Math.pow(unitTypeArea,2));
                        unitTypeArea = Math.sqrt(unitTypeArea);

                        break;
                    default:
                        break;
                }

                // Same cases as above, applied to the cost side so that the price is per the
                // chosen unit.
                switch (convertUnit) {

                    case 0:
                        costUnitTypeArea = Convert.FootToInch(costUnitTypeArea);
                        costUnitTypeArea = Convert.YardToFoot(costUnitTypeArea);
                        break;
                    case 1:
                        costUnitTypeArea = Convert.YardToFoot(costUnitTypeArea);
                        break;

                    case 3:
                        costUnitTypeArea = Convert.SqydToAcre(Math.pow(costUnitTypeArea,2));
                        costUnitTypeArea = Math.sqrt(costUnitTypeArea);
                        break;
                    default:
                        break;
                }
            }
            else
            {
                // Metric cases 0 and 1 scale the side by 1000 or 100, which scales the area by 10⁶
                // or 10⁴. Other positions not handled here keep square meters.
                switch (convertUnit) {

                    case 0:
                        unitTypeArea = unitTypeArea * 1000.0;
                        break;
                    case 1:
                        unitTypeArea = unitTypeArea * 100.0;
                        break;

                    // Hectares follow the same square, convert, root pattern as acres, using
                    // SqmToHectare.
                    case 3:
                        unitTypeArea = Convert.SqmToHectare(Math.pow(unitTypeArea,2));
                        unitTypeArea = Math.sqrt(unitTypeArea);
                        break;
                    default:
                        break;
                }

                // Repeats the metric cases for the cost side.
                switch (convertUnit) {

                    case 0:
                        costUnitTypeArea = costUnitTypeArea * 1000.0;
                        break;
                    case 1:
                        costUnitTypeArea = costUnitTypeArea * 100.0;
                        break;

                    case 3:
                        costUnitTypeArea = Convert.SqmToHectare(Math.pow(costUnitTypeArea,2));
                        costUnitTypeArea = Math.sqrt(costUnitTypeArea);
                        break;
                    default:
                        break;
                }
            }
            // Squaring restores an area in the chosen unit, then quantity multiplies it.
            area = Math.pow(unitTypeArea,2) * num;

            // A NaN area from the square root of a negative value also fails this test, so
            // impossible triangles and inverted annuli show the generic error message.
            if(!(area >= 0))
            {
                return context.getResources().getString(R.string.generic_error_message);
            }

            // Squaring the cost side gives the total cost, with quantity already included.
            double totalCost = Math.pow(costUnitTypeArea,2);

            String units;

            // convertUnit must be a valid position in whichever output array matches the active
            // unit system.
            if(UnitType.isMetric(context)) {

                String[] theUnits = context.getResources().getStringArray(R.array.AREA_units_metric_output);
                units = theUnits[convertUnit];
            }
            else
            {
                String[] theUnits = context.getResources().getStringArray(R.array.AREA_units_imperial_output);
                units = theUnits[convertUnit];


            }

            // The area and its unit label are formatted into AREA_answer.
            String ans = String.format(context.getResources().getString(R.string.AREA_answer), area,units);

            // The cost text is added only for a positive price, using the cost-type label chosen
            // earlier.
            if(costNum>0) ans = ans + String.format(context.getResources().getString(R.string.AREA_answer_cost), totalCost,costUnitString);
            return ans;
        }


    }


}
