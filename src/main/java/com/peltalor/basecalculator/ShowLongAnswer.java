/*
 * Shows the given title and text in a dialog whose only button, dismiss, closes it with no
 * listener.
 */
package com.peltalor.basecalculator;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Shows a calculator's long answer in a dialog.
 */
public class ShowLongAnswer {

    public static void showAnswer(Context context, String title, String text) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setNegativeButton(R.string.dismiss, null)
                .show();
    }
}
