package com.peltalor.electricalcalculators;

import com.peltalor.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** AMPS_WATTS as an app that registers the electrical calculators shows it. */
@RunWith(RobolectricTestRunner.class)
public class AmpsWattsTest {

    private static AppDriver amps(String calc, String current, String value, String volts) {
        AppDriver app = LibraryApp.open("Amps and Watts");
        app.pick("0", calc);
        app.pick("1", current);
        app.type("1KEY_ETS_EDITTEXT_BUNDLE", value);
        app.type("4KEY_ETS_EDITTEXT_BUNDLE", volts);
        return app;
    }

    @Test
    public void dcAmpsToWatts() {
        assertEquals("Result: 30.00 Watts", amps("Amps to watts", "DC", "2.5", "12").calculate());
    }

    @Test
    public void singlePhaseWattsToAmps() {
        AppDriver app = amps("Watts to amps", "AC single phase", "960", "120");
        app.type("1", "0.8");
        assertEquals("Result: 10.00 Amps", app.calculate());
    }

    /** Index 0 of the voltage types is line to line (the square root of 3), index 1 line to neutral (3). */
    @Test
    public void threePhaseAmpsToWattsByVoltageType() {
        AppDriver app = amps("Amps to watts", "AC three phase", "10", "480");
        app.type("1", "0.8");
        assertEquals("Result: 6651.08 Watts", app.calculate());
        app.pick("2", "Line to neutral");
        assertEquals("Result: 11.52 Kilowatts", app.calculate());
    }

    /** Below 1 A the answer shows in mA; a power factor outside 0..1 gives the error text. */
    @Test
    public void milliampsAndPowerFactorRange() {
        AppDriver app = amps("Watts to amps", "DC", "0.5", "12");
        assertEquals("Result: 41.67 Milliamps", app.calculate());
        app.pick("1", "AC three phase");
        app.type("1", "1.2");
        assertEquals("The power factor must be between 0 and 1.", app.calculate());
    }
}
