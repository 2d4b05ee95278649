/*
 * Builds a reusable room-measurement form and turns its entered values into a total wall length or
 * a surface area. ROOM_BUILDER_Container nests four collapsible sections: walls, windows, doors
 * and ceiling. Each section takes two lengths, each with a unit spinner, and all but the ceiling
 * also take an integer count. The entries arrive in a Bundle. getWallLength and getRoomArea read
 * them back by rebuilding each key from the control id, the section key and keySuffix. They
 * convert each length with its selected unit through
 * GeneralConstructionCalculators.inputConversion before multiplying.
 */
package com.peltalor.generalconstructioncalculators;

import android.content.Context;
import android.os.Bundle;

import com.peltalor.basecalculator.BaseCalculators;

/**
 * Acts only as a holder for the room form and its static readers; it declares no calculation of
 * its own.
 */
public class RoomContainer extends BaseCalculators {
    /**
     * Each bundle key is built from a control id, then one of these container keys, then
     * keySuffix. Changing a key changes where values are stored and read.
     */
    private static final String KEY_ROOM_BUILDER_WALLS = "_KEY_ROOM_BUILDER_WALLS";
    private static final String KEY_ROOM_BUILDER_DOORS = "_KEY_ROOM_BUILDER_DOORS";
    private static final String KEY_ROOM_BUILDER_WINDOWS = "_KEY_ROOM_BUILDER_WINDOWS";
    private static final String KEY_ROOM_BUILDER_CEILING = "_KEY_ROOM_BUILDER_CEILING";

    /**
     * Callers also pass this as keySuffix, so every room-builder value key ends with the
     * container key followed by this suffix.
     */
    static final String KEY_ROOM_BUILDER = "_KEY_ROOM_BUILDER";

    /**
     * Top-level room form that a calculator registers as a container; its calcKey KEY_ROOM_BUILDER
     * is the same string the readers expect as keySuffix.
     */
    static class ROOM_BUILDER_Container extends BaseCalculators.base_Calculator {
        ROOM_BUILDER_Container() {
            calcKey = KEY_ROOM_BUILDER;

            // Each section follows the same three steps: register the sub-container, add an
            // open/close control whose id ("1" to "4") points at the section key, then append the
            // label text to that same id. The id passed to appendControl must match the one just
            // added, or the label lands on another control.
            registerContainer(new ROOM_BUILDER_WALLS_Container());
            addControl(KEY_TYPE_CONTAINER_OPEN_CLOSE, "1", KEY_ROOM_BUILDER_WALLS);
            this.appendControl(KEY_TYPE_CONTAINER_OPEN_CLOSE, "1", KEY_TEXTBOX_TEXT, R.string.ROOM_BUILDER_walls);

            registerContainer(new ROOM_BUILDER_WINDOWS_Container());
            addControl(KEY_TYPE_CONTAINER_OPEN_CLOSE, "2", KEY_ROOM_BUILDER_WINDOWS);
            this.appendControl(KEY_TYPE_CONTAINER_OPEN_CLOSE, "2", KEY_TEXTBOX_TEXT, R.string.ROOM_BUILDER_windows);

            registerContainer(new ROOM_BUILDER_DOORS_Container());
            addControl(KEY_TYPE_CONTAINER_OPEN_CLOSE, "3", KEY_ROOM_BUILDER_DOORS);
            this.appendControl(KEY_TYPE_CONTAINER_OPEN_CLOSE, "3", KEY_TEXTBOX_TEXT, R.string.ROOM_BUILDER_doors);

            registerContainer(new ROOM_BUILDER_CEILING_Container());
            addControl(KEY_TYPE_CONTAINER_OPEN_CLOSE, "4", KEY_ROOM_BUILDER_CEILING);
            this.appendControl(KEY_TYPE_CONTAINER_OPEN_CLOSE, "4", KEY_TEXTBOX_TEXT, R.string.ROOM_BUILDER_ceiling);
        }

