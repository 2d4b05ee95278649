/*
 * Checks the Bricks and Concrete Bags calculators in imperial and metric units. Each test opens a
 * fresh driver, picks the input mode at key 1 and fills sized fields through Ui.set, which picks
 * the unit before typing the number.
 */
package com.peltalor.generalconstructioncalculators;

import com.peltalor.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MasonryConcreteTest {

    /**
     * Keys 3 to 6 take the brick's length, width and height and then the mortar joint, all in the
     * one unit given.
     */
    private static void brickAndMortar(AppDriver app, String length, String width, String height, String mortar, String unit) {
        Ui.set(app, length, unit, "3");
        Ui.set(app, width, unit, "4");
        Ui.set(app, height, unit, "5");
        Ui.set(app, mortar, unit, "6");
    }

    @Test
    public void bricksForAWallVolumeInImperial() {
        AppDriver app = AppDriver.start().open("Bricks");
        Ui.pick(app, "Wall volume", "1");
        Ui.set(app, "1", "yd", "2", "1");
        brickAndMortar(app, "7.625", "3.625", "2.25", "0.375", "in");
        Ui.type(app, "5", "7");
        // 46656 cu in / (8 x 4 x 2.625) x 1.05 = 583.2 bricks; 584 x 21.81 cu in of mortar
        assertEquals("Bricks: 584\nMortar: 7.37 cubic feet", app.calculate());
    }

    @Test
    public void bricksForWallDimensionsInMetric() {
        // Metric is chosen before start(), the order every metric test here keeps.
        AppDriver.setting("unit_preference", "Metric");
        AppDriver app = AppDriver.start().open("Bricks");
        Ui.pick(app, "Wall dimensions", "1");
        // 5 m by 2 m by 100 mm makes a wall of 1 cu m.
        Ui.set(app, "5", "m", "2", "1");
        Ui.set(app, "2", "m", "2", "2");
        Ui.set(app, "100", "mm", "2", "3");
        brickAndMortar(app, "215", "100", "65", "10", "mm");
        // 1 cu m / (0.225 x 0.11 x 0.075) = 538.7 bricks; 539 x 0.00045875 cu m of mortar
        assertEquals("Bricks: 539\nMortar: 0.247 cubic meters", app.calculate());
    }

    @Test
    public void bagsOfAListedSizeInImperial() {
        AppDriver app = AppDriver.start().open("Concrete Bags");
        Ui.pick(app, "80 lb bag", "1");
        Ui.set(app, "1", "yd", "3");
        // The 10 typed at key 4 is the 1.1 factor in the comment below.
        Ui.type(app, "10", "4");
        // 0.7646 cu m x 1.1 / 0.0169901 cu m = 49.5 bags
        assertEquals("Bags: 50\nEach bag: 0.022 cu yd", app.calculate());
    }

    @Test
    public void bagsOfACustomSizeInMetric() {
        AppDriver.setting("unit_preference", "Metric");
        AppDriver app = AppDriver.start().open("Concrete Bags");
        Ui.pick(app, "Custom bag", "1");
        // 1.23 cu m over 0.02 cu m bags is 61.5, and the expected 62 is the next whole bag.
        Ui.set(app, "0.02", "m", "2", "1");
        Ui.set(app, "1.23", "m", "3");
        assertEquals("Bags: 62\nEach bag: 0.020 cu m", app.calculate());
    }
}
