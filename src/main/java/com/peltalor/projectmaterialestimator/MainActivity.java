/*
 * Entry activity that starts crash reporting on first creation and registers itself as the
 * calculator-list provider. It then hands control to the inherited list screen, which gets its
 * calculators from EstimatorCalculators.
 */
package com.peltalor.projectmaterialestimator;

import android.os.Bundle;

import com.peltalor.basecalculator.AppInterface;
import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.basecalculator.List_Calculator;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

public class MainActivity extends List_Calculator implements AppInterface.GetCalculatorList {

    /**
     * Static, so the Fabric setup runs once per process even when the activity is created again.
     */
    private static boolean initialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (!initialized) {
            Fabric.with(this, new Crashlytics());
            initialized = true;
        }

        // Registration comes before super.onCreate, so it is already in place while the inherited
        // onCreate runs.
        AppInterface.registerApp(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public ArrayList<BaseCalculators.base_Calculator> getAppCalculators() {
        return EstimatorCalculators.getCalculators();
    }
}
