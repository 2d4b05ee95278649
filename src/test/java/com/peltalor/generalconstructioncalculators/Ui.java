package com.peltalor.generalconstructioncalculators;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.peltalor.basecalculator.CalculatorDisplayControlFragment;
import com.peltalor.basecalculator.R;
import com.peltalor.testsupport.AppDriver;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a shown control by its path of control keys (container keys, then the control's own),
 * nearest the top first, since nested containers reuse the keys of the calculator's own fields.
 */
final class Ui {
    static View at(AppDriver app, String... path) {
        List<Fragment> level = ((FragmentActivity) app.screen).getSupportFragmentManager().getFragments();
        Fragment found = null;
        for (String key : path) {
            found = null;
            while (found == null && !level.isEmpty()) {
                List<Fragment> next = new ArrayList<>();
                for (Fragment f : level) {
                    if (f == null) continue;
                    if (found == null && key.equals(keyOf(f)) && f.getView() != null && f.getView().isShown())
                        found = f;
                    next.addAll(f.getChildFragmentManager().getFragments());
                }
                level = next;
            }
            if (found == null) throw new AssertionError("no control shown at " + key);
            level = found.getChildFragmentManager().getFragments();
        }
        return found.getView();
    }

    private static String keyOf(Fragment f) {
        if (f.getArguments() == null) return null;
        android.os.Bundle b = f.getArguments().getBundle(CalculatorDisplayControlFragment.KEY_INPUTBUNDLE);
        return b == null ? null : b.getString("KEY_CONTROL_KEY");
    }

    /** Types into an edit text with its unit, for a type 4 control at the path. */
    static void set(AppDriver app, String value, String unit, String... path) {
        // the unit first: a new unit clears the number typed before it
        String[] spin = path.clone();
        spin[spin.length - 1] += "KEY_ETS_SPINNER_BUNDLE";
        pick(app, unit, spin);
        String[] edit = path.clone();
        edit[edit.length - 1] += "KEY_ETS_EDITTEXT_BUNDLE";
        type(app, value, edit);
    }

    static void type(AppDriver app, String value, String... path) {
        ((EditText) at(app, path).findViewById(R.id.editText_control)).setText(value);
        AppDriver.idle();
    }

    static void pick(AppDriver app, String entry, String... path) {
        Spinner spinner = at(app, path).findViewById(R.id.spinner_control);
        // the user's touch comes first: the framework listens to selections only after it
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            entries.add(spinner.getItemAtPosition(i).toString());
            if (entries.get(i).equals(entry)) {
                spinner.setSelection(i);
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry + " in " + entries);
    }

    /** Opens a room builder section (walls, windows, doors, ceiling) the way the user does. */
    static void open(AppDriver app, String... path) {
        at(app, path).findViewById(R.id.container_button_toggle).performClick();
        AppDriver.idle();
    }
}
