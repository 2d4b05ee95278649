package com.peltalor.liquidcalculators;

import com.peltalor.electricalcalculators.LibraryApp;
import com.peltalor.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** PIPE_LOSS as an app that registers the liquid calculators shows it (Hazen-Williams). */
@RunWith(RobolectricTestRunner.class)
public class PipeLossTest {

    /** Default units: length in yards, diameter in feet (metric: meters and centimeters). */
    private static AppDriver pipe(String material, String length, String flow, String diameter) {
        AppDriver app = LibraryApp.open("Pipe Friction Loss");
        app.pick("2", material);
        app.type("1KEY_ETS_EDITTEXT_BUNDLE", length);
        app.type("5", flow);
        app.type("6KEY_ETS_EDITTEXT_BUNDLE", diameter);
        return app;
    }

    /** PVC has C = 150: 100 yd of 0.17 ft pipe at 50 gal/min. */
    @Test
    public void listedMaterial() {
        assertEquals("Head loss: 12.71 ft\nPressure loss: 5.51 psi", pipe("PVC", "100", "50", "0.17").calculate());
    }

    /** Custom shows a field for the coefficient, which replaces the table's. */
    @Test
    public void customCoefficient() {
        AppDriver app = pipe("Custom", "100", "50", "0.17");
        app.type("1", "120.5");
        assertEquals("Head loss: 19.07 ft\nPressure loss: 8.27 psi", app.calculate());
    }

    /** Metric: liters per second, head in meters, and kPa added. */
    @Test
    public void metric() {
        AppDriver.setting("unit_preference", "Metric");
        assertEquals("Head loss: 1.38 m\nPressure loss: 1.96 psi (13.52 kPa)", pipe("PVC", "30", "3", "5").calculate());
    }
}