        /**
         * The numbered ids here are local to this section; the section key in calcKey keeps "1"
         * for walls apart from "1" for windows or doors in the Bundle.
         */
        class ROOM_BUILDER_WALLS_Container extends base_Calculator {
            ROOM_BUILDER_WALLS_Container() {
                calcKey = KEY_ROOM_BUILDER_WALLS;
                // The last argument names "1KEY_ETS_EDITTEXT_BUNDLE", the same prefix the readers
                // below use for the value. The spinner offers the imperial and metric short
                // length-unit lists. Renaming either side without the other makes the readers fall
                // back to 0.0.
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.ESTIMATOR_wall_length, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short, 1, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
                this.appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "2", R.string.ESTIMATOR_wall_height, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short, 1, true, new String[]{"2KEY_ETS_EDITTEXT_BUNDLE"});
                this.appendControl(KEY_TYPE_EDITTEXT_SPINNER, "2", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
                // The count control has plain id "3", so its value is read under "3" plus the
                // section key plus the suffix, not under a KEY_ETS prefix.
                addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_INTEGER, R.string.ROOM_BUILDER_number_of_walls, 0);
            }
        }


        class ROOM_BUILDER_WINDOWS_Container extends base_Calculator {
            ROOM_BUILDER_WINDOWS_Container() {
                calcKey = KEY_ROOM_BUILDER_WINDOWS;
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.ROOM_BUILDER_window_width, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short, 1, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
                this.appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "2", R.string.ROOM_BUILDER_window_height, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short, 1, true, new String[]{"2KEY_ETS_EDITTEXT_BUNDLE"});
                this.appendControl(KEY_TYPE_EDITTEXT_SPINNER, "2", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
                addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_INTEGER, R.string.ROOM_BUILDER_number_of_windows, 0);
            }
        }

        class ROOM_BUILDER_DOORS_Container extends base_Calculator {
            ROOM_BUILDER_DOORS_Container() {
                calcKey = KEY_ROOM_BUILDER_DOORS;
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.ROOM_BUILDER_door_width, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short, 1, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
                this.appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "2", R.string.ROOM_BUILDER_door_height, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short, 1, true, new String[]{"2KEY_ETS_EDITTEXT_BUNDLE"});
                this.appendControl(KEY_TYPE_EDITTEXT_SPINNER, "2", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
                addControl(KEY_TYPE_EDITTEXT, "3", KEY_EDITTEXT_INPUT_INTEGER, R.string.ROOM_BUILDER_number_of_doors, 0);
            }
        }

        /**
         * The ceiling section has no count control, so getRoomArea adds exactly one ceiling
         * rectangle.
         */
        class ROOM_BUILDER_CEILING_Container extends base_Calculator {
            ROOM_BUILDER_CEILING_Container() {
                calcKey = KEY_ROOM_BUILDER_CEILING;
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "1", R.string.ROOM_BUILDER_ceiling_length, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short, 1, true, new String[]{"1KEY_ETS_EDITTEXT_BUNDLE"});
                this.appendControl(KEY_TYPE_EDITTEXT_SPINNER, "1", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
                addControl(KEY_TYPE_EDITTEXT_SPINNER, "2", R.string.ROOM_BUILDER_ceiling_width, KEY_EDITTEXT_INPUT_FLOAT, "UNIT_NONE", R.array.CONSTRUCTION_length_types_imperial_short,
                        R.array.CONSTRUCTION_length_types_metric_short, 1, true, new String[]{"2KEY_ETS_EDITTEXT_BUNDLE"});
                this.appendControl(KEY_TYPE_EDITTEXT_SPINNER, "2", KEY_EDITTEXT_HINT_TRANSLATIONS, GeneralConstructionCalculators.translations);
            }
        }
    }

    /**
     * Returns the converted wall length times the wall count. Unlike getRoomArea, a count of 0 is
     * not raised to 1, so an empty count gives 0. Example: length 3 and 4 walls give 12.
     */
    static double getWallLength(Bundle bundle, Context context, String keySuffix) {
        // With keySuffix KEY_ROOM_BUILDER, this key is
        // "1KEY_ETS_EDITTEXT_BUNDLE_KEY_ROOM_BUILDER_WALLS_KEY_ROOM_BUILDER". A missing number
        // reads as 0.0 and a missing unit string reads as "".
        double wallLengthUnitValue = GeneralConstructionCalculators.inputConversion(bundle.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + KEY_ROOM_BUILDER_WALLS + keySuffix, 0.0),
                bundle.getString("1KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_ROOM_BUILDER_WALLS + keySuffix, ""), context);

        // The count is stored as a double even though its control takes integer input.
        double numberOfWalls = bundle.getDouble("3" + KEY_ROOM_BUILDER_WALLS + keySuffix, 0.0);

        return wallLengthUnitValue * numberOfWalls;
    }

    // Wall area minus doors and windows, plus the ceiling; a count of 0 is treated as 1.
    static double getRoomArea(Bundle bundle, Context context, String keySuffix) {
        double wallLengthUnitValue = GeneralConstructionCalculators.inputConversion(bundle.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + KEY_ROOM_BUILDER_WALLS + keySuffix, 0.0),
                bundle.getString("1KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_ROOM_BUILDER_WALLS + keySuffix, ""), context);

        double wallHeightUnitValue = GeneralConstructionCalculators.inputConversion(bundle.getDouble("2KEY_ETS_EDITTEXT_BUNDLE" + KEY_ROOM_BUILDER_WALLS + keySuffix, 0.0),
                bundle.getString("2KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_ROOM_BUILDER_WALLS + keySuffix, ""), context);

        double numberOfWalls = bundle.getDouble("3" + KEY_ROOM_BUILDER_WALLS + keySuffix, 0.0);

        double roomArea = 0;

        // Worked example: walls 4 × 2.5 with count 4 give 40. If the length or height is blank it
        // reads as 0, so the count has no effect.
        roomArea = roomArea + wallLengthUnitValue * wallHeightUnitValue * (numberOfWalls == 0 ? 1 : numberOfWalls);

        double doorWidthUnitValue = GeneralConstructionCalculators.inputConversion(bundle.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + KEY_ROOM_BUILDER_DOORS + keySuffix, 0.0),
                bundle.getString("1KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_ROOM_BUILDER_DOORS + keySuffix, ""), context);

        double doorHeightUnitValue = GeneralConstructionCalculators.inputConversion(bundle.getDouble("2KEY_ETS_EDITTEXT_BUNDLE" + KEY_ROOM_BUILDER_DOORS + keySuffix, 0.0),
                bundle.getString("2KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_ROOM_BUILDER_DOORS + keySuffix, ""), context);

        double numberOfDoors = bundle.getDouble("3" + KEY_ROOM_BUILDER_DOORS + keySuffix, 0.0);

        // Openings are subtracted from the running total. Example: door 0.9 × 2 with count left at
        // 0 is counted once, giving 40 − 1.8 = 38.2. A door section left empty subtracts 0.
        roomArea = roomArea - doorWidthUnitValue * doorHeightUnitValue * (numberOfDoors == 0 ? 1 : numberOfDoors);

        double windowWidthUnitValue = GeneralConstructionCalculators.inputConversion(bundle.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + KEY_ROOM_BUILDER_WINDOWS + keySuffix, 0.0),
                bundle.getString("1KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_ROOM_BUILDER_WINDOWS + keySuffix, ""), context);

        double windowHeightUnitValue = GeneralConstructionCalculators.inputConversion(bundle.getDouble("2KEY_ETS_EDITTEXT_BUNDLE" + KEY_ROOM_BUILDER_WINDOWS + keySuffix, 0.0),
                bundle.getString("2KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_ROOM_BUILDER_WINDOWS + keySuffix, ""), context);

        double numberOfWindows = bundle.getDouble("3" + KEY_ROOM_BUILDER_WINDOWS + keySuffix, 0.0);

        // Example: windows 1.2 × 1 with count 2 subtract 2.4, giving 35.8. Large enough openings
        // can push the total below zero, and nothing here clamps it.
        roomArea = roomArea - windowWidthUnitValue * windowHeightUnitValue * (numberOfWindows == 0 ? 1 : numberOfWindows);

        double ceilingLengthUnitValue = GeneralConstructionCalculators.inputConversion(bundle.getDouble("1KEY_ETS_EDITTEXT_BUNDLE" + KEY_ROOM_BUILDER_CEILING + keySuffix, 0.0),
                bundle.getString("1KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_ROOM_BUILDER_CEILING + keySuffix, ""), context);

        double ceilingWidthUnitValue = GeneralConstructionCalculators.inputConversion(bundle.getDouble("2KEY_ETS_EDITTEXT_BUNDLE" + KEY_ROOM_BUILDER_CEILING + keySuffix, 0.0),
                bundle.getString("2KEY_ETS_SPINNER_BUNDLE_KEY_SPINNER_STRING" + KEY_ROOM_BUILDER_CEILING + keySuffix, ""), context);

        // Example: ceiling 4 × 4 adds 16, giving 51.8.
        roomArea = roomArea + ceilingLengthUnitValue * ceilingWidthUnitValue;

        // The result is in whatever units inputConversion returns for all lengths, squared.
        return roomArea;
    }
}
