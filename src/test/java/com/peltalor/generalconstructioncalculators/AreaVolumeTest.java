/*
 * Checks the Area and Volume calculators of the app in imperial and metric units by setting
 * shapes, dimensions and output units and comparing the text that calculate returns. Answers show
 * two decimals and the unit name, and a Cost line is added while a price is entered. A shape that
 * cannot exist gives a single error text.
 */
package com.peltalor.generalconstructioncalculators;

import com.peltalor.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AreaVolumeTest {

    @Test
    public void areaOfARectangleWithCostInImperial() {
        AppDriver app = AppDriver.start().open("Area");
        Ui.pick(app, "Rectangle", "1");
        Ui.set(app, "10.5", "ft", "2", "3");
        Ui.set(app, "4", "ft", "2", "4");
        Ui.type(app, "2", "6KEY_ETS_EDITTEXT_BUNDLE");
        // 10.5 x 4 = 42 square feet, and a price of 2 each gives $84.00.
        assertEquals("Area: 42.00 Square feet\nCost: $84.00", app.calculate());
    }

    @Test
    public void areaOfACircleInMetric() {
        AppDriver.setting("unit_preference", "Metric");
        AppDriver app = AppDriver.start().open("Area");
        Ui.pick(app, "Circle", "1");
        Ui.set(app, "50", "cm", "2", "3");
        // 1963.50 is π x 25², so the 50 cm value is taken as the diameter.
        assertEquals("Area: 1963.50 Square centimeters", app.calculate());
    }

    /** The output spinner's position picks the conversion, so its entries must follow it. */
    @Test
    public void areaOutputUnitsFollowTheSpinner() {
        AppDriver app = AppDriver.start().open("Area");
        Ui.pick(app, "Rectangle", "1");
        Ui.set(app, "330", "ft", "2", "3");
        Ui.set(app, "66", "yd", "2", "4");
        Ui.pick(app, "Acres", "7");
        // 330 ft x 198 ft (66 yd) = 65,340 sq ft, which at 43,560 per acre is 1.5 acres or 7,260
        // square yards.
        assertEquals("Area: 1.50 Acres", app.calculate());
        Ui.pick(app, "Square yards", "7");
        assertEquals("Area: 7260.00 Square yards", app.calculate());

        AppDriver.setting("unit_preference", "Metric");
        app = AppDriver.start().open("Area");
        Ui.pick(app, "Rectangle", "1");
        Ui.set(app, "150", "m", "2", "3");
        Ui.set(app, "80", "m", "2", "4");
        Ui.pick(app, "Hectares", "7");
        // 150 x 80 = 12,000 m², or 1.2 ha; next, 15 mm x 25 mm = 375 mm².
        assertEquals("Area: 1.20 Hectares", app.calculate());
        Ui.pick(app, "Square millimeters", "7");
        Ui.set(app, "15", "mm", "2", "3");
        Ui.set(app, "2.5", "cm", "2", "4");
        assertEquals("Area: 375.00 Square millimeters", app.calculate());
    }

    /** A shape that cannot exist has no real area or volume: the error text, not NaN. */
    @Test
    public void aShapeThatCannotExistGivesTheErrorText() {
        AppDriver app = AppDriver.start().open("Area");
        Ui.pick(app, "Annulus", "1");
        Ui.set(app, "2", "ft", "2", "3");
        Ui.set(app, "3", "ft", "2", "4");
        // These two values in this order give no real annulus, and sides 1, 1 and 5 cannot close a
        // triangle because 1 + 1 < 5.
        assertEquals("Please check the values entered.", app.calculate());
        Ui.pick(app, "Triangle", "1");
        Ui.set(app, "1", "ft", "2", "3");
        Ui.set(app, "1", "ft", "2", "4");
        Ui.set(app, "5", "ft", "2", "5");
        assertEquals("Please check the values entered.", app.calculate());

        app = AppDriver.start().open("Volume");
        Ui.pick(app, "Triangle", "1");
        Ui.set(app, "1", "ft", "2", "3");
        Ui.set(app, "2", "ft", "2", "4");
        Ui.set(app, "5", "ft", "2", "5");
        Ui.set(app, "1", "ft", "3");
        // Sides 1, 2 and 5 also fail (1 + 2 < 5), whatever the depth.
        assertEquals("Please check the values entered.", app.calculate());
    }

    @Test
    public void volumeOfARectangleAndACurbInImperial() {
        AppDriver app = AppDriver.start().open("Volume");
        Ui.pick(app, "Rectangle", "1");
        Ui.set(app, "10.5", "ft", "2", "3");
        Ui.set(app, "4", "ft", "2", "4");
        Ui.set(app, "6", "in", "3");
        Ui.type(app, "2", "4");
        Ui.type(app, "3", "6KEY_ETS_EDITTEXT_BUNDLE");
        // 10.5 x 4 x 0.5 ft = 21 cubic feet and the 2 doubles it to 42; a price of 3 each gives
        // $126.00.
        assertEquals("Volume: 42.00 Cubic Feet\nCost: $126.00", app.calculate());

        Ui.pick(app, "Curb", "1");
        Ui.set(app, "2", "ft", "2", "3");
        Ui.set(app, "1", "ft", "2", "4");
        Ui.set(app, "6", "in", "2", "5");
        Ui.set(app, "1", "ft", "2", "6");
        // Emptying the price field drops the Cost line from the answer.
        Ui.type(app, "", "6KEY_ETS_EDITTEXT_BUNDLE");
        // 4 cubic feet / 27 = 0.148, shown as 0.15 cubic yards.
        Ui.pick(app, "Cubic Yards", "7");
        // (2 + 1) x (1 + 0.5) - 1 x 0.5 = 4 sq ft, x 0.5 ft deep x 2 = 4 cu ft
        assertEquals("Volume: 0.15 Cubic Yards", app.calculate());
    }

    @Test
    public void volumeOfStepsInMetric() {
        AppDriver.setting("unit_preference", "Metric");
        AppDriver app = AppDriver.start().open("Volume");
        Ui.pick(app, "Steps", "1");
        Ui.set(app, "1", "m", "2", "3");
        Ui.set(app, "20", "cm", "2", "4");
        Ui.set(app, "300", "mm", "2", "5");
        Ui.type(app, "3", "2", "6");
        Ui.set(app, "1.5", "m", "3");
        Ui.pick(app, "Cubic Meters", "7");
        // 3 treads of 0.3 x 1 plus 1 + 2 risers of 0.2 x 1 = 1.5, x 1.5 deep
        assertEquals("Volume: 2.25 Cubic Meters", app.calculate());
    }

    /** The section spinner's position picks the formula: its entries run from one to four. */
    @Test
    public void footingSectionsInOrder() {
        AppDriver app = AppDriver.start().open("Volume");
        Ui.pick(app, "Footing", "1");
        Ui.set(app, "0.5", "yd", "3");
        Ui.pick(app, "Cubic Yards", "7");
        String[] sections = {"One section", "Two sections", "Three sections", "Four sections"};
        // Expected volumes for 10 x 8 x 1 yd with 0.5 yd at key 3; only Three sections takes a
        // sixth value, 2 yd, set in the loop.
        String[] answers = {"16.00", "20.00", "21.00", "22.50"};
        for (int i = 0; i < 4; i++) {
            Ui.pick(app, sections[i], "2", "1");
            Ui.set(app, "10", "yd", "2", "2", "3");
            Ui.set(app, "8", "yd", "2", "2", "4");
            Ui.set(app, "1", "yd", "2", "2", "5");
            if (i == 2)
                Ui.set(app, "2", "yd", "2", "2", "6");
            assertEquals(sections[i], "Volume: " + answers[i] + " Cubic Yards", app.calculate());
        }
    }
}
