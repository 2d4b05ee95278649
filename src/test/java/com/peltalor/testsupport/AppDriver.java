package com.peltalor.testsupport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.peltalor.basecalculator.AppInterface;
import com.peltalor.basecalculator.BaseCalculators;
import com.peltalor.basecalculator.CalculatorDisplayControlEditTextFragment;
import com.peltalor.basecalculator.CalculatorDisplayControlFragment;
import com.peltalor.basecalculator.CalculatorDisplayControlSpinnerFragment;
import com.peltalor.basecalculator.List_Calculator;
import com.peltalor.basecalculator.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: starts it through its launcher intent, opens a calculator by
 * its title, fills controls found by their control key, presses Calculate and reads the answer.
 */
public final class AppDriver {

    /** The list screen. */
    public Activity list;
    /** The screen that shows the open calculator: Display_Calculator, or the list on a wide screen. */
    public Activity screen;
    private ActivityController<? extends Activity> listController;
    private ActivityController<? extends Activity> screenController;

    private AppDriver(ActivityController<? extends Activity> list) {
        this.listController = this.screenController = list;
        this.list = this.screen = list.get();
    }

    /** Starts the app the way the launcher does: the intent the manifest declares as MAIN/LAUNCHER. */
    public static AppDriver start() {
        resetListState();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            return new AppDriver(build(main, launch));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts a list screen for an app whose calculator list is the given one. */
    public static AppDriver startWith(final ArrayList<BaseCalculators.base_Calculator> calculators) {
        resetListState();
        AppInterface.registerApp(new AppInterface.GetCalculatorList() {
            @Override
            public ArrayList<BaseCalculators.base_Calculator> getAppCalculators() {
                return calculators;
            }
        });
        return new AppDriver(build(List_Calculator.class, new Intent()));
    }

    /** The category and list choices are static in the framework: every run starts from All. */
    private static void resetListState() {
        ReflectionHelpers.setStaticField(com.peltalor.basecalculator.CalculatorListControlFragment.class, "spinner_position", 0);
        ReflectionHelpers.setStaticField(com.peltalor.basecalculator.CalculatorListControlFragment.class, "tag_spinner_position", 0);
        ReflectionHelpers.setStaticField(com.peltalor.basecalculator.CalculatorListControlFragment.class, "searchBoxText", null);
        ReflectionHelpers.setStaticField(com.peltalor.basecalculator.CalculatorListFragment.class, "displayType", 0);
        ReflectionHelpers.setStaticField(com.peltalor.basecalculator.CalculatorListFragment.class, "displayTypeParam", null);
    }

    private static ActivityController<? extends Activity> build(Class<? extends Activity> activity, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, intent).setup();
        idle();
        return controller;
    }

