package com.peltalor.electricalcalculators;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Spinner;

import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.basecalculator.CalculatorDisplayControlEditTextFragment;
import com.peltalor.basecalculator.CalculatorDisplayControlFragment;
import com.peltalor.basecalculator.CalculatorDisplayControlSpinnerFragment;
import com.peltalor.basecalculator.R;
import com.peltalor.electricalcalculators.electricalcalculators.ElectricalCalculators;
import com.peltalor.liquidcalculators.liquidcalculators.LiquidCalculators;
import com.peltalor.mathcalculators.mathcalculators.FractionCalculators;
import com.peltalor.testsupport.AppDriver;

import java.util.ArrayList;
import java.util.List;

/**
 * An app that lists the library calculators through their register calls. Control keys repeat
 * inside containers ("1" is a spinner and also an edit text in a container), so controls are
 * found by key and kind; a spinner is touched before its pick, as a user does, which is when
 * the framework starts listening to it.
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
        for (Fragment f : controls(app, key, CalculatorDisplayControlEditTextFragment.class)) {
            ((EditText) f.getView().findViewById(R.id.editText_control)).setText(text);
            AppDriver.idle();
            return;
        }
        throw new AssertionError("no edit text " + key);
    }

    public static void pick(AppDriver app, String key, String entry) {
        for (Fragment f : controls(app, key, CalculatorDisplayControlSpinnerFragment.class)) {
            Spinner spinner = f.getView().findViewById(R.id.spinner_control);
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getItemAtPosition(i).toString().equals(entry)) {
                    long now = SystemClock.uptimeMillis();
                    spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
                    spinner.setSelection(i);
                    AppDriver.idle();
                    return;
                }
            }
        }
        throw new AssertionError("no spinner " + key + " with " + entry);
    }

    private static List<Fragment> controls(AppDriver app, String key, Class<?> kind) {
        List<Fragment> found = new ArrayList<>();
        collect(((FragmentActivity) app.screen).getSupportFragmentManager().getFragments(), key, kind, found);
        return found;
    }

    private static void collect(List<Fragment> fragments, String key, Class<?> kind, List<Fragment> found) {
        for (Fragment f : fragments) {
            if (f == null)
                continue;
            if (kind.isInstance(f) && f.getView() != null && f.getView().isShown() && f.getArguments() != null
                    && f.getArguments().getBundle(CalculatorDisplayControlFragment.KEY_INPUTBUNDLE) != null
                    && key.equals(f.getArguments().getBundle(CalculatorDisplayControlFragment.KEY_INPUTBUNDLE)
                    .getString(BaseCalculators.KEY_CONTROL_KEY)))
                found.add(f);
            collect(f.getChildFragmentManager().getFragments(), key, kind, found);
        }
    }
}
