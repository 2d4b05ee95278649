/*
 * Runs the whole app under Robolectric through AppDriver to check the calculator screen. It covers
 * opening and leaving the screen on a phone and on a wide screen, and how the theme, unit,
 * save-values and confirm-clear settings change it. It also covers the clear modes, the
 * description and FAQ dialogs, the settings menu, the ads and the backup agent. Each test opens
 * Board Feet by its title and reads views back by control key. A setting changed while a screen is
 * open is followed by comeBack before anything is read.
 */
package com.peltalor.basecalculator;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.peltalor.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The calculator screen and the settings that change it, through the app.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorScreenTest {

    /**
     * Control key of a Board Feet text field; the theme test types into it and expects its text
     * back after the restart.
     */
    private static final String THICKNESS = "1KEY_ETS_EDITTEXT_BUNDLE";

    /**
     * Reads the current text of the EditText inside the control with this key; an emptied field
     * gives "", which the clear tests compare against.
     */
    private static String text(AppDriver app, String key) {
        return ((EditText) app.control(key).findViewById(R.id.editText_control)).getText().toString();
    }

    @Test
    public void phoneOpensTheCalculatorScreenAndUpLeavesIt() {
        // On a phone the calculator is its own Display_Calculator activity, so the Up (home) item
        // finishes it.
        AppDriver app = AppDriver.start().open("Board Feet");
        assertTrue(app.screen instanceof Display_Calculator);
        assertEquals("Board Feet", ((TextView) app.screen.findViewById(R.id.calculator_display_title)).getText().toString());

        shadowOf(app.screen).clickMenuItem(android.R.id.home);
        assertTrue(app.screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void wideScreenOpensInPlaceAndBackClosesThenShowsAll() {
        // With the w800dp qualifier the calculator opens inside the list activity, so the driver's
        // screen is the list itself and its calculate button is visible.
        AppDriver app = AppDriver.start().open("Board Feet");
        assertTrue(app.screen == app.list);
        assertEquals(View.VISIBLE, app.list.findViewById(R.id.calculate_button).getVisibility());

        // Going to Search and pressing back hides the calculate button but keeps the list open; a
        // second back sets the category spinner to All, and the list still stays open.
        app.category("Search").back();
        assertEquals(View.INVISIBLE, app.list.findViewById(R.id.calculate_button).getVisibility());
        assertFalse(app.list.isFinishing());
        app.back();
        assertEquals("All", ((Spinner) app.list.findViewById(R.id.spinner_category)).getSelectedItem().toString());
        assertFalse(app.list.isFinishing());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void themeChangeRestartsTheScreenWithTheOpenCalculatorAndItsInputs() {
        // Both typed inputs must survive the restart that the theme change causes.
        AppDriver app = AppDriver.start().open("Board Feet").type(THICKNESS, "1.5").type("4", "3");
        Activity before = app.list;

        AppDriver.setting("settings_theme", "Light");
        app.comeBack();

        // The old activity finishes, the new one uses the light NoActionBar theme, and both values
        // come back.
        assertTrue(before.isFinishing());
        assertEquals(R.style.AppTheme_Light_NoActionBar, (int) shadowOf(app.list).callGetThemeResId());
        assertEquals("1.5", text(app, THICKNESS));
        assertEquals("3", text(app, "4"));
    }

    @Test
    public void unitChangeSwitchesTheUnitLists() {
        AppDriver app = AppDriver.start().open("Board Feet");
        Spinner units = app.control("1KEY_ETS_SPINNER_BUNDLE").findViewById(R.id.spinner_control);
        // The unit spinner lists inches first in imperial and millimeters first once the unit
        // setting is Metric.
        assertEquals("in", units.getItemAtPosition(0).toString());

        AppDriver.setting("unit_preference", "Metric");
        app.comeBack();
        units = app.control("1KEY_ETS_SPINNER_BUNDLE").findViewById(R.id.spinner_control);
        assertEquals("mm", units.getItemAtPosition(0).toString());
    }

    @Test
    public void saveValuesSettingBringsInputsBack() {
        AppDriver.setting("save_default_preference", true);
        // With save values on, a value typed in one run shows again when a fresh start opens the
        // calculator; with it off, the field opens empty.
        AppDriver.start().open("Board Feet").type("4", "7");
        assertEquals("7", text(AppDriver.start().open("Board Feet"), "4"));

        AppDriver.setting("save_default_preference", false);
        assertEquals("", text(AppDriver.start().open("Board Feet"), "4"));
    }

    @Test
    public void confirmClearAsksFirstUnlessTheClearModeSaysNever() {
        AppDriver.setting("confirm_clear_preference", true);
        AppDriver app = AppDriver.start().open("Board Feet").type("4", "2");
        // With confirm clear on, clear only raises a dialog and leaves the value; the positive
        // button does the clearing.
        app.screen.findViewById(R.id.clear_button).performClick();
        AppDriver.idle();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("2", text(app, "4"));
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals("", text(app, "4"));

        // Choosing Never confirm from the clear button's long-press menu overrides the setting,
        // and ShadowDialog.reset drops the earlier dialog so that assertNull sees only a new one.
        AppDriver.longPress(app.screen.findViewById(R.id.clear_button), "Never confirm");
        app.type("4", "2");
        ShadowDialog.reset();
        app.screen.findViewById(R.id.clear_button).performClick();
        AppDriver.idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", text(app, "4"));
    }

    /** A host that puts the calculator on its back stack gets it back whole, after the screen turns too. */
    @Test
    public void calculatorBackFromTheBackStackStillClearsAndKeepsItsCalculator() {
        AppDriver.setting("confirm_clear_preference", true);
        // cover and back put the calculator on the container's back stack and bring it back; a
        // confirmed clear must still work on the returned calculator.
        AppDriver app = AppDriver.start().open("Board Feet").cover(R.id.displayCalculatorContainer).back().type("4", "2");
        app.screen.findViewById(R.id.clear_button).performClick();
        AppDriver.idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals("", text(app, "4"));

        // Covering again and turning the screen before back must still restore the same
        // calculator, checked by its title.
        app.cover(R.id.displayCalculatorContainer).rotate().back();
        assertEquals("Board Feet", ((TextView) app.screen.findViewById(R.id.calculator_display_title)).getText().toString());
    }

    @Test
    public void alwaysSaveModeKeepsAValueThroughClearAndReopening() {
        AppDriver app = AppDriver.start().open("Board Feet");
        // Always save, picked from the field label's long-press menu, keeps the value through a
        // clear and through a fresh start.
        AppDriver.longPress(app.control("4").findViewById(R.id.edittext_label), "Always save");
        app.type("4", "5");
        app.screen.findViewById(R.id.clear_button).performClick();
        AppDriver.idle();
        assertEquals("5", text(app, "4"));
        assertEquals("5", text(AppDriver.start().open("Board Feet"), "4"));
    }

    @Test
    public void descriptionButtonShowsTheDescription() {
        AppDriver app = AppDriver.start().open("Board Feet");
        // The message of the description dialog must equal the calculator's description string.
        app.screen.findViewById(R.id.description_button).performClick();
        AppDriver.idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.screen.getString(R.string.BOARD_FEET_description), message.getText().toString());
    }

    @Test
    public void faqActionAndSettingsMenu() {
        AppDriver app = AppDriver.start().open("Board Feet");
        Toolbar toolbar = app.screen.findViewById(R.id.toolbar);
        // The FAQ message ends with the app_FAQ string.
        toolbar.getMenu().performIdentifierAction(R.id.action_faq, 0);
        AppDriver.idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().endsWith(app.screen.getString(R.string.app_FAQ)));

        // The settings item starts SettingsActivity, whose list must show at least five
        // preferences.
        shadowOf(app.screen).clickMenuItem(R.id.action_settings);
        Activity settings = app.started();
        assertTrue(settings instanceof SettingsActivity);
        assertTrue(((android.preference.PreferenceActivity) settings).getListView().getCount() >= 5);
    }

    @Test
    public void unpaidUserSeesTheAdOnBothScreens() {
        // An unpaid user gets a visible ad container holding an AdView on the list screen, and
        // another one on the calculator screen.
        AppDriver app = AppDriver.start();
        ViewGroup listAd = app.list.findViewById(R.id.main_adView_container);
        assertEquals(View.VISIBLE, listAd.getVisibility());
        assertTrue(listAd.getChildAt(0) instanceof AdView);

        app.open("Board Feet");
        ViewGroup screenAd = app.screen.findViewById(R.id.displayCalc_adView_container);
        assertTrue(screenAd.getChildAt(0) instanceof AdView && screenAd.isShown());
    }

    @Test
    public void backupAgentIsDeclaredAndRegistersThePreferences() throws Exception {
        // Builds the backup agent named in the manifest and attaches the application as its base
        // context through reflection, as the system would. It then checks that onCreate registered
        // a helper under the key prefs in the dispatcher's helper map.
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        CalculatorAppBackupAgent agent = (CalculatorAppBackupAgent) Class.forName(info.backupAgentName).newInstance();
        ReflectionHelpers.callInstanceMethod(android.content.ContextWrapper.class, agent, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(android.content.Context.class, RuntimeEnvironment.getApplication()));
        agent.onCreate();
        Object dispatcher = ReflectionHelpers.getField(agent, "mDispatcher");
        Map<String, ?> helpers = ReflectionHelpers.getField(dispatcher, "mHelpers");
        assertTrue(helpers.containsKey("prefs"));
    }
}
