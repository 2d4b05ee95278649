/*
 * Tests the room builder calculators (Drywall, Paint, Wallpaper) and Studs through the UI, filling
 * each opened section with the section helper. It checks both the results and the error text shown
 * in place of NaN or Infinity answers.
 */
package com.peltalor.generalconstructioncalculators;

import android.app.Dialog;
import android.widget.TextView;

import com.peltalor.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RoomEstimatorsTest {

    /** Opens the section (1 walls, 2 windows, 3 doors, 4 ceiling) and fills its fields. */
    private static void section(AppDriver app, String section, String unit, String... values) {
        // The section's toggle is clicked first, since Ui.at finds only shown controls. The third
        // value is a unitless count and is typed; the rest are set with the unit, and the ceiling
        // passes two values, so it has no count.
        Ui.open(app, "1", section);
        for (int i = 0; i < values.length; i++) {
            String key = Integer.toString(i + 1);
            if (i == 2)
                Ui.type(app, values[i], "1", section, key);
            else
                Ui.set(app, values[i], unit, "1", section, key);
        }
    }

    @Test
    public void drywallPanelsForWallsOpeningsAndCeilingInImperial() {
        AppDriver app = AppDriver.start().open("Drywall");
        section(app, "1", "ft", "12", "8", "4");
        section(app, "2", "ft", "4", "3", "2");
        section(app, "3", "in", "36", "78", "1");
        section(app, "4", "ft", "12", "12.5");
        // An 8 by 4 ft panel covers 32 sq ft.
        Ui.set(app, "8", "ft", "2");
        Ui.set(app, "4", "ft", "3");
        // 384 - 24 - 19.5 + 150 = 490.5 sq ft over 32 sq ft panels = 15.3
        assertEquals("Panels: 16\nArea: 490.50 sq ft", app.calculate());
    }

    @Test
    public void drywallLongAnswerInMetric() {
        AppDriver.setting("unit_preference", "Metric");
        AppDriver app = AppDriver.start().open("Drywall");
        // Four 4 by 2.5 m walls make 40 sq m; 2.4 m by 120 cm panels cover 2.88 sq m each, so 13.9
        // panels round up to 14.
        section(app, "1", "m", "4", "2.5", "4");
        Ui.set(app, "2.4", "m", "2");
        Ui.set(app, "120", "cm", "3");
        app.toggle("8", true);
        assertEquals("Panels: 14\nArea: 40.00 sq m", app.calculate());
        // The long answer comes as a dialog, which must exist and be showing before its message is
        // read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // 40 sq m is 430.56 sq ft: 646 screws, 16 m of trim, 159.5 ft of tape
        assertTrue(text, text.startsWith("Panels: 14\nScrews: 646\nTrim: 16.00 m\n"));
        assertTrue(text, text.contains("\nJoint tape: 48.61 m\n"));
        assertTrue(text, text.endsWith("\nArea: 40.00 sq m"));
    }

    /** A window larger than the wall leaves a negative area, whose square root is NaN. */
    @Test
    public void paintAndWallpaperForOpeningsLargerThanTheWallsGiveTheErrorText() {
        AppDriver app = AppDriver.start().open("Paint");
        // A 10 by 8 ft wall of 80 sq ft less a 10 by 10 ft window of 100 sq ft leaves -20 sq ft.
        section(app, "1", "ft", "10", "8", "1");
        section(app, "2", "ft", "10", "10", "1");
        Ui.type(app, "350", "5");
        assertEquals("Please check the values entered.", app.calculate());

        app = AppDriver.start().open("Wallpaper");
        section(app, "1", "ft", "10", "8", "1");
        section(app, "2", "ft", "10", "10", "1");
        Ui.type(app, "56", "2");
        assertEquals("Please check the values entered.", app.calculate());
    }

    /** A blank coverage divides by zero: the error text, not Infinity. */
    @Test
    public void paintWithoutCoverageGivesTheErrorText() {
        AppDriver app = AppDriver.start().open("Paint");
        // Key 5, the coverage, is left blank.
        section(app, "1", "ft", "10", "8", "1");
        assertEquals("Please check the values entered.", app.calculate());
    }

    @Test
    public void paintForAWallWithADoorInMetric() {
        AppDriver.setting("unit_preference", "Metric");
        AppDriver app = AppDriver.start().open("Paint");
        // 40 sq m of wall less a 90 by 200 cm door of 1.8 sq m is 38.2 sq m; with the 10 and 2
        // typed below, 38.2 × 2 / 10 = 7.64 L.
        section(app, "1", "m", "4", "2.5", "4");
        section(app, "3", "cm", "90", "200", "1");
        Ui.type(app, "10", "5");
        Ui.type(app, "2", "6");
        assertEquals("Paint: 7.64 L\nArea: 38.20 sq m", app.calculate());
    }

    @Test
    public void wallpaperRollsInImperial() {
        AppDriver app = AppDriver.start().open("Wallpaper");
        section(app, "1", "ft", "12", "8", "4");
        Ui.type(app, "30", "2");
        Ui.type(app, "5", "3");
        // 384 sq ft / 30 x 1.05 = 13.4 rolls
        assertEquals("Rolls: 14\nArea: 384.00 sq ft", app.calculate());
    }

    @Test
    public void studsForAWallInMetric() {
        AppDriver.setting("unit_preference", "Metric");
        AppDriver app = AppDriver.start().open("Studs");
        Ui.set(app, "3.5", "m", "1");
        Ui.set(app, "40", "cm", "3");
        Ui.type(app, "2", "4");
        Ui.type(app, "1", "5");
        Ui.type(app, "10", "6");
        // (8.75 + 1 + 2 + 1) x 1.1 = 14.03
        assertEquals("Studs: 15", app.calculate());
    }
}
