/*
 * Defines the base calculator model and the bundle keys that describe its input controls. A
 * calculator subclass fills its controls list by calling the addControl overloads, each of which
 * builds one Bundle tagged with a control type and a control key. appendControl later adds
 * optional settings to a bundle that is already there. Sub-containers are registered by key or by
 * resource id and looked up from either map. The static helpers read the list the app registered
 * with AppInterface, and controlFragment turns one control bundle into the matching display
 * fragment.
 */
package com.peltalor.basecalculator;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseCalculators {

    /**
     * Holds a calculator's key, title, tag resource ids and an ordered list of control bundles;
     * subclasses fill these through the protected helpers and override returnCalculation.
     */
    public abstract static class base_Calculator {

        protected String calcKey;
        /**
         * String resource ids; BaseCalculators.getTags resolves them to text.
         */
        protected ArrayList<Integer> tags = new ArrayList<Integer>();
        /**
         * Kept in insertion order; each top-level entry carries KEY_CONTROL_TYPE and
         * KEY_CONTROL_KEY.
         */
        protected ArrayList<Bundle> controls = new ArrayList<Bundle>();
        /**
         * Created eagerly, unlike containerMaptoResource, which the registration methods create on
         * first use.
         */
        protected HashMap<String, base_Calculator> containerMaptoKey = new HashMap<String, base_Calculator>();
        /**
         * Keys are string resource ids whose text getContainerFromResource compares against.
         */
        protected SparseArray<base_Calculator> containerMaptoResource;
        protected int calcBlankAnswer;

        public int calculatorTitle;
        protected int calcDescription = -1;       // Default to -1 which means no description.

        /**
         * Keyed by the container's own calcKey, so registering two containers with the same key
         * keeps only the later one.
         */
        protected void registerContainer(base_Calculator calcContainer) {
            if (containerMaptoKey == null)
                containerMaptoKey = new HashMap<String, base_Calculator>();
            containerMaptoKey.put(calcContainer.getCalcKey(), calcContainer);
        }

        /**
         * The caller chooses the resource id key; a second container with the same id replaces the
         * first.
         */
        protected void registerContainer(base_Calculator calcContainer, int resource) {
            if (containerMaptoResource == null)
                containerMaptoResource = new SparseArray<base_Calculator>();
            containerMaptoResource.put(resource, calcContainer);
        }

        /**
         * Like the overload above, but keyed by the container's calculatorTitle, which must be a
         * string resource id for getContainerFromResource to resolve it.
         */
        protected void registerContainerFromResource(base_Calculator calcContainer) {
            if (containerMaptoResource == null)
                containerMaptoResource = new SparseArray<base_Calculator>();
            containerMaptoResource.put(calcContainer.calculatorTitle, calcContainer);
        }

        /**
         * Scans every registered id, resolves each to its string and compares that with resource,
         * so the match is on the text and not on the id. SparseArray keeps keys in ascending
         * order, so if two ids share the same text the lower id wins. Every key must name a string
         * resource, or getString throws.
         */
        protected base_Calculator getContainerFromResource (String resource, Context context) {
            if (containerMaptoResource == null || containerMaptoResource.size() == 0 || context == null || resource == null)
                return null;
            Resources res = context.getResources();
            if (res == null)
                return null;
            for (int i = 0; i < containerMaptoResource.size(); ++i) {
                int id = containerMaptoResource.keyAt(i);
                if (resource.equals(res.getString(id))) {
                    return containerMaptoResource.get(id);
                }
            }
            return null;
        }

        /**
         * Returns null both when the key is unknown and when nothing has been registered.
         */
        protected base_Calculator getContainerFromKey (String key) {
            if (containerMaptoKey == null || containerMaptoKey.size() == 0)
                return null;
            if (containerMaptoKey.containsKey(key))
                return containerMaptoKey.get(key);
            else
                return null;
        }

        /**
         * Adds one optional setting to a control already in controls. If no bundle has controlKey
         * the call does nothing, so it must come after the matching addControl. When several
         * bundles share the key, the loop keeps the last one.
         */
        protected void appendControl(int controlType, String controlKey, String key, Object o) {
            if (controls == null)
                return;
            Bundle b = null;
            for (Bundle control : controls) {
                if (control.getString(KEY_CONTROL_KEY, "").equals(controlKey))
                    b = control;
            }
            if (b == null)
                return;
            // For an edittext-spinner the setting goes into the nested edittext bundle, and only
            // hint translations are accepted; any other key is ignored for this type.
            if (controlType == KEY_TYPE_EDITTEXT_SPINNER) {
                Bundle bundle = b.getBundle(KEY_ETS_EDITTEXT_BUNDLE);
                if (key.equals(KEY_EDITTEXT_HINT_TRANSLATIONS) && bundle != null)
                    bundle.putIntArray(KEY_EDITTEXT_HINT_TRANSLATIONS, (int[])o);
                return;
            }
            // o must match the type each key expects: an Integer here, an int[] for translations
            // and a Boolean for the flags, or the cast throws ClassCastException. Keys outside
            // these lists are dropped.
            if (key.equals(KEY_EDITTEXT_HINT) || key.equals(KEY_EDITTEXT_HINT_METRIC) || key.equals(KEY_SPINNER_LIST_ARRAY_METRIC)
                                            || key.equals(KEY_TEXTBOX_TEXT))
                b.putInt(key, (int)o);
            if (key.equals(KEY_EDITTEXT_HINT_TRANSLATIONS))
                b.putIntArray(key, (int[])o);
            if (key.equals(KEY_SPINNER_ALPHEBETIZE)|| key.equals(KEY_SWITCH_DEFAULT))
                b.putBoolean(key, (boolean)o);
        }

        /**
         * Builds an edittext control with a hint resource; a hint of 0 means none and leaves
         * KEY_EDITTEXT_HINT unset. Types other than the two edittext types add nothing.
         */
        protected void addControl(int controlType, String controlKey, int inputType, int label, int hint) {
            if (controlType == KEY_TYPE_EDITTEXT || controlType == KEY_TYPE_EDITTEXT_NOLABEL) {
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_CONTROL_TYPE, controlType);
                if (hint != 0)
                    bundle.putInt(KEY_EDITTEXT_HINT, hint);
                bundle.putString(KEY_CONTROL_KEY, controlKey);
                addEditTextControl(bundle, inputType, label, null);
                controls.add(bundle);
            }
        }

        /**
         * Forwards to the unit-type overload with label 0, and only for the no-label edittext
         * type.
         */
        protected void addControl(int controlType, String controlKey, int inputType, String unitType) {
            if (controlType == KEY_TYPE_EDITTEXT_NOLABEL)
                addControl(controlType, controlKey, inputType, 0, unitType);
        }

        /**
         * Grid control: span is stored as the width, and positioningGuide reuses the
         * KEY_EDITTEXT_INPUT key. Hints are stored only when the array is non-empty.
         */
        protected void addControl(int controlType, String controlKey, int span, int[] entries, int positioningGuide, String[] guideHints) {
            if (controlType == KEY_TYPE_GRID) {
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_CONTROL_TYPE, controlType);
                bundle.putString(KEY_CONTROL_KEY, controlKey);
                bundle.putInt(KEY_GRID_WIDTH, span);
                bundle.putIntArray(KEY_GRID_LABELS, entries);
                bundle.putInt(KEY_EDITTEXT_INPUT, positioningGuide);
                if (guideHints != null && guideHints.length > 0)
                    bundle.putStringArray(KEY_GRID_HINTS, guideHints);
                controls.add(bundle);
            }
        }

        /**
         * Like the hint overload, but records a unit type string instead of a hint resource.
         */
        protected void addControl(int controlType, String controlKey, int inputType, int label, String unitType) {
            if (controlType == KEY_TYPE_EDITTEXT || controlType == KEY_TYPE_EDITTEXT_NOLABEL) {
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_CONTROL_TYPE, controlType);
                bundle.putString(KEY_CONTROL_KEY, controlKey);
                addEditTextControl(bundle, inputType, label, unitType);
                controls.add(bundle);
            }
        }

        /**
         * Passes null as the whole varargs array, so the delegate stores no KEY_CONTAINER_MAP.
         */
        protected void addControl(int controlType, String controlKey, String containerKey) {
            if (controlType == KEY_TYPE_CONTAINER || controlType == KEY_TYPE_CONTAINER_CONTROLLED ||
                            controlType == KEY_TYPE_CONTAINER_OPEN_CLOSE) {
                addControl(controlType, controlKey, containerKey, null);
            }
        }

        /**
         * containerKey names the sub-container; containerNameKeys is stored as KEY_CONTAINER_MAP
         * only when an array is given.
         */
        protected void addControl(int controlType, String controlKey, String containerKey, String... containerNameKeys) {
            if (controlType == KEY_TYPE_CONTAINER || controlType == KEY_TYPE_CONTAINER_CONTROLLED ||
                    controlType == KEY_TYPE_CONTAINER_OPEN_CLOSE) {
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_CONTROL_TYPE, controlType);
                bundle.putString(KEY_CONTROL_KEY, controlKey);
                bundle.putString(KEY_CONTAINER_KEY, containerKey);
                if (containerNameKeys != null)
                    bundle.putStringArray(KEY_CONTAINER_MAP, containerNameKeys);
                controls.add(bundle);
            }
        }

        /**
         * One int parameter serves three types: it is the label text for a switch or a text block
         * and the image resource for an image. Any other type adds nothing.
         */
        protected void addControl(int controlType, String controlKey, int textResource) {
            if (controlType == KEY_TYPE_SWITCH) {
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_CONTROL_TYPE, controlType);
                bundle.putString(KEY_CONTROL_KEY, controlKey);
                bundle.putInt(KEY_TEXTBOX_TEXT, textResource);
                controls.add(bundle);
            }
            if (controlType == KEY_TYPE_IMAGE) {
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_CONTROL_TYPE, controlType);
                bundle.putString(KEY_CONTROL_KEY, controlKey);
                bundle.putInt(KEY_IMAGE_RESOURCE, textResource);
                controls.add(bundle);
            }
            if (controlType == KEY_TYPE_TEXT_BLOCK) {
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_CONTROL_TYPE, controlType);
                bundle.putString(KEY_CONTROL_KEY, controlKey);
                bundle.putInt(KEY_TEXTBOX_TEXT, textResource);
                controls.add(bundle);
            }
        }

        /**
         * Builds a composite control: an outer bundle holding the label, plus one nested bundle
         * for the edittext and one for the spinner.
         */
        protected void addControl(int controlType, String controlKey, int textResource, int inputType, String unitType,
                                  int spinnerList, int secondarySpinnerList, int defaultSelection, boolean modify, String... modifiedControls) {
            if (controlType == KEY_TYPE_EDITTEXT_SPINNER) {
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_CONTROL_TYPE, controlType);
                bundle.putString(KEY_CONTROL_KEY, controlKey);
                bundle.putInt(KEY_TEXTBOX_TEXT, textResource);
                Bundle b1 = new Bundle();
                // When UnitType reports NONE for unitType, the same string is read as a numeric
                // hint resource id, so it must then parse as an integer or parseInt throws. The
                // unit type string is still stored by addEditTextControl below.
                if (UnitType.getUnitString(unitType, null).equals("NONE") )
                    b1.putInt(KEY_EDITTEXT_HINT, Integer.parseInt(unitType));
                // Nested keys are the outer key plus a suffix: for controlKey weight this gives
                // weightKEY_ETS_EDITTEXT_BUNDLE, and the spinner bundle gets
                // weightKEY_ETS_SPINNER_BUNDLE.
                b1.putString(KEY_CONTROL_KEY, controlKey + KEY_ETS_EDITTEXT_BUNDLE);
                addEditTextControl(b1, inputType, textResource, unitType);
                Bundle b2 = new Bundle();
                b2.putString(KEY_CONTROL_KEY, controlKey + KEY_ETS_SPINNER_BUNDLE);
                // A secondary list of 0 means none and leaves the metric key unset.
                if (secondarySpinnerList != 0)
                    b2.putInt(KEY_SPINNER_LIST_ARRAY_METRIC, secondarySpinnerList);
                addSpinnerControl(b2, textResource, spinnerList, defaultSelection, modify, modifiedControls);
                bundle.putBundle(KEY_ETS_EDITTEXT_BUNDLE, b1);
                bundle.putBundle(KEY_ETS_SPINNER_BUNDLE, b2);
                controls.add(bundle);
            }
        }

        /**
         * Shared by the edittext overloads and the nested edittext bundle; it writes into the
         * given bundle instead of creating one.
         */
        protected void addEditTextControl(Bundle bundle, int inputType, int label, String unitType) {
            bundle.putInt(KEY_EDITTEXT_INPUT, inputType);
            if (unitType != null)
                bundle.putString(KEY_EDITTEXT_HINT_UNITTYPE, unitType);
            bundle.putInt(KEY_TEXTBOX_TEXT, label);
        }

        /**
         * Alphabetizing defaults to false here. appendControl can turn it on only for top-level
         * spinner bundles, because it returns early for edittext-spinners.
         */
        protected void addSpinnerControl(Bundle bundle, int label, int spinnerList, int defaultSelection,
                                         boolean modify, String[] modifiedControls) {
            bundle.putInt(KEY_SPINNER_LIST_ARRAY, spinnerList);
            bundle.putInt(KEY_SPINNER_DEFAULT_ENTRY, defaultSelection);
            bundle.putBoolean(KEY_SPINNER_MODIFY_CONTROLS, modify);
            bundle.putBoolean(KEY_SPINNER_ALPHEBETIZE, false);
            if (modifiedControls != null)
                bundle.putStringArray(KEY_SPINNER_MODIFIED_CONTROLS_ARRAY, modifiedControls);
            bundle.putInt(KEY_TEXTBOX_TEXT, label);
        }

        /**
         * Forwards to the list-resource overload below with label 0; other types are dropped.
         */
        protected void addControl(int controlType, String controlKey, int spinnerList, int defaultSelection, boolean modify, String[] modifiedControls) {
            if (controlType == KEY_TYPE_SPINNER_NOLABEL)
                addControl(controlType, controlKey, 0, spinnerList, defaultSelection, modify, modifiedControls);
        }

        /**
         * Entries come as an int array of resource ids, so the list resource passed on to
         * addSpinnerControl is 0.
         */
        protected void addControl(int controlType, String controlKey, int label, int[] spinnerArray, int defaultSelection, boolean modify, String... modifiedControls) {
            if (controlType == KEY_TYPE_SPINNER || controlType == KEY_TYPE_SPINNER_NOLABEL) {
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_CONTROL_TYPE, controlType);
                bundle.putString(KEY_CONTROL_KEY, controlKey);
                bundle.putIntArray(KEY_SPINNER_ENTRIES_ARRAY, spinnerArray);
                addSpinnerControl(bundle, label, 0, defaultSelection, modify, modifiedControls);
                controls.add(bundle);
            }
        }

        /**
         * Entries come as a single list resource id instead of an array.
         */
        protected void addControl(int controlType, String controlKey, int label, int spinnerList, int defaultSelection, boolean modify, String... modifiedControls) {
            if (controlType == KEY_TYPE_SPINNER || controlType == KEY_TYPE_SPINNER_NOLABEL) {
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_CONTROL_TYPE, controlType);
                bundle.putString(KEY_CONTROL_KEY, controlKey);
                addSpinnerControl(bundle, label,spinnerList, defaultSelection, modify, modifiedControls);
                controls.add(bundle);
            }
        }

        public int getCalcBlankAnswer() { return calcBlankAnswer; }

        public ArrayList<Bundle> getControls() { return controls; }

        public ArrayList<Integer> getTags() {
            return tags;
        }

        public String getCalcKey() {
            return calcKey;
        }

        public int getTitle() {
            return calculatorTitle;
        }

        public int getDescription() {
            return calcDescription;
        }


        /**
         * Override this function to compute the calculator's result.  The default returns an empty string.
         *
         * @param mCalcArgs  The bundle holding the calculator's input values.
         * @param context    The context used to resolve resources.
         */
        public String returnCalculation(Bundle mCalcArgs, Context context) {
            return "";
        }


        /**
         * calcDescription stays at its -1 default unless a subclass sets it, so a stored resource
         * id makes this true.
         */
        public boolean hasDescription() {
            return (calcDescription >= 0);
        }
    }

    /**
     * Every top-level control bundle carries both keys: controlFragment dispatches on the type,
     * and appendControl searches by the control key.
     */
    public static final String KEY_CONTROL_TYPE = "KEY_CONTROL_TYPE";
    public static final String KEY_CONTROL_KEY = "KEY_CONTROL_KEY";

    // Key for spinner list array.
    public static final String KEY_SPINNER_LIST_ARRAY = "KEY_SPINNER_LIST_ARRAY";

    // Key for spinner S.I. list array.
    public static final String KEY_SPINNER_LIST_ARRAY_METRIC = "KEY_SPINNER_LIST_ARRAY_METRIC";

    // Key for default spinner entry as an integer index.
    public static final String KEY_SPINNER_DEFAULT_ENTRY = "KEY_SPINNER_DEFAULT_ENTRY";

    // Key for spinner array for a list of resource IDs.
    public static final String KEY_SPINNER_ENTRIES_ARRAY = "KEY_SPINNER_ENTRIES_ARRAY";

    // Key for spinner modify controls.
    public static final String KEY_SPINNER_MODIFY_CONTROLS = "KEY_SPINNER_MODIFY_CONTROLS";

    // Key for whether the spinner list is alphabetized.
    public static final String KEY_SPINNER_ALPHEBETIZE = "_KEY_SPINNER_ALPHEBETIZE";

    // Key for spinner modify controls array.
    public static final String KEY_SPINNER_MODIFIED_CONTROLS_ARRAY = "KEY_SPINNER_MODIFIED_CONTROLS_ARRAY";

    // Key for spinner bundle.
    public static final String KEY_ETS_SPINNER_BUNDLE = "KEY_ETS_SPINNER_BUNDLE";

    // Key for spinner string.
    public static final String KEY_SPINNER_STRING = "_KEY_SPINNER_STRING";

    // Key for edittext bundle.
    public static final String KEY_ETS_EDITTEXT_BUNDLE = "KEY_ETS_EDITTEXT_BUNDLE";

    // Key for edittext hint.
    public static final String KEY_EDITTEXT_HINT = "KEY_EDITTEXT_HINT";

    // Key for edittext hint metric.
    public static final String KEY_EDITTEXT_HINT_METRIC = "KEY_EDITTEXT_HINT_METRIC";

    // Key for edittext hint translations.
    public static final String KEY_EDITTEXT_HINT_TRANSLATIONS = "KEY_EDITTEXT_HINT_TRANSLATIONS";

    // Key for edittext hint unit type.
    public static final String KEY_EDITTEXT_HINT_UNITTYPE = "KEY_EDITTEXT_HINT_UNITTYPE";

    // Key for default switch value.
    public static final String KEY_SWITCH_DEFAULT = "KEY_SWITCH_DEFAULT";

    // Key for the text resource of a control.
    public static final String KEY_TEXTBOX_TEXT = "KEY_TEXTBOX_TEXT";

    // Key for edittext input types.
    public static final String KEY_EDITTEXT_INPUT = "KEY_EDITTEXT_INPUT";
    /**
     * Values stored under KEY_EDITTEXT_INPUT.
     */
    public static final int KEY_EDITTEXT_INPUT_FLOAT = 0;
    public static final int KEY_EDITTEXT_INPUT_INTEGER = 1;

    /**
     * The type of control to display.
     */
    public static final int KEY_TYPE_EDITTEXT = 0;
    public static final int KEY_TYPE_SPINNER = 1;
    public static final int KEY_TYPE_EDITTEXT_SPINNER = 4;
    public static final int KEY_TYPE_CONTAINER = 6;
    public static final int KEY_TYPE_CONTAINER_CONTROLLED = 7;
    public static final int KEY_TYPE_EDITTEXT_NOLABEL = 8;
    public static final int KEY_TYPE_SPINNER_NOLABEL = 9;
    public static final int KEY_TYPE_TEXT_BLOCK = 10;
    public static final int KEY_TYPE_CONTAINER_OPEN_CLOSE = 11;
    public static final int KEY_TYPE_GRID = 12;
    public static final int KEY_TYPE_SWITCH = 13;
    /**
     * The type values are not contiguous; a type number with no constant, such as 2 or 3, makes
     * controlFragment return null.
     */
    public static final int KEY_TYPE_IMAGE = 5;

    /**
     * Stored by the container overloads: the sub-container's key and the optional array of name
     * keys.
     */
    public static final String KEY_CONTAINER_KEY = "KEY_CONTAINER_KEY";
    public static final String KEY_CONTAINER_MAP = "KEY_CONTAINER_MAP";
    public static final String KEY_IMAGE_RESOURCE = "KEY_IMAGE_RESOURCE";
    /**
     * Grid bundle keys; the labels are an int array of resource ids and the hints an optional
     * string array.
     */
    public static final String KEY_GRID_HINTS = "KEY_GRID_HINTS";
    public static final String KEY_GRID_LABELS = "KEY_GRID_LABELS";
    public static final String KEY_GRID_WIDTH = "KEY_GRID_WIDTH";


    /**
     * Returns tags as a list of strings.
     */
    static ArrayList<String> getTags(Context context) {
        // Returns null for a null context, and also when no list is registered or the list is
        // empty.
        if (context == null)
            return null;
        Resources res = context.getResources();
        ArrayList<String> tags = new ArrayList<String>();
        ArrayList<base_Calculator> calcList = getCalculatorList();
        if (calcList != null && calcList.size() > 0) {
            for (base_Calculator calc : calcList) {
                for (Integer resId : calc.getTags()) {
                    // Dedupes on the resolved text, so two resource ids with the same text give
                    // one tag; order follows first appearance across the calculators.
                    String tag = res.getString(resId);
                    if (!tags.contains(tag))
                        tags.add(tag);
                }
            }
        }
        else
            return null;
        return tags;
    }

    /**
     * Returns Keys for all calculators.
     */
    static ArrayList<String> getKeys() {
        // Keys come out in list order with duplicates dropped; returns null for a missing or empty
        // list.
        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<base_Calculator> calcList = getCalculatorList();
        if (calcList != null && calcList.size() > 0) {
            for (base_Calculator calc : calcList) {
                if (!keys.contains(calc.getCalcKey()))
                    keys.add(calc.getCalcKey());
            }
        }
        else
            return null;
        return keys;
    }

    /**
     * Get calculator list from the app interface.
     */
    protected static  ArrayList<base_Calculator> getCalculatorList() {
        // Both this check and getCalcList give null before any app registers.
        if (AppInterface.appCalculators == null)
            return null;
        return AppInterface.getCalcList();

    }

    /**
     * Return a map of calculator keys to calculators.
     */
    static HashMap<String, base_Calculator> getCalculatorMap() {

        ArrayList<base_Calculator> calcList = getCalculatorList();
        if (calcList == null)
            return null;
        // Unlike getKeys, an empty list yields an empty map rather than null; a repeated key keeps
        // the calculator that comes last.
        HashMap<String, base_Calculator> calcMap = new HashMap<String, base_Calculator>();

        for (base_Calculator calc : calcList) {
            calcMap.put(calc.getCalcKey(), calc);
        }
        return calcMap;
    }

    /**
     * b is the control bundle, and c is passed unchanged to each fragment's newInstance. Returns
     * null when b is null, has no type, or has a type with no case here.
     */
    protected static Fragment controlFragment(Bundle b, Bundle c) {
        if (b == null || !b.containsKey(BaseCalculators.KEY_CONTROL_TYPE))
            return null;
        int id = b.getInt(BaseCalculators.KEY_CONTROL_TYPE);
        switch (id) {
            case BaseCalculators.KEY_TYPE_CONTAINER:
                return CalculatorDisplayContainerFragment.newInstance(b, c);
            case BaseCalculators.KEY_TYPE_CONTAINER_CONTROLLED:
                return CalculatorDisplayContainerControlledFragment.newInstance(b, c);
            case BaseCalculators.KEY_TYPE_CONTAINER_OPEN_CLOSE:
                return CalculatorDisplayContainerOpenCloseFragment.newInstance(b, c);
            case BaseCalculators.KEY_TYPE_EDITTEXT:
                return CalculatorDisplayControlEditTextFragment.newInstance(b, c);
            case BaseCalculators.KEY_TYPE_EDITTEXT_NOLABEL:
                return CalculatorDisplayControlEditTextNoLabelFragment.newInstance(b, c);
            case BaseCalculators.KEY_TYPE_EDITTEXT_SPINNER:
                return CalculatorDisplayControlEditTextSpinnerFragment.newInstance(b, c);
            case BaseCalculators.KEY_TYPE_SPINNER:
                return CalculatorDisplayControlSpinnerFragment.newInstance(b, c);
            case BaseCalculators.KEY_TYPE_SPINNER_NOLABEL:
                return CalculatorDisplayControlSpinnerNoLabelFragment.newInstance(b, c);
            case BaseCalculators.KEY_TYPE_IMAGE:
                return CalculatorDisplayControlImageFragment.newInstance(b, c);
            case BaseCalculators.KEY_TYPE_TEXT_BLOCK:
                return CalculatorDisplayControlTextBoxFragment.newInstance(b, c);
            case BaseCalculators.KEY_TYPE_GRID:
                return CalculatorDisplayControlGridFragment.newInstance(b, c);
            case BaseCalculators.KEY_TYPE_SWITCH:
                return CalculatorDisplayControlSwitchFragment.newInstance(b, c);
        }
        return null;
    }
}
