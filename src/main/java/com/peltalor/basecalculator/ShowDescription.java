/*
 * Opens a dialog with a registered calculator's title and description, looked up by key in the
 * shared calculator map, and the dialog has only a dismiss button.
 */
package com.peltalor.basecalculator;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * Shows a calculator's title and description in a dialog.
 */
public class ShowDescription {

    public static void displayCalculatorDescription(String calcKey, Activity activity) {
        // A null activity or calculator map returns without showing anything.
        if (activity == null || BaseCalculators.getCalculatorMap() == null)
            return;
        BaseCalculators.base_Calculator calculator = BaseCalculators.getCalculatorMap().get(calcKey);
        // An unknown key or a calculator with no description also shows nothing, so callers need
        // no check of their own.
        if (calculator == null || !calculator.hasDescription())
            return;
        new AlertDialog.Builder(activity)
                .setTitle(calculator.getTitle())
                .setMessage(calculator.getDescription())
                .setNegativeButton(R.string.dismiss, null)
                .show();
    }
}
