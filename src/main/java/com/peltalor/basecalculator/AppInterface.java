/*
 * A static registry through which the hosting app supplies its calculator list. The one registered
 * provider is kept in a shared field and asked again on every getCalcList call.
 */
package com.peltalor.basecalculator;

import com.peltalor.basecalculator.BaseCalculators.base_Calculator;

import java.util.ArrayList;

public class AppInterface {

    public interface GetCalculatorList {
        ArrayList<base_Calculator> getAppCalculators();
    }

    static GetCalculatorList appCalculators = null;

    public static void registerApp (GetCalculatorList getCalculatorList) {
        // A later registration replaces the earlier one.
        appCalculators = getCalculatorList;
    }

    public static ArrayList<base_Calculator> getCalcList() {
        // No app has registered its calculators yet.
        if (appCalculators == null)
            return null;
        return appCalculators.getAppCalculators();
    }
}
