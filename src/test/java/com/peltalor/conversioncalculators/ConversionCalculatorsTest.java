/*
 * Checks the unit converters both as the app's Unit Conversion calculator and as separate
 * calculators registered into a fresh list. Tests pick types and units by their shown text, type a
 * value and compare the text that calculate returns. The spinner helpers walk the fragment tree
 * and keep only visible spinner controls for a key. The list checks rely on this to read the units
 * shown after each type is picked.
 */
package com.peltalor.conversioncalculators;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Spinner;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.basecalculator.CalculatorDisplayControlFragment;
import com.peltalor.basecalculator.CalculatorDisplayControlSpinnerFragment;
import com.peltalor.basecalculator.R;
import com.peltalor.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The unit converters: the app's Unit Conversion calculator, and the same converters as separate
 * calculators of an app that registers them with registerSeparateConversionCalculators.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversionCalculatorsTest {

    /**
     * Titles in the order the separate register call adds them; the list screen must show them
     * unchanged.
     */
    private static final List<String> TITLES = Arrays.asList("Angle Conversion", "Area",
            "Density Conversion", "Energy Conversion", "Force Conversion", "Frequency Conversion",
            "Length Conversion", "Light Conversion", "Mass Conversion", "Power Conversion",
            "Pressure Conversion", "Temperature Conversion", "Torque Conversion",
            "Velocity Conversion", "Viscosity Conversion", "Volume");

    @Test
    public void appConversionCalculatorConvertsInEachListAndTemperature() {
        AppDriver app = AppDriver.start().open("Unit Conversion");
        // The converter is found by the type's name, so the 16 names differ.
        assertEquals(16, new HashSet<>(entries(app, "1", "Length", true)).size());

        app.pick("1", "Length");
        app.pick("1", "Common units");
        app.pick("1", "Foot");
        app.pick("2", "Meter");
        app.type("3", "12.5");
        // 12.5 ft x 0.3048 = 3.81 m.
        assertEquals("Result: 3.81", app.calculate());

        // A caliber is a hundredth of an inch.
        app.pick("1", "All units");
        app.pick("1", "Caliber");
        app.pick("2", "Millimeter");
        // 50 calibers is 0.5 in, which is 12.7 mm.
        app.type("3", "50");
        assertEquals("Result: 12.7", app.calculate());

        // One poundal hour per square foot is 3600 poundal seconds per square foot.
        app.pick("1", "Viscosity");
        app.pick("1", "Dynamic");
        app.pick("1", "Poundal hour per square foot");
        app.pick("2", "Pascal second");
        app.type("3", "1");
        // 3600 poundal seconds per square foot at 1.488164 Pa s each is 5,357.39, printed with a
        // grouping comma.
        assertEquals("Result: 5,357.39", app.calculate());

        // Technical atmosphere is only in the all-units list.
        app.pick("1", "Pressure");
        app.pick("1", "All units");
        app.pick("1", "Technical atmosphere");
        app.pick("2", "Kilopascal");
        app.type("3", "2.5");
        // 2.5 x 98.0665 kPa = 245.166.
        assertEquals("Result: 245.166", app.calculate());

        app.pick("1", "Temperature");
        app.pick("1", "Kelvin");
        app.pick("2", "Fahrenheit");
        app.type("3", "300");
        // 300 K is 26.85 °C, and 26.85 x 1.8 + 32 = 80.33 °F.
        assertEquals("Result: 80.33", app.calculate());
    }

    @Test
    public void separateConvertersWorkOnceRegistered() {
        AppDriver app = AppDriver.startWith(separateList());
        // startWith shows only the given list, so the buttons must be exactly TITLES in order.
        assertEquals(TITLES, app.buttonTitles());

        app.open("Viscosity Conversion");
        app.pick("1", "Kinematic");
        app.pick("1", "Stokes");
        app.pick("2", "Centistokes");
        app.type("3", "2.5");
        // 1 St is 100 cSt, so 2.5 gives 250; a whole result prints with no decimals.
        assertEquals("Result: 250", app.calculate());

        app = AppDriver.startWith(separateList()).open("Area");
        app.pick("1", "Common units");
        app.pick("1", "Square mile");
        app.pick("2", "Acre");
        app.type("3", "2.5");
        // A square mile is 640 acres, and 2.5 x 640 = 1,600.
        assertEquals("Result: 1,600", app.calculate());
    }

    /** Réaumur and Rankine are matched by text on both sides; a list entry that is not the same string reads as kelvin. */
    @Test
    public void temperatureMatchesEveryNamedUnitOnBothSides() {
        AppDriver app = AppDriver.startWith(separateList()).open("Temperature Conversion");
        app.pick("1", "Réaumur");
        app.pick("2", "Rankine");
        app.type("3", "80");
        // 80 °Ré is 100 °C, which is 373.15 K or 671.67 °R.
        assertEquals("Result: 671.67", app.calculate());

        app.pick("1", "Rankine");
        app.pick("2", "Réaumur");
        app.type("3", "527.67");
        // 527.67 °R is 293.15 K, which is 20 °C or 16 °Ré.
        assertEquals("Result: 16", app.calculate());

        app.pick("1", "Fahrenheit");
        app.pick("2", "Celsius");
        app.type("3", "98.6");
        // (98.6 - 32) / 1.8 = 37.
        assertEquals("Result: 37", app.calculate());
    }

    /**
     * Units are matched by name, so every list must name its units apart. The types spinner's first
     * entry is the shorter common list (or dynamic viscosity / illuminance).
     */
    @Test
    public void everyUnitListNamesItsUnitsApartAndListsComeInOrder() {
        for (String title : TITLES) {
            AppDriver app = AppDriver.startWith(separateList()).open(title);
            List<String> types = null;
            // The first of these entries found in a visible key-1 spinner marks the types spinner;
            // once types is set, the ternary skips the remaining lookups.
            for (String first : Arrays.asList("Common units", "Dynamic", "Illuminance"))
                types = types != null ? types : entries(app, "1", first, true);
            // With no types spinner, an empty entry with lists false takes the first visible key-1
            // spinner that has no empty entry, which is the unit list here.
            if (types == null) {
                assertApart(title, entries(app, "1", "", false));
                continue;
            }
            List<List<String>> lists = new ArrayList<>();
            for (String type : types) {
                // Picking a type rebuilds the unit list; entries with the type and false then
                // takes the key-1 spinner that lacks the type's name, so the units are read and
                // not the types.
                app.pick("1", type);
                lists.add(entries(app, "1", type, false));
                assertApart(title + "/" + type, lists.get(lists.size() - 1));
            }
            // Each converter that has types must have exactly two of them.
            assertEquals(title, 2, lists.size());
            // The common list must be a strict subset of the all-units list; otherwise the first
            // type's list must hold Poise or Lux.
            if (types.get(0).equals("Common units"))
                assertTrue(title, lists.get(1).containsAll(lists.get(0)) && lists.get(1).size() > lists.get(0).size());
            else
                assertTrue(title, lists.get(0).contains(types.get(0).equals("Dynamic") ? "Poise" : "Lux"));
        }
    }

    private static void assertApart(String where, List<String> units) {
        // Duplicate names shrink the set, so unequal sizes mean two units share a name, and the
        // message shows where and which entries.
        assertEquals(where + " " + units, units.size(), new HashSet<>(units).size());
    }

    private static ArrayList<BaseCalculators.base_Calculator> separateList() {
        ArrayList<BaseCalculators.base_Calculator> list = new ArrayList<>();
        ConversionCalculators.registerSeparateConversionCalculators(list);
        return list;
    }

    /** The entries of the shown spinner with this key that lists (or, if not, lacks) the entry; null if none. */
    private static List<String> entries(AppDriver app, String key, String entry, boolean lists) {
        // Returns the first spinner whose entries hold the entry when lists is true, or lack it
        // when false, taking spinners in fragment-tree order.
        for (Spinner spinner : spinners(app, key)) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < spinner.getCount(); i++)
                items.add(spinner.getItemAtPosition(i).toString());
            if (items.contains(entry) == lists)
                return items;
        }
        return null;
    }

    private static List<Spinner> spinners(AppDriver app, String key) {
        List<Spinner> found = new ArrayList<>();
        // The copy lets the list grow: child fragments are appended during the index loop, which
        // walks nested fragments breadth first, whereas a for-each loop would throw
        // ConcurrentModificationException.
        List<Fragment> fragments = new ArrayList<>(((FragmentActivity) app.screen).getSupportFragmentManager().getFragments());
        for (int f = 0; f < fragments.size(); f++) {
            Fragment fragment = fragments.get(f);
            // Null entries in a fragment list are skipped.
            if (fragment == null)
                continue;
            fragments.addAll(fragment.getChildFragmentManager().getFragments());
            // The control key comes from the input bundle in the fragment's arguments, so a
            // fragment without one cannot match.
            android.os.Bundle in = fragment.getArguments() == null ? null
                    : fragment.getArguments().getBundle(CalculatorDisplayControlFragment.KEY_INPUTBUNDLE);
            // A container's view holds its children's spinners too: only spinner controls count.
            if (fragment instanceof CalculatorDisplayControlSpinnerFragment && fragment.getView() != null
                    && fragment.getView().isShown() && in != null && key.equals(in.getString(BaseCalculators.KEY_CONTROL_KEY)))
                found.add((Spinner) fragment.getView().findViewById(R.id.spinner_control));
        }
        // Empty when no visible spinner control has this key, which makes entries return null.
        return found;
    }
}
