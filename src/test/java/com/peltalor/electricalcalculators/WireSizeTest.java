package com.peltalor.electricalcalculators;

import com.peltalor.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** WIRE_SIZE as an app that registers the electrical calculators shows it. */
@RunWith(RobolectricTestRunner.class)
public class WireSizeTest {

    private static AppDriver wire(String voltage, String drop, String phases, String material,
                                  String amps, String length, String unit) {
        AppDriver app = LibraryApp.open("Wire Size");
        app.pick("1", voltage);
        app.pick("5", drop);
        app.pick("2", phases);
        app.pick("7", material);
        app.type("3", amps);
        // Picking a unit clears the length field, so the unit comes first.
        app.pick("4KEY_ETS_SPINNER_BUNDLE", unit);
        app.type("4KEY_ETS_EDITTEXT_BUNDLE", length);
        return app;
    }

    /** 11.2 x 2 x 40 A x 150.3 ft / 12 V (5% of 240 V) = 11222 cmil: past 10 AWG, so 8 AWG. */
    @Test
    public void fixedVoltageAndPercentDrop() {
        assertEquals("Wire size: 8 AWG",
                wire("240 V", "5 percent", "Single phase", "Copper", "40", "150.3", "ft").calculate());
        // 11.2 x 2 x 20 A x 125 ft / 3.6 V = 15556 cmil: 8 AWG holds 16510
        assertEquals("Wire size: 8 AWG",
                wire("120 V", "3 percent", "Single phase", "Copper", "20", "125", "ft").calculate());
    }

    /** 3% of a custom 200 V; 53.63 yd; three phase takes 0.866 of 27995 cmil, so 6 AWG, not 4 AWG. */
    @Test
    public void customSourceVoltageThreePhaseAluminumYards() {
        AppDriver app = wire("Custom", "3 percent", "Three phase", "Aluminum", "30", "53.63", "yd");
        app.type("1", "200");
        assertEquals("Wire size: 6 AWG", app.calculate());
    }

    /** A custom drop of 2.5 V; 900.5 in is 75.04 ft, 10086 cmil, so 10 AWG. */
    @Test
    public void customDropInches() {
        AppDriver app = wire("120 V", "Custom", "Single phase", "Copper", "15", "900.5", "in");
        app.type("1", "2.5");
        assertEquals("Wire size: 10 AWG", app.calculate());
    }

    /** Metric lengths are brought to feet, and the answer adds the row's area in mm². */
    @Test
    public void metricLengthAddsArea() {
        AppDriver.setting("unit_preference", "Metric");
        assertEquals("Wire size: 8 AWG\nArea: 8.37 mm²",
                wire("120 V", "3 percent", "Single phase", "Copper", "20", "30.5", "m").calculate());
    }

    /** The material picks the ampacity column: the three smallest rows carry no aluminum current. */
    @Test
    public void materialPicksAmpacityAndTooMuchCurrentFitsNoRow() {
        AppDriver app = wire("120 V", "3 percent", "Single phase", "Copper", "10", "10", "ft");
        assertEquals("Wire size: 18 AWG", app.calculate());
        app.pick("7", "Aluminum");
        assertEquals("Wire size: 12 AWG", app.calculate());
        app.type("3", "700");
        assertEquals("No wire size in the table fits these values.", app.calculate());
    }
}
