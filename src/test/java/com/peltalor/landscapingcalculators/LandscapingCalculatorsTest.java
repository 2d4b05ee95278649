/*
 * Tests the landscaping calculators through the UI. Fill Volume and Deck Estimator are opened from
 * the app's own list, and Fence and Tile Estimator from a list filled by
 * registerLandscapingCalculators. Each test starts a fresh driver, picks the input mode at key 1,
 * fills fields by control key (the spinner before the edit text for sized fields) and compares the
 * text from calculate(). That includes the error text given for negative, zero or blank sizes.
 */
package com.peltalor.landscapingcalculators;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/**
 * Fill volume and deck through the app's list; fence and tile through
 * registerLandscapingCalculators, as an app that lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class LandscapingCalculatorsTest {

    private static AppDriver app(String title) {
        return AppDriver.start().open(title);
    }

    /**
     * Starts the driver on the list that registerLandscapingCalculators fills, so Fence and Tile
     * Estimator are looked up there.
     */
    private static AppDriver registered(String title) {
        ArrayList<BaseCalculators.base_Calculator> list = new ArrayList<>();
        LandscapingCalculators.registerLandscapingCalculators(list);
        return AppDriver.startWith(list).open(title);
    }

    /**
     * Called before the driver starts in every test that uses it.
     */
    private static void metric() {
        AppDriver.setting("unit_preference", "Metric");
    }

    /** 16 ft by 3.5 in boards, 0.25 in gaps, joists 24 in apart, over an area in square yards. */
    private static AppDriver deckOf16FootBoardsByArea(String squareYards, String angle) {
        // Key 4.5 sits between the board width and the joist spacing and takes the gap: a 3.5 in
        // board plus a 0.25 in gap is 3.75 in of deck per board.
        return app("Deck Estimator").pick("1", "Total area")
                .pick("1KEY_ETS_SPINNER_BUNDLE", "yd").type("1KEY_ETS_EDITTEXT_BUNDLE", squareYards)
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "16")
                .pick("4KEY_ETS_SPINNER_BUNDLE", "in").type("4KEY_ETS_EDITTEXT_BUNDLE", "3.5")
                .pick("4.5KEY_ETS_SPINNER_BUNDLE", "in").type("4.5KEY_ETS_EDITTEXT_BUNDLE", "0.25")
                .pick("5KEY_ETS_SPINNER_BUNDLE", "in").type("5KEY_ETS_EDITTEXT_BUNDLE", "24").type("6", angle);
    }

    @Test
    public void fillVolumeRectangleOfMoistDirtCostsPerShortTon() {
        // 9 by 3 ft at a depth of 12 in key 3's default unit is 1 cu yd; 2430.56 lb is 1.215 short
        // tons, and at 2 a ton that costs $2.43.
        AppDriver app = app("Fill Volume").pick("1", "Rectangle").pick("4", "Dirt, moist")
                .pick("1KEY_ETS_SPINNER_BUNDLE", "ft").type("1KEY_ETS_EDITTEXT_BUNDLE", "9")
                .pick("2KEY_ETS_SPINNER_BUNDLE", "ft").type("2KEY_ETS_EDITTEXT_BUNDLE", "3")
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "12")
                .type("6KEY_ETS_EDITTEXT_BUNDLE", "2").pick("7", "Short ton");
        assertEquals("Volume: 1.00 cubic yards\nDensity: 2430.56 pounds per cubic yard\nMass: 1.22 short tons\nCost: $2.43",
                app.calculate());
    }

    @Test
    public void fillVolumeCircleOfCustomDensityInMetricTons() {
        metric();
        // 1.57 cu m is π × 1² × 0.5, so the 2 m is taken as a diameter over a 50 cm depth; at 1000
        // kg per cu m that is 1.57 metric tons.
        AppDriver app = app("Fill Volume").pick("1", "Circle").pick("4", "Custom density")
                .pick("1KEY_ETS_SPINNER_BUNDLE", "m").type("1KEY_ETS_EDITTEXT_BUNDLE", "2")
                .pick("3KEY_ETS_SPINNER_BUNDLE", "cm").type("3KEY_ETS_EDITTEXT_BUNDLE", "50")
                .pick("7", "Metric ton");
        app.type("1", "1000");
        assertEquals("Volume: 1.57 cubic meters\nDensity: 1000.00 kilograms per cubic meter\nMass: 1.57 metric tons",
                app.calculate());
    }

    @Test
    public void fillVolumeAreaOfAsphaltTakesOffTheBinder() {
        // 81 sq ft at 4 in deep is 27 cu ft, which is 1 cu yd.
        AppDriver app = app("Fill Volume").pick("1", "Area").pick("4", "Asphalt")
                .pick("1KEY_ETS_SPINNER_BUNDLE", "ft").type("1KEY_ETS_EDITTEXT_BUNDLE", "81")
                .pick("3KEY_ETS_SPINNER_BUNDLE", "in").type("3KEY_ETS_EDITTEXT_BUNDLE", "4");
        // The aggregate is 95 percent of the 3915.53 lb mass, so the 5 typed at key 1 is the share
        // taken off.
        app.type("1", "5");
        assertEquals("Volume: 1.00 cubic yards\nDensity: 3915.53 pounds per cubic yard\nMass: 3915.53 pounds\nAggregate: 3719.76 pounds",
                app.calculate());
    }

    @Test
    public void fillVolumeOfDrySandInKilograms() {
        metric();
        // 2 cu m of dry sand at 1620 kg per cu m is 3240 kg.
        AppDriver app = app("Fill Volume").pick("1", "Volume").pick("4", "Sand, dry")
                .pick("1KEY_ETS_SPINNER_BUNDLE", "m").type("1KEY_ETS_EDITTEXT_BUNDLE", "2");
        assertEquals("Volume: 2.00 cubic meters\nDensity: 1620.00 kilograms per cubic meter\nMass: 3240.00 kilograms",
                app.calculate());
    }

    @Test
    public void deckByLengthAndWidthWithWaste() {
        // Each 8 ft board covering 5.75 in with its gap covers 3.83 sq ft, so 120 sq ft takes 31.3
        // boards. With 10 percent waste that is 34.4, rounded up to 35. The fastener pairs are
        // half the fasteners.
        AppDriver app = app("Deck Estimator").pick("1", "Length by width")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "12").type("2KEY_ETS_EDITTEXT_BUNDLE", "10")
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "8")
                .pick("4KEY_ETS_SPINNER_BUNDLE", "in").type("4KEY_ETS_EDITTEXT_BUNDLE", "5.5")
                .type("4.5KEY_ETS_EDITTEXT_BUNDLE", "0.25")
                .pick("5KEY_ETS_SPINNER_BUNDLE", "in").type("5KEY_ETS_EDITTEXT_BUNDLE", "16")
                .type("7", "10");
        assertEquals("Boards: 35\nFasteners: 492\nFastener pairs: 246", app.calculate());
    }

    @Test
    public void deckByAreaWarnsOfShortBoardsAtAnAngle() {
        metric();
        // With no spinner picks, each size uses its field's default unit; the warning line follows
        // the counts.
        AppDriver app = app("Deck Estimator").pick("1", "Total area")
                .pick("1KEY_ETS_SPINNER_BUNDLE", "m").type("1KEY_ETS_EDITTEXT_BUNDLE", "20")
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "100")
                .type("4KEY_ETS_EDITTEXT_BUNDLE", "14").type("4.5KEY_ETS_EDITTEXT_BUNDLE", "5")
                .type("5KEY_ETS_EDITTEXT_BUNDLE", "60").type("6", "30");
        assertEquals("Boards: 138\nFasteners: 506\nFastener pairs: 253"
                + "\nWarning: at this angle the boards are too short to span the joist spacing.", app.calculate());
    }

    /** Boards at 120 degrees to the joists cross them like boards at 60: the same sine. */
    @Test
    public void deckAngleAboveARightAngleCountsLikeItsSupplement() {
        // 30 sq yd is 270 sq ft, and each board covers 16 ft by 3.75 in, which is 5 sq ft, so 54
        // boards.
        AppDriver app = deckOf16FootBoardsByArea("30", "120");
        assertEquals("Boards: 54\nFasteners: 858\nFastener pairs: 429", app.calculate());
    }

    /** A negative area has a NaN square root: the error text, not NaN. */
    @Test
    public void negativeAreasGiveTheErrorText() {
        AppDriver app = app("Fill Volume").pick("1", "Area").pick("4", "Sand, dry")
                .pick("1KEY_ETS_SPINNER_BUNDLE", "ft").type("1KEY_ETS_EDITTEXT_BUNDLE", "-100")
                .pick("3KEY_ETS_SPINNER_BUNDLE", "in").type("3KEY_ETS_EDITTEXT_BUNDLE", "4");
        assertEquals("Please check the values entered.", app.calculate());

        app = registered("Tile Estimator").pick("1", "Total area")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "-100")
                .pick("3KEY_ETS_SPINNER_BUNDLE", "in").type("3KEY_ETS_EDITTEXT_BUNDLE", "24")
                .pick("4KEY_ETS_SPINNER_BUNDLE", "in").type("4KEY_ETS_EDITTEXT_BUNDLE", "24");
        assertEquals("Please check the values entered.", app.calculate());

        app = deckOf16FootBoardsByArea("-30", "60");
        assertEquals("Please check the values entered.", app.calculate());
    }

    /** A blank or zero size divides by zero: the error text, not an Infinity count. */
    @Test
    public void zeroOrBlankSizesGiveTheErrorText() {
        AppDriver app = deckOf16FootBoardsByArea("30", "60").type("5KEY_ETS_EDITTEXT_BUNDLE", "0");
        assertEquals("Please check the values entered.", app.calculate());

        app = deckOf16FootBoardsByArea("30", "60").type("3KEY_ETS_EDITTEXT_BUNDLE", "");
        assertEquals("Please check the values entered.", app.calculate());

        // Key 3, the tile's first size, is left blank.
        app = registered("Tile Estimator").pick("1", "Total area").type("1KEY_ETS_EDITTEXT_BUNDLE", "100")
                .pick("4KEY_ETS_SPINNER_BUNDLE", "in").type("4KEY_ETS_EDITTEXT_BUNDLE", "12");
        assertEquals("Please check the values entered.", app.calculate());
    }

    @Test
    public void picketFenceWithWaste() {
        // 100 ft is 1200 in over 3.5 in pickets with 2.5 in gaps, which is 200 pickets. 12.5
        // sections round up to 13, giving 26 rails and 14 posts. The 10 percent waste then
        // multiplies each to 220, 28.6 and 15.4, which are left unrounded.
        AppDriver app = registered("Fence Estimator").pick("1", "Picket Fence")
                .pick("1KEY_ETS_SPINNER_BUNDLE", "ft").type("1KEY_ETS_EDITTEXT_BUNDLE", "100")
                .pick("2KEY_ETS_SPINNER_BUNDLE", "ft").type("2KEY_ETS_EDITTEXT_BUNDLE", "8")
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "3.5").type("4KEY_ETS_EDITTEXT_BUNDLE", "2.5")
                .type("5", "2").type("7", "2").type("8", "10");
        assertEquals("Pickets: 220.00\nRails: 28.60\nPosts: 15.40", app.calculate());
    }

    @Test
    public void panelFenceInMeters() {
        metric();
        // 25 m over 1.8 m panels is 13.9, rounded up to 14 panels with 15 posts.
        AppDriver app = registered("Fence Estimator").pick("1", "Panel Fence")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "25").type("2KEY_ETS_EDITTEXT_BUNDLE", "1.8").type("3", "2");
        assertEquals("Panels: 14.00\nPosts: 15.00", app.calculate());
    }

    @Test
    public void tilesForATotalAreaWithCost() {
        // A 12 in tile with a 0.25 in joint covers 12.25 in square, which is 1.042 sq ft, so about
        // 96 tiles. 10 percent waste gives about 105.6, rounded up to 106, and at 1.5 each that
        // costs $159.00.
        AppDriver app = registered("Tile Estimator").pick("1", "Total area")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "100")
                .pick("3KEY_ETS_SPINNER_BUNDLE", "in").type("3KEY_ETS_EDITTEXT_BUNDLE", "12")
                .pick("4KEY_ETS_SPINNER_BUNDLE", "in").type("4KEY_ETS_EDITTEXT_BUNDLE", "12")
                .pick("5KEY_ETS_SPINNER_BUNDLE", "in").type("5KEY_ETS_EDITTEXT_BUNDLE", "0.25")
                .type("6KEY_ETS_EDITTEXT_BUNDLE", "1.5").type("7", "10");
        assertEquals("Tiles: 106\nCost: $159.00", app.calculate());
    }
}
