package com.peltalor.landscapingcalculators;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.EditText;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.basecalculator.CalculatorDisplayControlEditTextFragment;
import com.peltalor.basecalculator.CalculatorDisplayControlFragment;
import com.peltalor.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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

    private static AppDriver registered(String title) {
        ArrayList<BaseCalculators.base_Calculator> list = new ArrayList<>();
        LandscapingCalculators.registerLandscapingCalculators(list);
        return AppDriver.startWith(list).open(title);
    }

    private static void metric() {
        AppDriver.setting("unit_preference", "Metric");
    }

    /** Types the density or binder share; the shape spinner and the ETS parents also have key "1". */
    private static void typeDensityOrBinder(AppDriver app, String text) {
        for (Fragment f : all(((FragmentActivity) app.screen).getSupportFragmentManager().getFragments()))
            if (f instanceof CalculatorDisplayControlEditTextFragment && f.getView() != null && f.getView().isShown()
                    && "1".equals(f.getArguments().getBundle(CalculatorDisplayControlFragment.KEY_INPUTBUNDLE).getString(BaseCalculators.KEY_CONTROL_KEY)))
                ((EditText) f.getView().findViewById(R.id.editText_control)).setText(text);
        AppDriver.idle();
    }

    /**
     * A spinner listens for selections only after the user has touched it, so the user's tap
     * comes first; then the driver picks the entry.
     */
    private static AppDriver choose(AppDriver app, String key, String entry) {
        app.control(key).findViewById(R.id.spinner_control)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        return app.pick(key, entry);
    }

    private static List<Fragment> all(List<Fragment> fragments) {
        List<Fragment> list = new ArrayList<>();
        for (Fragment f : fragments) {
            list.add(f);
            list.addAll(all(f.getChildFragmentManager().getFragments()));
        }
        return list;
    }

    @Test
    public void fillVolumeRectangleOfMoistDirtCostsPerShortTon() {
        AppDriver app = choose(choose(app("Fill Volume"), "1", "Rectangle"), "4", "Dirt, moist")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "9").pick("1KEY_ETS_SPINNER_BUNDLE", "ft")
                .type("2KEY_ETS_EDITTEXT_BUNDLE", "3").pick("2KEY_ETS_SPINNER_BUNDLE", "ft")
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "12")
                .type("6KEY_ETS_EDITTEXT_BUNDLE", "2").pick("7", "Short ton");
        assertEquals("Volume: 1.00 cubic yards\nDensity: 2430.56 pounds per cubic yard\nMass: 1.22 short tons\nCost: $2.43",
                app.calculate());
    }

    @Test
    public void fillVolumeCircleOfCustomDensityInMetricTons() {
        metric();
        AppDriver app = choose(choose(app("Fill Volume"), "1", "Circle"), "4", "Custom density")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "2").pick("1KEY_ETS_SPINNER_BUNDLE", "m")
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "50").pick("3KEY_ETS_SPINNER_BUNDLE", "cm")
                .pick("7", "Metric ton");
        typeDensityOrBinder(app, "1000");
        assertEquals("Volume: 1.57 cubic meters\nDensity: 1000.00 kilograms per cubic meter\nMass: 1.57 metric tons",
                app.calculate());
    }

    @Test
    public void fillVolumeAreaOfAsphaltTakesOffTheBinder() {
        AppDriver app = choose(choose(app("Fill Volume"), "1", "Area"), "4", "Asphalt")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "81").pick("1KEY_ETS_SPINNER_BUNDLE", "ft")
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "4").pick("3KEY_ETS_SPINNER_BUNDLE", "in");
        typeDensityOrBinder(app, "5");
        assertEquals("Volume: 1.00 cubic yards\nDensity: 3915.53 pounds per cubic yard\nMass: 3915.53 pounds\nAggregate: 3719.76 pounds",
                app.calculate());
    }

    @Test
    public void fillVolumeOfDrySandInKilograms() {
        metric();
        AppDriver app = choose(choose(app("Fill Volume"), "1", "Volume"), "4", "Sand, dry")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "2").pick("1KEY_ETS_SPINNER_BUNDLE", "m");
        assertEquals("Volume: 2.00 cubic meters\nDensity: 1620.00 kilograms per cubic meter\nMass: 3240.00 kilograms",
                app.calculate());
    }

    @Test
    public void deckByLengthAndWidthWithWaste() {
        AppDriver app = choose(app("Deck Estimator"), "1", "Length by width")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "12").type("2KEY_ETS_EDITTEXT_BUNDLE", "10")
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "8")
                .type("4KEY_ETS_EDITTEXT_BUNDLE", "5.5").pick("4KEY_ETS_SPINNER_BUNDLE", "in")
                .type("4.5KEY_ETS_EDITTEXT_BUNDLE", "0.25")
                .type("5KEY_ETS_EDITTEXT_BUNDLE", "16").pick("5KEY_ETS_SPINNER_BUNDLE", "in")
                .type("7", "10");
        assertEquals("Boards: 35\nFasteners: 492\nFastener pairs: 246", app.calculate());
    }

    @Test
    public void deckByAreaWarnsOfShortBoardsAtAnAngle() {
        metric();
        AppDriver app = choose(app("Deck Estimator"), "1", "Total area")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "20").pick("1KEY_ETS_SPINNER_BUNDLE", "m")
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "100")
                .type("4KEY_ETS_EDITTEXT_BUNDLE", "14").type("4.5KEY_ETS_EDITTEXT_BUNDLE", "5")
                .type("5KEY_ETS_EDITTEXT_BUNDLE", "60").type("6", "30");
        assertEquals("Boards: 138\nFasteners: 506\nFastener pairs: 253"
                + "\nWarning: at this angle the boards are too short to span the joist spacing.", app.calculate());
    }

    @Test
    public void picketFenceWithWaste() {
        AppDriver app = choose(registered("Fence Estimator"), "1", "Picket Fence")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "100").pick("1KEY_ETS_SPINNER_BUNDLE", "ft")
                .type("2KEY_ETS_EDITTEXT_BUNDLE", "8").pick("2KEY_ETS_SPINNER_BUNDLE", "ft")
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "3.5").type("4KEY_ETS_EDITTEXT_BUNDLE", "2.5")
                .type("5", "2").type("7", "2").type("8", "10");
        assertEquals("Pickets: 220.00\nRails: 28.60\nPosts: 15.40", app.calculate());
    }

    @Test
    public void panelFenceInMeters() {
        metric();
        AppDriver app = choose(registered("Fence Estimator"), "1", "Panel Fence")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "25").type("2KEY_ETS_EDITTEXT_BUNDLE", "1.8").type("3", "2");
        assertEquals("Panels: 14.00\nPosts: 15.00", app.calculate());
    }

    @Test
    public void tilesForATotalAreaWithCost() {
        AppDriver app = choose(registered("Tile Estimator"), "1", "Total area")
                .type("1KEY_ETS_EDITTEXT_BUNDLE", "100")
                .type("3KEY_ETS_EDITTEXT_BUNDLE", "12").pick("3KEY_ETS_SPINNER_BUNDLE", "in")
                .type("4KEY_ETS_EDITTEXT_BUNDLE", "12").pick("4KEY_ETS_SPINNER_BUNDLE", "in")
                .type("5KEY_ETS_EDITTEXT_BUNDLE", "0.25").pick("5KEY_ETS_SPINNER_BUNDLE", "in")
                .type("6KEY_ETS_EDITTEXT_BUNDLE", "1.5").type("7", "10");
        assertEquals("Tiles: 106\nCost: $159.00", app.calculate());
    }
}
