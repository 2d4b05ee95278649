package com.peltalor.liquidcalculators;

import com.peltalor.electricalcalculators.LibraryApp;
import com.peltalor.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** TANK_FILL as an app that registers the liquid calculators shows it; sizes in feet (the default unit). */
@RunWith(RobolectricTestRunner.class)
public class TankFillTest {

    private static String tank(AppDriver app, String shape, String a, String b, String c, String depth) {
        app.pick("1", shape);
        app.type("3", a);
        app.type("4", b);
        if (c != null)
            app.type("5", c);
        app.type("7", depth);
        return app.calculate();
    }

    private static String liters(String total, String liquid) {
        return "Tank volume: " + total + " Liters\nLiquid volume: " + liquid + " Liters";
    }

    /** The shape is found by the title the spinner shows, for each of the seven shapes. */
    @Test
    public void everyShapeInLiters() {
        AppDriver app = LibraryApp.open("Tank Fill");
        app.pick("3", "Liters");
        assertEquals(liters("355.84", "69.57"), tank(app, "Horizontal cylinder", "4", "2", null, "0.5"));
        assertEquals(liters("355.84", "88.96"), tank(app, "Vertical cylinder", "2", "4", null, "1"));
        assertEquals(liters("254.85", "101.94"), tank(app, "Rectangular", "3", "2", "1.5", "1.2"));
        assertEquals(liters("218.39", "71.36"), tank(app, "Horizontal oval", "3", "2", "1.5", "0.7"));
        assertEquals(liters("218.39", "100.70"), tank(app, "Vertical oval", "1.5", "3", "2", "1.4"));
        assertEquals(liters("474.46", "88.10"), tank(app, "Horizontal capsule", "4", "2", null, "0.5"));
        assertEquals(liters("474.46", "192.75"), tank(app, "Vertical capsule", "2", "4", null, "2.5"));
    }

    /** Output index 0 is imperial gallons and 1 (the default) US gallons; the label follows the pick. */
    @Test
    public void outputUnits() {
        AppDriver app = LibraryApp.open("Tank Fill");
        assertEquals("Tank volume: 94.00 US gallons\nLiquid volume: 23.50 US gallons",
                tank(app, "Vertical cylinder", "2", "4", null, "1"));
        app.pick("3", "Imperial gallons");
        assertEquals("Tank volume: 78.27 Imperial gallons\nLiquid volume: 19.57 Imperial gallons", app.calculate());
    }

    /** Liquid deeper than the tank, of any shape, or an oval no longer than its end circle, gives the error text. */
    @Test
    public void inconsistentSizesGiveTheErrorText() {
        AppDriver app = LibraryApp.open("Tank Fill");
        assertEquals("Please check the values entered.", tank(app, "Vertical cylinder", "2", "4", null, "5"));
        assertEquals("Please check the values entered.", tank(app, "Horizontal oval", "2", "2", "1.5", "0.7"));
        assertEquals("Please check the values entered.", tank(app, "Horizontal cylinder", "4", "4", null, "5"));
        assertEquals("Please check the values entered.", tank(app, "Horizontal capsule", "4", "2", null, "3"));
        assertEquals("Please check the values entered.", tank(app, "Horizontal oval", "3", "2", "1.5", "3"));
        assertEquals("Please check the values entered.", tank(app, "Vertical oval", "1.5", "3", "2", "4"));
    }
}
