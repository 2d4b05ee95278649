/*
 * Drives calculators through the UI with round inputs whose exact answers are whole numbers, and
 * checks that each count comes out as that number and not one more or less. Each case starts a
 * fresh driver, opens a calculator by title and fills fields by control key, through Ui or the
 * driver's chained pick and type. It then compares the text from calculate(). Tile and Fence
 * Estimator are opened from a list filled by registerLandscapingCalculators.
 */
package com.peltalor.generalconstructioncalculators;

import android.widget.TextView;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.landscapingcalculators.LandscapingCalculators;
import com.peltalor.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Round inputs whose exact answer is a whole count: the unit conversions leave the quotient a hair
 * above or below it, and the count must still be that whole number.
 */
@RunWith(RobolectricTestRunner.class)
public class ExactCountsTest {

    /**
     * Fills a fresh list with registerLandscapingCalculators and starts the driver on it, so the
     * title is looked up among the calculators that call adds.
     */
    private static AppDriver registered(String title) {
        ArrayList<BaseCalculators.base_Calculator> list = new ArrayList<>();
        LandscapingCalculators.registerLandscapingCalculators(list);
        return AppDriver.startWith(list).open(title);
    }

    /** Opens the room builder's walls and fills length, height and count. */
    private static void walls(AppDriver app, String length, String height, String count) {
        // Path 1 then 1 is the walls section, which must be opened by its toggle first, since
        // Ui.at only matches controls that are shown.
        Ui.open(app, "1", "1");
        Ui.set(app, length, "ft", "1", "1", "1");
        Ui.set(app, height, "ft", "1", "1", "2");
        Ui.type(app, count, "1", "1", "3");
    }

