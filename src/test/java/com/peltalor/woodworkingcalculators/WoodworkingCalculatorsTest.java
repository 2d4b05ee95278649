/*
 * Drives the Board Feet and Wood Steps calculators from a fresh launch. Each test types into
 * controls addressed by their control keys and compares the text that Calculate shows. A key
 * ending in KEY_ETS_EDITTEXT_BUNDLE or KEY_ETS_SPINNER_BUNDLE addresses the edit text or the unit
 * spinner inside one type 4 control. Metric tests store unit_preference before start, so the
 * calculator reads it when it opens.
 */
package com.peltalor.woodworkingcalculators;

import android.app.Dialog;
import android.widget.TextView;

import com.peltalor.basecalculator.R;
import com.peltalor.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Board feet and wood steps through the app's list. */
@RunWith(RobolectricTestRunner.class)
public class WoodworkingCalculatorsTest {

    @Test
    public void boardFeetRoundsThinBoardsUpToAnInchAndCosts() {
        AppDriver app = AppDriver.start().open("Board Feet")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "0.75")
                .type("2KEY_ETS_EDITTEXT_BUNDLE", "8")
                .pick("3KEY_ETS_SPINNER_BUNDLE", "in").type("3KEY_ETS_EDITTEXT_BUNDLE", "6")
                .type("4", "3").type("5KEY_ETS_EDITTEXT_BUNDLE", "2.5");
        // With the 0.75 thickness taken as 1, 1 × 8 × 6 / 12 = 4, times 3 gives 12.00, and 12 ×
        // 2.5 gives the 30.00 cost.
        assertEquals("Board feet: 12.00\nCost: $30.00", app.calculate());
    }

    @Test
    public void boardFeetInMetricWithoutTheMinimumThickness() {
        AppDriver.setting("unit_preference", "Metric");
        // Switching off the control keyed 3.5 keeps the entered 19 from being raised to the
        // minimum. No cost is entered, and the expected answer has no Cost line.
        AppDriver app = AppDriver.start().open("Board Feet")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "19")
                .pick("2KEY_ETS_SPINNER_BUNDLE", "m").type("2KEY_ETS_EDITTEXT_BUNDLE", "2.4")
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "14").toggle("3.5", false);
        assertEquals("Board feet: 2.71", app.calculate());
    }

    @Test
    public void woodStepsFromTheTotalRise() {
        AppDriver app = AppDriver.start().open("Wood Steps")
                .pick("1KEY_ETS_SPINNER_BUNDLE", "in").type("1KEY_ETS_EDITTEXT_BUNDLE", "100")
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "11").type("4KEY_ETS_EDITTEXT_BUNDLE", "7");
        // 100 / 7 is about 14.29, which becomes 15 steps, and 15 × 11 gives the 165.00 total run.
        assertEquals("Total run: 165.00 in\nSteps: 15", app.calculate());
    }

    /** A blank step rise divides the total rise by zero: the error text, not Infinity steps. */
    @Test
    public void woodStepsFromTheTotalRiseWithoutAStepRiseGiveTheErrorText() {
        AppDriver app = AppDriver.start().open("Wood Steps")
                .pick("1KEY_ETS_SPINNER_BUNDLE", "in").type("1KEY_ETS_EDITTEXT_BUNDLE", "100")
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "11");
        // This differs from the test above only in leaving control 4 blank.
        assertEquals("Please check the values entered.", app.calculate());
    }

    /** The long answer gives the diagonal in the unit of the total, like the run and rise. */
    @Test
    public void woodStepsFromTheTotalRunShowLongAnswerInTheUsersUnit() {
        AppDriver.setting("unit_preference", "Metric");
        // Key 2 is a plain spinner here, not a type 4 pair, and its Total run entry switches which
        // total the calculator is given.
        AppDriver app = AppDriver.start().open("Wood Steps").pick("2", "Total run")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "300")
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "280").type("4KEY_ETS_EDITTEXT_BUNDLE", "180")
                .toggle("6", true);
        assertEquals("Total rise: 180.00 cm\nSteps: 10", app.calculate());
        // Switching on control 6 opens a dialog with the long answer, so the latest dialog holds
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The diagonal is sqrt(280² + 180²) = sqrt(110800) ≈ 332.87, and the angle is atan(180 /
        // 280) ≈ 32.7 degrees.
        assertEquals("Total rise: 180.00 cm\nTotal run: 280.00 cm\nSteps: 10\nDiagonal distance: 332.87 cm\nAngle: 32.7 degrees",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
