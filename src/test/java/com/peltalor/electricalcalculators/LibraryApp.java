package com.peltalor.electricalcalculators;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.basecalculator.CalculatorDisplayControlEditTextFragment;
import com.peltalor.basecalculator.R;
import com.peltalor.electricalcalculators.electricalcalculators.ElectricalCalculators;
import com.peltalor.liquidcalculators.liquidcalculators.LiquidCalculators;
import com.peltalor.mathcalculators.mathcalculators.FractionCalculators;
import com.peltalor.testsupport.AppDriver;

import java.util.ArrayList;

/**
 * An app that lists the library calculators through their register calls. Their control keys
 * repeat inside containers ("1" is a spinner, and an edit text in a container), so an edit text
 * is found by key and kind; AppDriver.pick already finds the spinner that lists the entry.
 */
public final class LibraryApp {

    public static AppDriver open(String title) {
        ArrayList<BaseCalculators.base_Calculator> list = new ArrayList<>();
        ElectricalCalculators.registerGeneralEletricalCalculators(list);
        LiquidCalculators.registerLiquidCalculators(list);
        FractionCalculators.registerFractionCalculators(list);
        return AppDriver.startWith(list).open(title);
    }

    public static void type(AppDriver app, String key, String text) {
        for (Fragment f : app.controls(key)) {
            if (f instanceof CalculatorDisplayControlEditTextFragment) {
                EditText editText = f.getView().findViewById(R.id.editText_control);
                editText.requestFocus();
                editText.setText(text);
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no edit text " + key);
    }
}