    @Test
    public void wholeQuotientsGiveWholeCounts() {
        AppDriver app = AppDriver.start().open("Studs");
        // 24 ft is 288 in, exactly 18 spacings of 16 in; the expected 19 is that quotient plus
        // one.
        Ui.set(app, "24", "ft", "1");
        Ui.set(app, "16", "in", "3");
        assertEquals("Studs: 19", app.calculate());

        app = AppDriver.start().open("Drywall");
        // One 12 by 8 ft wall is 96 sq ft, exactly three 8 by 4 ft panels of 32 sq ft.
        walls(app, "12", "8", "1");
        Ui.set(app, "8", "ft", "2");
        Ui.set(app, "4", "ft", "3");
        assertEquals("Panels: 3\nArea: 96.00 sq ft", app.calculate());
        // Switching control 8 on makes calculate show a dialog whose message holds the longer
        // breakdown, read from the latest dialog.
        app.toggle("8", true);
        app.calculate();
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // 1.5 screws a square foot over 96 sq ft
        assertTrue(text, text.startsWith("Panels: 3\nScrews: 144\n"));

        app = AppDriver.start().open("Wallpaper");
        // Three 10 by 8 ft walls make 240 sq ft, exactly 8 rolls of 30 sq ft.
        walls(app, "10", "8", "3");
        Ui.type(app, "30", "2");
        assertEquals("Rolls: 8\nArea: 240.00 sq ft", app.calculate());

        app = AppDriver.start().open("Bricks");
        Ui.pick(app, "Wall volume", "1");
        // One cubic yard is 46656 cu in and a 9 by 4 by 3 in brick is 108 cu in, so 432 bricks; no
        // mortar joint is entered, so mortar is 0.00.
        Ui.set(app, "1", "yd", "2", "1");
        Ui.set(app, "9", "in", "3");
        Ui.set(app, "4", "in", "4");
        Ui.set(app, "3", "in", "5");
        assertEquals("Bricks: 432\nMortar: 0.00 cubic feet", app.calculate());

        app = AppDriver.start().open("Concrete Bags");
        Ui.pick(app, "Custom bag", "1");
        // A 1 cu ft custom bag against 1 cu yd of 27 cu ft gives 27 bags, each 1/27 = 0.037 cu yd.
        Ui.set(app, "1", "ft", "2", "1");
        Ui.set(app, "1", "yd", "3");
        assertEquals("Bags: 27\nEach bag: 0.037 cu yd", app.calculate());

        // 120 sq ft of deck over 12 ft boards 6 in wide, each covering 6 sq ft, is exactly 20
        // boards; the fastener pairs are half the fasteners.
        app = AppDriver.start().open("Deck Estimator").pick("1", "Length by width")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "12").type("2KEY_ETS_EDITTEXT_BUNDLE", "10")
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "12")
                .pick("4KEY_ETS_SPINNER_BUNDLE", "in").type("4KEY_ETS_EDITTEXT_BUNDLE", "6")
                .pick("5KEY_ETS_SPINNER_BUNDLE", "in").type("5KEY_ETS_EDITTEXT_BUNDLE", "16");
        assertEquals("Boards: 20\nFasteners: 400\nFastener pairs: 200", app.calculate());

        // 10 by 10 ft is 100 sq ft, and each 12 by 12 in tile covers 1 sq ft.
        app = registered("Tile Estimator").pick("1", "Length by width")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "10").type("2KEY_ETS_EDITTEXT_BUNDLE", "10")
                .pick("3KEY_ETS_SPINNER_BUNDLE", "in").type("3KEY_ETS_EDITTEXT_BUNDLE", "12")
                .pick("4KEY_ETS_SPINNER_BUNDLE", "in").type("4KEY_ETS_EDITTEXT_BUNDLE", "12");
        assertEquals("Tiles: 100", app.calculate());

        // 96 ft in 8 ft sections is 12 sections, hence 13 posts and 24 rails at two a section;
        // 1152 in over 6 in pickets is 192.
        app = registered("Fence Estimator").pick("1", "Picket Fence")
                .pick("1KEY_ETS_SPINNER_BUNDLE", "ft").type("1KEY_ETS_EDITTEXT_BUNDLE", "96")
                .pick("2KEY_ETS_SPINNER_BUNDLE", "ft").type("2KEY_ETS_EDITTEXT_BUNDLE", "8")
                .pick("3KEY_ETS_SPINNER_BUNDLE", "in").type("3KEY_ETS_EDITTEXT_BUNDLE", "6")
                .type("5", "2").type("7", "2");
        assertEquals("Pickets: 192.00\nRails: 24.00\nPosts: 13.00", app.calculate());

        app = registered("Fence Estimator").pick("1", "Panel Fence")
                .pick("1KEY_ETS_SPINNER_BUNDLE", "ft").type("1KEY_ETS_EDITTEXT_BUNDLE", "96")
                .pick("2KEY_ETS_SPINNER_BUNDLE", "ft").type("2KEY_ETS_EDITTEXT_BUNDLE", "8").type("3", "2");
        assertEquals("Panels: 12.00\nPosts: 13.00", app.calculate());

        // 80 in of rise in 8 in steps is 10 steps, and 10 treads of 10 in make the 100 in run.
        app = AppDriver.start().open("Wood Steps")
                .pick("1KEY_ETS_SPINNER_BUNDLE", "in").type("1KEY_ETS_EDITTEXT_BUNDLE", "80")
                .pick("3KEY_ETS_SPINNER_BUNDLE", "in").type("3KEY_ETS_EDITTEXT_BUNDLE", "10")
                .pick("4KEY_ETS_SPINNER_BUNDLE", "in").type("4KEY_ETS_EDITTEXT_BUNDLE", "8");
        assertEquals("Total run: 100.00 in\nSteps: 10", app.calculate());

        // Picking Total run swaps the known size: 90 in over 9 in is 10 steps, and 10 risers of 7
        // in make 70 in.
        app = AppDriver.start().open("Wood Steps").pick("2", "Total run")
                .pick("1KEY_ETS_SPINNER_BUNDLE", "in").type("1KEY_ETS_EDITTEXT_BUNDLE", "90")
                .pick("3KEY_ETS_SPINNER_BUNDLE", "in").type("3KEY_ETS_EDITTEXT_BUNDLE", "9")
                .pick("4KEY_ETS_SPINNER_BUNDLE", "in").type("4KEY_ETS_EDITTEXT_BUNDLE", "7");
        assertEquals("Total rise: 70.00 in\nSteps: 10", app.calculate());
    }
}
