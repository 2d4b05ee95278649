/*
 * Defines two electrical calculators, an amps/watts converter and a wire size finder, and adds
 * them to a list the caller supplies. Each constructor declares input controls and nested
 * containers under string keys, and returnCalculation later reads the entered values from a Bundle
 * under those same keys, so the keys built in a constructor and the strings read in its
 * calculation must stay in step. Container fields are read under the control key followed by the
 * container's calcKey. The wire size calculator turns its inputs into a required circular-mil area
 * and scans a shared static gauge table, smallest first, for the first row that fits both area and
 * current.
 */
package com.peltalor.electricalcalculators.electricalcalculators;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.basecalculator.Convert;
import com.peltalor.basecalculator.UnitType;
import com.example.electricalcalculators.R;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Holds the calculator classes plus the unit-name tables and the wire gauge table they use; the
 * tables are static, so every instance reads the same data.
 */
public class ElectricalCalculators extends BaseCalculators {
    /**
     * Pairs of short and long length unit names, used as hint translations for the wire length
     * control; the pairs run feet, inches, yards, miles, then metres, centimetres, millimetres,
     * kilometres.
     */
    private static int[] translations = {R.string.feet_short, R.string.feet_long,
            R.string.inches_short, R.string.inches_long,
            R.string.yards_short, R.string.yards_long,
            R.string.miles_short, R.string.miles_long,
            R.string.meters_short, R.string.meters_long,
            R.string.centimeters_short, R.string.centimeters_long,
            R.string.millimeters_short, R.string.millimeters_long,
            R.string.kilometers_short, R.string.kilometers_long};

    /**
     * Short/long name pairs ordered milli, base, kilo, the same order that simpleInputConversion
     * assumes for spinner indexes 0, 1 and 2.
     */
    private static int[] amp_translations = {R.string.ELECTRIC_milliamps_short, R.string.ELECTRIC_milliamps_long,
            R.string.ELECTRIC_amps_short, R.string.ELECTRIC_amps_long,
            R.string.ELECTRIC_kiloamps_short, R.string.ELECTRIC_kiloamps_long};

    /**
     * Watt names in the same milli, base, kilo order, attached to the watts input container.
     */
    private static int[] watt_translations = {R.string.ELECTRIC_milliwatts_short, R.string.ELECTRIC_milliwatts_long,
            R.string.ELECTRIC_watts_short, R.string.ELECTRIC_watts_long,
            R.string.ELECTRIC_kilowatts_short, R.string.ELECTRIC_kilowatts_long};

    /**
     * Volt names in milli, base, kilo order, attached to the voltage control "4" that both
     * directions share.
     */
    private static int[] volt_translations = {R.string.ELECTRIC_millivolts_short, R.string.ELECTRIC_millivolts_long,
            R.string.ELECTRIC_volts_short, R.string.ELECTRIC_volts_long,
            R.string.ELECTRIC_kilovolts_short, R.string.ELECTRIC_kilovolts_long};

    /**
     * Tag resource id that both calculator constructors add to their tags.
     */
    private static final int TAG_ELECTRICAL = R.string.tag_electrical;

    /**
     * Adds one instance of each calculator, wire size first; calling it twice on the same list
     * adds each calculator twice.
     */
    public static void registerGeneralEletricalCalculators(ArrayList<base_Calculator> list){
        list.add(new WIRE_SIZE_Calculator());
        list.add(new AMPS_WATTS_Calculator());
    }

    /**
     * Converts amps to watts or watts to amps for a case without power factor, single phase or
     * three phase, with milli/base/kilo units on both the voltage and the input value.
     */
    static class AMPS_WATTS_Calculator extends base_Calculator {
        /**
         * Each of these keys serves both as a container's calcKey and as the suffix on bundle keys
         * for that container's fields, so the two uses must match.
         */
        private static final String KEY_AMPS_TO_WATTS       = "_KEY_AMPS_TO_WATTS";
        private static final String KEY_WATTS_TO_AMPS       = "_KEY_WATTS_TO_AMPS";

        private static final String KEY_SINGLE_PHASE        = "_KEY_SINGLE_PHASE";
        private static final String KEY_THREE_PHASE         = "_KEY_THREE_PHASE";


