/*
 * Builds a calculator list from the electrical, liquid and fraction register calls and starts the
 * app driver on that list. It returns the driver with the calculator of the given title already
 * open, so library tests use a calculator as an app would show it.
 */
package com.peltalor.electricalcalculators;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.electricalcalculators.electricalcalculators.ElectricalCalculators;
import com.peltalor.liquidcalculators.liquidcalculators.LiquidCalculators;
import com.peltalor.mathcalculators.mathcalculators.FractionCalculators;
import com.peltalor.testsupport.AppDriver;

import java.util.ArrayList;

/**
 * An app that lists the library calculators through their register calls.
 */
public final class LibraryApp {

    public static AppDriver open(String title) {
        ArrayList<BaseCalculators.base_Calculator> list = new ArrayList<>();
        ElectricalCalculators.registerGeneralEletricalCalculators(list);
        LiquidCalculators.registerLiquidCalculators(list);
        FractionCalculators.registerFractionCalculators(list);
        return AppDriver.startWith(list).open(title);
    }
}
