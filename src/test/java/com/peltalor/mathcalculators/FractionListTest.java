package com.peltalor.mathcalculators;

import android.widget.TextView;

import com.peltalor.basecalculator.R;
import com.peltalor.electricalcalculators.LibraryApp;
import com.peltalor.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** FRACTION_LIST as an app that registers the fraction calculators shows it. */
@RunWith(RobolectricTestRunner.class)
public class FractionListTest {

    /** Entries are "n/d", split at the slash. */
    @Test
    public void pickAFraction() {
        AppDriver app = LibraryApp.open("Fraction to Decimal");
        app.pick("1", "3/8");
        assertEquals("3/8 = 0.375", app.calculate());
    }

    /** A whole quotient drops the decimal part. */
    @Test
    public void enterAFraction() {
        AppDriver app = LibraryApp.open("Fraction to Decimal");
        app.pick("1", "Enter a fraction");
        app.type("1", "7");
        app.type("2", "4");
        assertEquals("7/4 = 1.75", app.calculate());
        app.type("1", "8");
        assertEquals("8/4 = 2", app.calculate());
    }

    /** The table is text to read; Calculate gives the blank answer. */
    @Test
    public void table() {
        AppDriver app = LibraryApp.open("Fraction to Decimal");
        app.pick("1", "Fraction table");
        String table = ((TextView) app.screen.findViewById(R.id.textView_control)).getText().toString();
        assertTrue(table, table.contains("3/8 = 0.375"));
        assertEquals("Pick or enter a fraction and press Calculate.", app.calculate());
    }
}