    /** Starts the activity that this one asked for last, or returns null if it asked for none. */
    private static ActivityController<? extends Activity> follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null)
            return null;
        try {
            return build(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the screen started last (Settings, say), started; null if none. */
    public Activity started() {
        ActivityController<? extends Activity> next = follow(screen);
        return next == null ? null : next.get();
    }

    /** The user leaves the calculator's screen (to Settings, say) and comes back to it. */
    public AppDriver comeBack() {
        screenController.pause().stop().restart().start().resume();
        idle();
        boolean wide = screenController == listController;
        ActivityController<? extends Activity> restarted = follow(screenController.get());
        if (restarted != null)
            screenController = restarted;
        screen = screenController.get();
        if (wide) {
            listController = screenController;
            list = screen;
        }
        return this;
    }

    /** The screen turns: its activity is recreated from the state it saved. */
    public AppDriver rotate() {
        screenController.recreate();
        idle();
        screen = screenController.get();
        if (listController == screenController)
            list = screen;
        return this;
    }

    /** Another screen of the host replaces the fragment in this container and puts it on the back stack. */
    public AppDriver cover(int containerId) {
        ((FragmentActivity) screen).getSupportFragmentManager().beginTransaction()
                .replace(containerId, new Fragment()).addToBackStack(null).commit();
        idle();
        return this;
    }

    /** The user presses Back on the calculator's screen. */
    public AppDriver back() {
        screen.onBackPressed();
        idle();
        return this;
    }

    /** Runs the main looper, and the AsyncTasks it waits for, until nothing is left to do. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The titles of the calculator buttons the list shows, top to bottom. */
    public List<String> buttonTitles() {
        List<String> titles = new ArrayList<>();
        for (Button button : buttons())
            titles.add(button.getText().toString());
        return titles;
    }

    public Button button(String title) {
        for (Button button : buttons())
            if (button.getText().toString().equals(title))
                return button;
        throw new AssertionError("no calculator button " + title + " in " + buttonTitles());
    }

    /** The buttons in the order the screen shows them, top first. */
    private List<Button> buttons() {
        ViewGroup layout = list.findViewById(R.id.calculator_list_layout);
        List<Button> buttons = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++)
            if (layout.getChildAt(i) instanceof Button)
                buttons.add((Button) layout.getChildAt(i));
        Collections.sort(buttons, new Comparator<Button>() {
            @Override
            public int compare(Button a, Button b) {
                return Integer.compare(a.getTop(), b.getTop());
            }
        });
        return buttons;
    }

    /** Chooses a list category (All, Favorites, Tags, Search) in the list screen's spinner. */
    public AppDriver category(String entry) {
        return choose((Spinner) list.findViewById(R.id.spinner_category), entry);
    }

    public AppDriver tag(String entry) {
        return choose((Spinner) list.findViewById(R.id.spinner_tag), entry);
    }

    public AppDriver search(String text) {
        ((EditText) list.findViewById(R.id.editText_search)).setText(text);
        idle();
        return this;
    }

    /** Long-presses a view and chooses an entry of the context menu that opens. */
    public static void longPress(View view, String entry) {
        view.performLongClick();
        idle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItemAtPosition(i).toString().equals(entry)) {
                items.performItemClick(null, i, items.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    /** Presses a calculator's button; on a phone this follows into the calculator screen. */
    public AppDriver open(String title) {
        button(title).performClick();
        idle();
        ActivityController<? extends Activity> next = follow(list);
        if (next != null) {
            screenController = next;
            screen = next.get();
        }
        return this;
    }

    /** The control fragments with this control key that the user can see now, outer ones first. */
    public List<Fragment> controls(String key) {
        List<Fragment> found = new ArrayList<>();
        for (Fragment fragment : allFragments(((FragmentActivity) screen).getSupportFragmentManager().getFragments()))
            if (fragment instanceof CalculatorDisplayControlFragment && fragment.getView() != null
                    && fragment.getView().isShown() && fragment.getArguments() != null
                    && fragment.getArguments().getBundle(CalculatorDisplayControlFragment.KEY_INPUTBUNDLE) != null
                    && key.equals(fragment.getArguments().getBundle(CalculatorDisplayControlFragment.KEY_INPUTBUNDLE)
                    .getString(BaseCalculators.KEY_CONTROL_KEY)))
                found.add(fragment);
        return found;
    }

    /** The view of the first control with this control key that the user can see now. */
    public View control(String key) {
        List<Fragment> found = controls(key);
        if (found.isEmpty())
            throw new AssertionError("no control " + key + " shown");
        return found.get(0).getView();
    }

    private static List<Fragment> allFragments(List<Fragment> fragments) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment fragment : fragments) {
            if (fragment == null)
                continue;
            all.add(fragment);
            all.addAll(allFragments(fragment.getChildFragmentManager().getFragments()));
        }
        return all;
    }

    /** Taps an edit text and types into it (for a type 4 control, key + "KEY_ETS_EDITTEXT_BUNDLE"). */
    public AppDriver type(String key, String text) {
        EditText editText = null;
        // A container may share the key: the edit text control itself is meant.
        for (Fragment fragment : controls(key))
            if (editText == null && fragment instanceof CalculatorDisplayControlEditTextFragment)
                editText = fragment.getView().findViewById(R.id.editText_control);
        if (editText == null)
            throw new AssertionError("no edit text " + key + " shown");
        editText.requestFocus();
        shadowOf(screen).setCurrentFocus(editText);
        editText.setText(text);
        idle();
        return this;
    }

    /** Picks a spinner entry by its text (for a type 4 control, key + "KEY_ETS_SPINNER_BUNDLE"). */
    public AppDriver pick(String key, String entry) {
        // Spinner controls in nested containers may share a key: the one listing the entry is meant.
        for (Fragment fragment : controls(key)) {
            if (!(fragment instanceof CalculatorDisplayControlSpinnerFragment))
                continue;
            Spinner spinner = fragment.getView().findViewById(R.id.spinner_control);
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getItemAtPosition(i).toString().equals(entry)) {
                    // The user taps the spinner first; the control listens for choices from the first tap on.
                    spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
                    return choose(spinner, entry);
                }
            }
        }
        throw new AssertionError("no entry " + entry + " in a spinner " + key);
    }

    private AppDriver choose(Spinner spinner, String entry) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(entry)) {
                spinner.setSelection(i);
                idle();
                return this;
            }
        }
        throw new AssertionError("no entry " + entry + " in spinner " + spinner);
    }

    public AppDriver toggle(String key, boolean on) {
        ((Switch) control(key).findViewById(R.id.switch_control)).setChecked(on);
        idle();
        return this;
    }

    /** Presses Calculate and returns the answer shown ("" when the answer area is hidden). */
    public String calculate() {
        screen.findViewById(R.id.calculate_button).performClick();
        idle();
        TextView answer = screen.findViewById(R.id.textViewAnswer);
        return answer.getVisibility() == View.VISIBLE ? answer.getText().toString() : "";
    }

    /** Sets a setting the way the settings screen stores it. */
    public static void setting(String key, Object value) {
        android.content.SharedPreferences.Editor editor = android.preference.PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else
            editor.putString(key, value.toString());
        editor.commit();
    }
}