        /**
         * Spinner "0" picks the direction and drives container "0.5", whose key list maps index 0
         * to the amps input and index 1 to the watts input. Spinner "1" picks the current type and
         * drives container "2", where index 0 has no container, 1 is single phase and 2 is three
         * phase.
         */
        private AMPS_WATTS_Calculator(){
            tags.add(TAG_ELECTRICAL);
            calcKey = "AMPS_WATTS";
            calculatorTitle                     = R.string.AMPS_WATTS_title;
            calcDescription                     = R.string.AMPS_WATTS_description;
            calcBlankAnswer                     = R.string.AMPS_WATTS_blank_answer;

            addControl(KEY_TYPE_SPINNER, "0"
                    , R.string.AMPS_WATTS_calc_type, R.array.AMPS_WATTS_calc_types
                    , 0                         , true, "0.5");
            registerContainer(new AMPS_to_WATTS_Container());
            registerContainer(new WATTS_to_AMPS_Container());
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "0.5", "CALC_TYPE_CONTAINER", KEY_AMPS_TO_WATTS, KEY_WATTS_TO_AMPS);
            // Voltage entry with a unit spinner; returnCalculation reads its number under
            // "4KEY_ETS_EDITTEXT_BUNDLE" and its unit index under "4KEY_ETS_SPINNER_BUNDLE".
            addControl(KEY_TYPE_EDITTEXT_SPINNER, "4"
                    , R.string.ELECTRIC_volts_long, KEY_EDITTEXT_INPUT_FLOAT
                    , "UNIT_NONE"               , R.array.ELECTRIC_volts_types_short, 0, 1
                    , true, "4KEY_ETS_EDITTEXT_BUNDLE");
            appendControl(KEY_TYPE_EDITTEXT_SPINNER, "4", KEY_EDITTEXT_HINT_TRANSLATIONS, volt_translations);
            addControl(KEY_TYPE_SPINNER, "1"
                    , R.string.AMPS_WATTS_current_type, R.array.AMPS_WATTS_current_types
                    , 0                         , true, "2");
            registerContainer(new AMPS_WATTS_SINGLE_AC_Container());
            registerContainer(new AMPS_WATTS_THREE_AC_Container());
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "2", "CURRENT_TYPE_CONTAINER", "", KEY_SINGLE_PHASE, KEY_THREE_PHASE);
        }

        /**
         * Brings the voltage and the input value to base units, applies the formula for the
         * current type, then rescales the result into milli, base or kilo for display. A power
         * factor outside 0 to 1 returns the error string before any arithmetic. A missing unit
         * index defaults to 1, the base unit, so the value is used as entered.
         */
        @Override
        public String returnCalculation(Bundle bundle, Context context) {
            Resources res = context.getResources();
            int calculationType = bundle.getInt("0", 0);
            int currentType = bundle.getInt("1", 0);
            double voltage;

            double amps;
            double va;
            double powerFactor;

            // A missing voltage defaults to 0; in the watts-to-amps branch that divides by zero
            // and yields Infinity or NaN, not an exception, since this is double arithmetic.
            voltage = bundle.getDouble("4KEY_ETS_EDITTEXT_BUNDLE", 0);
            voltage = simpleInputConversion(voltage, bundle.getInt("4KEY_ETS_SPINNER_BUNDLE", 1));

            // Index 0 is amps to watts; every other index falls through to the watts-to-amps code
            // after this block.
            if (calculationType == 0){
                double inputAmps;
                // The container field reuses control id "1", the same id as the current type
                // spinner, and only the KEY_AMPS_TO_WATTS suffix keeps the two values apart.
                inputAmps = bundle.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + KEY_AMPS_TO_WATTS, 0);
                inputAmps = simpleInputConversion(inputAmps, bundle.getInt("1KEY_ETS_SPINNER_BUNDLE" + KEY_AMPS_TO_WATTS, 1));

                // Case 0 uses no power factor, case 1 reads the single-phase container, and any
                // other value is treated as three phase.
                switch (currentType){
                    case 0 :
                        va = inputAmps * voltage;
                        break;

                    case 1 :
                        powerFactor = bundle.getDouble("1" + KEY_SINGLE_PHASE, 0);
                        if ((powerFactor < 0) || (powerFactor > 1)) {
                            return res.getString(R.string.AMPS_WATTS_power_factor_error);
                        }

                        va = inputAmps * voltage * powerFactor;
                        break;

                    default :
                        powerFactor = bundle.getDouble("1" + KEY_THREE_PHASE, 0);
                        if ((powerFactor < 0) || (powerFactor > 1)) {
                            return res.getString(R.string.AMPS_WATTS_power_factor_error);
                        }

                        // Index 0 of the three-phase voltage type spinner uses the √3 factor and
                        // any other index uses 3. Example: 10 A at 400 V with power factor 0.8
                        // gives √3 × 0.8 × 10 × 400 ≈ 5542.6 W, or 9600 W with the factor 3.
                        if (bundle.getInt("2" + KEY_THREE_PHASE, 0) == 0){
                            va = Math.sqrt(3) * powerFactor * inputAmps * voltage;
                        } else {
                            va = 3 * powerFactor * inputAmps * voltage;
                        }
                        break;
                }

                int unit = R.string.ELECTRIC_watts_long;

                // Results above 10000 show in kilo units and results below 1, zero and negatives
                // included, in milli units; exactly 10000 stays in watts. Example: 12000 W shows
                // as 12 kilowatts and 0.5 W as 500 milliwatts.
                if (va > 10000){
                    unit = R.string.ELECTRIC_kilowatts_long;
                    va /= 1000;
                } else if (va < 1){
                    unit = R.string.ELECTRIC_milliwatts_long;
                    va *= 1000;
                }

                // The format string receives the unit name first and the number second.
                return String.format(res.getString(R.string.AMPS_WATTS_answer),
                        res.getString(unit), va);
            }

            double inputWatts;
            inputWatts = bundle.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + KEY_WATTS_TO_AMPS, 0);
            inputWatts = simpleInputConversion(inputWatts, bundle.getInt("1KEY_ETS_SPINNER_BUNDLE" + KEY_WATTS_TO_AMPS, 1));


            // Mirrors the amps-to-watts formulas by dividing instead of multiplying; a power
            // factor of 0 passes the range check and makes the divisor 0.
            switch (currentType){
                case 0 :
                    amps = inputWatts / voltage;
                    break;

                case 1 :
                    powerFactor = bundle.getDouble("1" + KEY_SINGLE_PHASE, 0);
                    if ((powerFactor < 0) || (powerFactor > 1)) {
                        return res.getString(R.string.AMPS_WATTS_power_factor_error);
                    }

                    amps = inputWatts / (voltage * powerFactor);
                    break;

                default :
                    powerFactor = bundle.getDouble("1" + KEY_THREE_PHASE, 0);
                    if ((powerFactor < 0) || (powerFactor > 1)) {
                        return res.getString(R.string.AMPS_WATTS_power_factor_error);
                    }

                    // Example: 9600 W at 400 V with power factor 0.8 and the factor 3 gives 9600 /
                    // 960 = 10 A.
                    if (bundle.getInt("2" + KEY_THREE_PHASE, 0) == 0){
                        amps = inputWatts / (Math.sqrt(3) * powerFactor * voltage);
                    } else {
                        amps = inputWatts / (3 * powerFactor * voltage);
                    }
                    break;
            }

            int unit = R.string.ELECTRIC_amps_long;

            // Same thresholds as the watts result, so 0.25 A shows as 250 milliamps; a NaN result
            // fails both comparisons and prints in amps.
            if (amps > 10000){
                unit = R.string.ELECTRIC_kiloamps_long;
                amps /= 1000;
            } else if (amps < 1){
                unit = R.string.ELECTRIC_milliamps_long;
                amps *= 1000;
            }

            return String.format(res.getString(R.string.AMPS_WATTS_answer),
                    res.getString(unit), amps);
        }

        /**
         * Maps a unit spinner index to a base-unit value: 0 is milli and divides by 1000, 2 is
         * kilo and multiplies by 1000, any other index returns the value unchanged. Example: 500
         * with index 0 becomes 0.5.
         */
        double simpleInputConversion(double val, int unit){
            if (unit == 0){
                return val / 1000;
            }

            if (unit == 2){
                return val * 1000;
            }

            return val;
        }

        /**
         * Watts input mapped to index 1 of the direction spinner; its number is read under
         * "1KEY_ETS_EDITTEXT_BUNDLE" plus KEY_WATTS_TO_AMPS and its unit under the matching
         * spinner key.
         */
        static class WATTS_to_AMPS_Container extends base_Calculator{
            private WATTS_to_AMPS_Container(){
                calcKey = KEY_WATTS_TO_AMPS;
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "1"
                        , R.string.ELECTRIC_watts_long, KEY_EDITTEXT_INPUT_FLOAT
                        , "UNIT_NONE", R.array.ELECTRIC_watts_types_short, 0, 1
                        , true, "1KEY_ETS_EDITTEXT_BUNDLE");
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1"
                        , KEY_EDITTEXT_HINT_TRANSLATIONS, watt_translations);
            }
        }

        /**
         * Amps input mapped to index 0 of the direction spinner, read back with the
         * KEY_AMPS_TO_WATTS suffix.
         */
        static class AMPS_to_WATTS_Container extends base_Calculator{
            private AMPS_to_WATTS_Container(){
                calcKey = KEY_AMPS_TO_WATTS;
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "1"
                        , R.string.ELECTRIC_amps_long, KEY_EDITTEXT_INPUT_FLOAT
                        , "UNIT_NONE", R.array.ELECTRIC_amps_types_short, 0, 1
                        , true, "1KEY_ETS_EDITTEXT_BUNDLE");
                appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1"
                        , KEY_EDITTEXT_HINT_TRANSLATIONS, amp_translations);
            }
        }

        /**
         * Three-phase options, power factor field "1" and voltage type spinner "2", both read back
         * with the KEY_THREE_PHASE suffix.
         */
        static class AMPS_WATTS_THREE_AC_Container extends base_Calculator{
            private AMPS_WATTS_THREE_AC_Container(){
                calcKey = KEY_THREE_PHASE;
                addControl(KEY_TYPE_EDITTEXT, "1"
                        , KEY_EDITTEXT_INPUT_FLOAT, R.string.AMPS_WATTS_power_factor, 0);
                appendControl(KEY_TYPE_EDITTEXT, "1", KEY_EDITTEXT_HINT, R.string.AMPS_WATTS_power_factor);

                addControl(KEY_TYPE_SPINNER, "2"
                        , R.string.AMPS_WATTS_voltage_type, R.array.AMPS_WATTS_voltage_types
                        , 0, false, null);
            }
        }

        /**
         * Single-phase options: only the power factor field, read back as "1" plus
         * KEY_SINGLE_PHASE.
         */
        static class AMPS_WATTS_SINGLE_AC_Container extends base_Calculator{
            private AMPS_WATTS_SINGLE_AC_Container(){
                calcKey = KEY_SINGLE_PHASE;
                addControl(KEY_TYPE_EDITTEXT, "1"
                        , KEY_EDITTEXT_INPUT_FLOAT, R.string.AMPS_WATTS_power_factor, 0);
                appendControl(KEY_TYPE_EDITTEXT, "1", KEY_EDITTEXT_HINT, R.string.AMPS_WATTS_power_factor);
            }
        }
    }

    /**
     * Finds the smallest wire gauge whose circular-mil area keeps the voltage drop within the
     * limit and whose current rating covers the load, for copper or aluminium.
     */
    static class WIRE_SIZE_Calculator extends base_Calculator {
        static final String KEY_VOLTAGE_DROP_CONTAINER          = "_KEY_VOLTAGE_DROP_CONTAINER";
        static final String KEY_SOURCE_VOLTAGE_CONTAINER        = "_KEY_SOURCE_VOLTAGE_CONTAINER";

        /**
         * Spinner "5" drives container "6", whose key list maps indexes 0 and 1 to no container
         * and index 2 to the custom drop entry, matching the switch in returnCalculation. Material
         * spinner "7" starts at index 1, which the calculation treats as copper.
         */
        private WIRE_SIZE_Calculator(){
            tags.add(TAG_ELECTRICAL);
            calcKey = "WIRE_GAUGE";
            calculatorTitle                     = R.string.WIRE_SIZE_title;
            calcDescription                     = R.string.WIRE_SIZE_description;
            calcBlankAnswer                     = R.string.WIRE_SIZE_blank_answer;

            addControl(KEY_TYPE_SPINNER, "1"
                    , R.string.WIRE_SIZE_source_voltage, R.array.WIRE_SIZE_source_voltages
                    , 0                         , true, "1.5");
            registerContainer(new WIRE_SIZE_Custom_Source_Voltage_Container());
            // The controlled container maps indexes of spinner "1" to containers. The three fixed
            // voltages have empty keys and the custom container sits at index 3.
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "1.5", "WIRE_SIZE_SOURCE_VOLTAGE", "", "", "", KEY_SOURCE_VOLTAGE_CONTAINER);
            // Phase spinner; returnCalculation treats index 1 as three phase and any other index
            // as single phase.
            addControl(KEY_TYPE_SPINNER, "2"
                    , R.string.WIRE_SIZE_phases, R.array.WIRE_SIZE_phases
                    , 0                         , false);
            // Load current in amps, read back directly as "3" with no unit conversion.
            addControl(KEY_TYPE_EDITTEXT, "3"
                    , KEY_EDITTEXT_INPUT_FLOAT, R.string.ELECTRIC_amps_long
                    , 0);
            appendControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_HINT, R.string.ELECTRIC_amps_long);
            // Length entry whose unit list comes from the imperial or the metric array; the index
            // read back is interpreted against whichever list UnitType.isMetric selects.
            addControl(KEY_TYPE_EDITTEXT_SPINNER, "4"
                    , R.string.WIRE_SIZE_length, KEY_EDITTEXT_INPUT_FLOAT
                    , "UNIT_NONE", R.array.WIRE_SIZE_length_units_imperial_short
                    , R.array.WIRE_SIZE_length_units_metric_short, 1
                    , true, "4KEY_ETS_EDITTEXT_BUNDLE");
            appendControl(KEY_TYPE_EDITTEXT_SPINNER, "4"
                    , KEY_EDITTEXT_HINT_TRANSLATIONS, translations);
            addControl(KEY_TYPE_SPINNER, "5"
                    , R.string.WIRE_SIZE_allowable_voltage_drop, R.array.WIRE_SIZE_voltage_drops
                    , 0                         , true, "6");
            // Voltage Drop containers
            registerContainer(new WIRE_SIZE_Custom_Voltage_Drop_Container());
            addControl(KEY_TYPE_CONTAINER_CONTROLLED, "6", "WIRE_SIZE_VOLT_DROP", "", "", KEY_VOLTAGE_DROP_CONTAINER);
            addControl(KEY_TYPE_SPINNER, "7"
                    , R.string.WIRE_SIZE_material, R.array.WIRE_SIZE_materials
                    , 1                         , false);
        }

        /**
         * Derives the source voltage and allowed drop in volts, brings the length to feet,
         * computes circular mils and returns the first gauge row that satisfies both area and
         * current. A negative area gives the generic error and no fitting row gives the exceeded
         * message.
         */
        @Override
        public String returnCalculation(Bundle bundle, Context context) {
            Resources res = context.getResources();
            int sourceVoltageSelection   = bundle.getInt("1", 0);
            int phaseSelection          = bundle.getInt("2", 0);
            double amps                 = bundle.getDouble("3", 0);
            double length               = bundle.getDouble("4KEY_ETS_EDITTEXT_BUNDLE", 0);
            int voltageDropSelection    = bundle.getInt("5", 0);
            int materialSelection       = bundle.getInt("7", 0);

            double sourceVoltage;
            // Indexes 0 to 2 are fixed voltages; any higher index reads the custom container
            // value, which is 0 when absent.
            switch (sourceVoltageSelection){
                case 0: sourceVoltage = 120;
                    break;
                case 1: sourceVoltage = 240;
                    break;
                case 2: sourceVoltage = 480;
                    break;
                default:
                    sourceVoltage = bundle.getDouble("1" + KEY_SOURCE_VOLTAGE_CONTAINER, 0);
            }

            double allowableVoltageDrop;
            // Indexes 0 and 1 are percentages of the source voltage, so 120 V at 3% is 3.6 V; any
            // other index takes the custom entry as an absolute value in volts, not a percentage.
            switch (voltageDropSelection){
                case 0: allowableVoltageDrop = sourceVoltage * .03;
                    break;
                case 1: allowableVoltageDrop = sourceVoltage * .05;
                    break;
                default:
                    allowableVoltageDrop = bundle.getDouble("1" + KEY_VOLTAGE_DROP_CONTAINER, 0);
            }

            double resistivity;
            // Only index 0 selects aluminium; every other index gets the copper constant here,
            // though the table scan below matches only indexes 0 and 1.
            if (materialSelection == 0){
                resistivity = 17.4; // Aluminum
            } else {
                resistivity = 11.2; // Copper
            }

            // Calculate length based on units
            if (UnitType.isMetric(context)){
                // Index 0 is millimetres and 1 is centimetres; any other index leaves the number
                // as metres before the conversion to feet. Example: 250 cm becomes 2.5 m, then
                // feet.
                switch (bundle.getInt("4KEY_ETS_SPINNER_BUNDLE", 0)){
                    case 0: // Millimeters
                        length /= 1000;
                        break;
                    case 1: // Centimeters
                        length /= 100;
                        break;
                }

                length = Convert.MeterToFoot(length);
            } else {
                // Index 0 is inches and 2 is yards; feet and any other index keep the number
                // unchanged.
                switch (bundle.getInt("4KEY_ETS_SPINNER_BUNDLE", 0)){
                    case 0: // Inches
                        length = Convert.InchToFoot(length);
                        break;
                    case 1: // Feet
                        // No conversion needed
                        break;
                    case 2: // Yards
                        length = Convert.YardToFoot(length);
                        break;
                }
            }

            // The length is doubled for the out-and-back run. Example: copper, 20 A, 100 ft, 120 V
            // at 3% (3.6 V) gives 11.2 × 2 × 20 × 100 / 3.6 ≈ 12444 cmil, so the first fitting row
            // is 8 AWG (16510 cmil, 40 A). A zero allowed drop gives Infinity or NaN, which
            // matches no row.
            double circularMils = (resistivity * 2 * amps * length) / allowableVoltageDrop;
            // 0.866 is about √3/2. Example: the 12444 cmil single-phase case becomes about 10777
            // cmil, still above the 10380 of 10 AWG, so 8 AWG is still chosen.
            if (phaseSelection == 1){
                // Three phase, multiply result by .866
                circularMils *= 0.866;

            }

            // Negative amps, length or custom voltages can make the area negative; NaN and
            // positive Infinity pass this check and reach the exceeded message.
            if (circularMils < 0){
                return context.getResources().getString(R.string.generic_error_message);
            }

            // Phase type is determined, now search for a wire guage that fits the given parameters
            String wireName = null;
            String wireArea = "";
            // The table is in ascending area order, so the first row passing both tests is the
            // smallest fitting gauge. The first three rows have an aluminium rating of 0, so with
            // aluminium they pass only when amps is 0 or less. A material index other than 0 or 1
            // matches no row.
            for (wireData wg: wireGauges){
                if ((circularMils <= wg.circMils)
                    && (((materialSelection == 1) && (amps <= wg.maxCuAmps))
                        || ((materialSelection == 0) && (amps <= wg.maxAlAmps)))){
                    wireName = res.getString(wg.gauge);
                    // Double.toString gives the plain decimal, such as "8.37" or "107.0".
                    wireArea = Double.toString(wg.areaMm);
                    break;
                }
            }

            if (wireName == null){
                return context.getResources().getString(R.string.WIRE_SIZE_exceeded);
            }

            // The gauge name is the only format argument; in metric mode a second string with the
            // area in square millimetres is appended.
            String answer = String.format(res.getString(R.string.WIRE_SIZE_answer), wireName);

            // Add area in sq/mm for international standards
            if (UnitType.isMetric(context)){
                answer += String.format(res.getString(R.string.WIRE_SIZE_answer_metric), wireArea);
            }

            return answer;
        }

        /**
         * Custom source voltage entry; returnCalculation reads it as "1" plus this calcKey.
         */
        static class WIRE_SIZE_Custom_Source_Voltage_Container extends base_Calculator{
            private WIRE_SIZE_Custom_Source_Voltage_Container(){
                calcKey = KEY_SOURCE_VOLTAGE_CONTAINER;
                addControl(KEY_TYPE_EDITTEXT, "1"
                        , KEY_EDITTEXT_INPUT_FLOAT, R.string.WIRE_SIZE_source_voltage, 0);
                appendControl(KEY_TYPE_EDITTEXT, "1", KEY_EDITTEXT_HINT, R.string.ELECTRIC_volts_long);
            }
        }

        /**
         * Custom allowed drop entry in volts; returnCalculation reads it as "1" plus this calcKey.
         */
        static class WIRE_SIZE_Custom_Voltage_Drop_Container extends base_Calculator{
            private WIRE_SIZE_Custom_Voltage_Drop_Container(){
                calcKey = KEY_VOLTAGE_DROP_CONTAINER;
                addControl(KEY_TYPE_EDITTEXT, "1"
                        , KEY_EDITTEXT_INPUT_FLOAT, R.string.WIRE_SIZE_allowable_voltage_drop, 0);
                appendControl(KEY_TYPE_EDITTEXT, "1", KEY_EDITTEXT_HINT, R.string.ELECTRIC_volts_long);
            }
        }
    }

    /**
     * Gauge rows in ascending circular-mil order from 18 AWG to 2000 MCM; the scan relies on that
     * order, so a new row must go in its sorted place. The list is filled once by an initializer
     * block in an anonymous LinkedList subclass and shared by all calculations.
     */
    private static final LinkedList<wireData> wireGauges = new LinkedList<wireData>() {
            {
                add(new wireData(1620, R.string.wire_18_awg, 14, 0, 0.823));
                add(new wireData(2580, R.string.wire_16_awg, 18, 0, 1.31));
                add(new wireData(4110, R.string.wire_14_awg, 20, 0, 2.08));
                add(new wireData(6530, R.string.wire_12_awg, 25, 20, 3.31));
                add(new wireData(10380, R.string.wire_10_awg, 30, 25, 5.26));
                add(new wireData(16510, R.string.wire_8_awg, 40, 30, 8.37));
                add(new wireData(26240, R.string.wire_6_awg, 55, 40, 13.3));
                add(new wireData(41740, R.string.wire_4_awg, 70, 55, 21.1));
                add(new wireData(52620, R.string.wire_3_awg, 85, 65, 26.7));
                add(new wireData(66360, R.string.wire_2_awg, 95, 75, 33.6));
                add(new wireData(83690, R.string.wire_1_awg, 110, 85, 42.4));
                add(new wireData(105600, R.string.wire_1_0_awg, 125, 100, 53.5));
                add(new wireData(133100, R.string.wire_2_0_awg, 175, 135, 67.4));
                add(new wireData(167800, R.string.wire_3_0_awg, 200, 155, 85.0));
                add(new wireData(211600, R.string.wire_4_0_awg, 230, 180, 107.0));
                add(new wireData(250000, R.string.wire_250_MCM, 255, 205, 126.7));
                add(new wireData(300000, R.string.wire_300_MCM, 285, 230, 152.0));
                add(new wireData(350000, R.string.wire_350_MCM, 310, 250, 177.0));
                add(new wireData(400000, R.string.wire_400_MCM, 335, 270, 203.0));
                add(new wireData(500000, R.string.wire_500_MCM, 380, 310, 253.4));
                add(new wireData(600000, R.string.wire_600_MCM, 420, 340, 304.0));
                add(new wireData(700000, R.string.wire_700_MCM, 460, 375, 354.7));
                add(new wireData(750000, R.string.wire_750_MCM, 475, 385, 380.0));
                add(new wireData(800000, R.string.wire_800_MCM, 490, 395, 405.4));
                add(new wireData(900000, R.string.wire_900_MCM, 520, 425, 456.0));
                add(new wireData(1000000, R.string.wire_1000_MCM, 545, 445, 506.7));
                add(new wireData(1250000, R.string.wire_1250_MCM, 590, 485, 633.4));
                add(new wireData(1500000, R.string.wire_1500_MCM, 625, 520, 760.0));
                add(new wireData(1750000, R.string.wire_1750_MCM, 650, 545, 886.8));
                add(new wireData(2000000, R.string.wire_2000_MCM, 665, 560, 1013.4));
            }
        };

    /**
     * One table row: area in circular mils, string id of the gauge name, copper and aluminium
     * current limits in amps, and area in square millimetres.
     */
    private static class wireData{
        private int circMils;
        private int gauge;
        private int maxCuAmps;
        private int maxAlAmps;
        private double areaMm;

        /**
         * Arguments follow the row layout used in wireGauges: circular mils, name id, copper amps,
         * aluminium amps, square millimetres.
         */
        wireData(int circMils, int gauge, int maxCuAmps, int maxAlAmps, double areaMm){
            this.circMils = circMils;
            this.gauge = gauge;
            this.maxCuAmps = maxCuAmps;
            this.maxAlAmps = maxAlAmps;
            this.areaMm = areaMm;
        }
    }
}
