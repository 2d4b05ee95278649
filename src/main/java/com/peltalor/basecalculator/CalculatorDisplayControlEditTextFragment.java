/*
 * Provides a single-line numeric text box as a calculator input, restores its text, stores the
 * user's edits and reports the value to the parent fragment as a double. onCreateView inflates the
 * layout into the shared view field. onActivityCreated then uses the parent callbacks to build its
 * keys and set the label, hint, input type and starting text, and it attaches the text watcher
 * last. The watcher writes each edit to default SharedPreferences under getSaveKey and notifies
 * the parent. getInput, getSavedInstanceStateValue and clearValues read or reset the same box, and
 * every hint passes through setHintText and translateHint.
 */
package com.peltalor.basecalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

public class CalculatorDisplayControlEditTextFragment extends CalculatorDisplayControlFragment
{
    /**
     * Reacts only in afterTextChanged, and only to edits made in the watched box while that box
     * has focus.
     */
    private class GenericTextWatcher implements TextWatcher
    {
        private View view;
        private GenericTextWatcher(View view)
        {
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            // findViewById on a View also matches the view itself, so with the EditText passed in
            // at construction this resolves to that same box.
            final EditText editText = this.view.findViewById(R.id.editText_control);

            if (getActivity() == null)
                return;

            // Text set while focus is elsewhere is neither saved nor reported, for example a box
            // emptied by SetNewHint or clearValues while another view is focused.
            if ((editText == null) || (getActivity().getCurrentFocus() != editText))
                return;

            final String edtText = editable.toString();

            if (getActivity() != null)
            {
                if (getActivity().getCurrentFocus() != null)
                {
                    if (getActivity().getCurrentFocus() != this.view)
                        return;
                }
            }

            final String saveKey = getSaveKey();
            // An empty key means the control bundle has no control key, so nothing is stored, but
            // the parent is still told that the control changed.
            if (!saveKey.equals(""))
            {
                SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                Favorites.saveStringValue(defaultPrefs, saveKey, edtText);
            }
            if (mCallback != null)
                mCallback.OnControlChangedListener();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }
    }

    /**
     * Packs the control definition and the saved-values bundle into the arguments, and the base
     * onCreate unpacks them into controlBundle and savedValues.
     */
    public static CalculatorDisplayControlFragment newInstance(Bundle inputBundle, Bundle savedBundle)
    {
        CalculatorDisplayControlEditTextFragment newFragment = new CalculatorDisplayControlEditTextFragment();
        newFragment.setArguments(setArguments(inputBundle, savedBundle));

        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_calculator_display_control_edittext, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (null == mCallback2)
            return;
        // Every key built below starts with calcKey, so setup stops here when there is no parent
        // callback or no key, and the box keeps its layout defaults.
        calcKey = mCallback2.getCalcKeyListener();
        if ((null == view) || (null == controlBundle) || (null == calcKey))
            return;

        // The instance-state key is calc key, then control key, then the optional container key,
        // e.g. "A"+"B"+"C" gives "ABC". getSavedInstanceStateValue writes under the same key.
        String key = calcKey + controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY);
        if (null != mCallback5)
            key += mCallback5.GetContainerKeyListener();

        String seValue = null;
        if ((null != savedValues) && (savedValues.containsKey(key)))
            seValue = savedValues.getString(key);

        TextView textview = view.findViewById(R.id.edittext_label);

        if (null != textview)
        {
            // KEY_TEXTBOX_TEXT holds a string resource id, which setText(int) resolves.
            textview.setText(controlBundle.getInt(BaseCalculators.KEY_TEXTBOX_TEXT));
            // A long press on the label opens the save-mode menu built in the base class.
            registerForContextMenu(textview);
        }

        EditText edittext = view.findViewById(R.id.editText_control);
        if(edittext == null)
            return;

        // A hint parked by SetNewHint before controlBundle existed applies when it named no
        // controls or named this control's key. Otherwise setHintText(null) picks the default hint
        // from the bundle.
        if ((null != savedHint) && ((!savedHint.containsKey("controlKeys")) || (Arrays.asList(savedHint.getStringArray("controlKeys")).contains(controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY, "")))))
        {
            if (null != savedHint)
                setHintText(savedHint.getString("newHint", ""), context);
        }
        else
            setHintText(null, context);

        edittext.setMaxLines(1);

        String contKey = calcKey + controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY, "") + KEY_CONTROL_SAVE;
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        if (null != mCallback5)
            contKey += mCallback5.GetContainerKeyListener();
        // The save mode defaults to 2 when no value is stored. Modes 0 to 2 match the three
        // context-menu entries written by setControlSave.
        int controlSave = defaultPrefs.getInt(contKey, 2);

        final String saveKey = getSaveKey();

        // Instance-state text wins. Otherwise mode 2 restores the stored text only if the parent's
        // getSaveValues answers true, mode 0 restores it whenever a save key exists, and mode 1
        // never restores it.
        if (null != seValue)
            edittext.setText(seValue);
        else if (((controlSave == 2) && (null != mCallback3) && (mCallback3.getSaveValuesListener())) || ((controlSave == 0) & (!saveKey.equals(""))))
            edittext.setText(Favorites.getStringValue(defaultPrefs, saveKey));

        // Float allows digits with a decimal point and integer allows digits only. Any other value
        // keeps the layout's input type.
        switch(controlBundle.getInt(BaseCalculators.KEY_EDITTEXT_INPUT))
        {
            case BaseCalculators.KEY_EDITTEXT_INPUT_FLOAT: edittext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); break;
            case BaseCalculators.KEY_EDITTEXT_INPUT_INTEGER: edittext.setInputType(InputType.TYPE_CLASS_NUMBER); break;
            default: break;
        }

        edittext.clearFocus();
        // The watcher is added only after the starting text is set, so the restore neither writes
        // preferences nor notifies the parent.
        edittext.addTextChangedListener(new GenericTextWatcher(edittext));
    }

    /**
     * Stores under control key plus container key, without calcKey. Empty or non-numeric text such
     * as "1.2.3" makes parseDouble throw, and any exception stores 0.
     */
    @Override
    public void getInput(Bundle outputBundle)
    {
        if ((null == controlBundle) || (null == outputBundle))
            return;

        String key = controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY);
        if (null != mCallback5)
            key += mCallback5.GetContainerKeyListener();

        try
        {
            EditText edittext = view.findViewById(R.id.editText_control);
            outputBundle.putDouble(key, Double.parseDouble((null == edittext) ? "" : edittext.getText().toString()));
        }
        catch (Exception e)
        {
            outputBundle.putDouble(key, 0);
        }
    }

    /**
     * Leaves the box as it is when the save mode is 0. Otherwise it empties the box and blanks the
     * stored text under the same key that getSaveKey builds.
     */
    @Override
    public void clearValues()
    {
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String key = calcKey + controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY) + KEY_CONTROL_SAVE;
        if (null != mCallback5)
            key += mCallback5.GetContainerKeyListener();

        // An absent entry counts as the default mode 2 and does not block clearing.
        if ((null != defaultPrefs) && (defaultPrefs.contains(key)))
        {
            int result = defaultPrefs.getInt(key, 2);
            if (result == 0)
                return;
        }

        EditText edittext = view.findViewById(R.id.editText_control);

        if(edittext == null)
            return;

        edittext.setText("");

        if ((null != defaultPrefs) && (controlBundle.containsKey((BaseCalculators.KEY_CONTROL_KEY))))
        {
            key = calcKey + controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY) + KEY_SAVED_VALUE;
            if (null != mCallback5)
                key += mCallback5.GetContainerKeyListener();
            Favorites.saveStringValue(defaultPrefs, key, "");
        }
    }

    /**
     * Writes the box text under the key onActivityCreated looks up in savedValues, so the text
     * survives fragment recreation. Any exception stores an empty string.
     */
    @Override
    public void getSavedInstanceStateValue(Bundle outState)
    {
        if (null == view)
            return;

        String key = calcKey + controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY);
        if (null != mCallback5)
            key += mCallback5.GetContainerKeyListener();

        try
        {
            EditText edittext = view.findViewById(R.id.editText_control);

            if (null == edittext)
                return;

            outState.putString(key, edittext.getText().toString());
        }
        catch (Exception e)
        {
            outState.putString(key, "");
        }
    }

    /**
     * Holds a hint request that arrived before controlBundle was set, and onActivityCreated reads
     * it.
     */
    private Bundle savedHint;

    /**
     * Applies only when controlKeys contains this control's key. clearText then also empties the
     * box.
     */
    @Override
    public void SetNewHint(String newHint, String[] controlKeys, Integer controlListKey, boolean clearText)
    {
        if (null == controlBundle)
        {
            savedHint = new Bundle();
            savedHint.putString("newHint", newHint);
            savedHint.putStringArray("controlKeys", controlKeys);
            savedHint.putBoolean("clearText", clearText);
            return;
        }

        if (view == null)
            return;

        if (!Arrays.asList(controlKeys).contains(controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY, "")))
            return;

        final EditText editText = view.findViewById(R.id.editText_control);

        if(editText == null)
            return;

        setHintText(newHint, context);

        if (clearText)
            editText.setText("");
    }

    /**
     * When "unit_preference" changes, a control with a unit-type hint rebuilds its hint from
     * UnitType. The value "UNIT_NONE" leaves the hint as it is.
     */
    @Override
    public void OnSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        if ((view == null) || (context == null) || (null == controlBundle) || (!controlBundle.containsKey(BaseCalculators.KEY_EDITTEXT_HINT_UNITTYPE)))
            return;

        if (key.equals("unit_preference"))
        {
            final EditText editText = view.findViewById(R.id.editText_control);

            if(editText == null)
                return;

            String result = controlBundle.getString(BaseCalculators.KEY_EDITTEXT_HINT_UNITTYPE);
            if (null != result)
            {
                if (!result.equals("UNIT_NONE"))
                    setHintText(UnitType.getUnitString(controlBundle.getString(BaseCalculators.KEY_EDITTEXT_HINT_UNITTYPE), context), context);
            }
        }
    }

    /**
     * With a null hint, a default is chosen in this order. If a metric hint id exists,
     * UnitType.isMetric picks the metric or the plain id, and an id of 0 means no hint. Failing
     * that, the plain hint resource is used, and failing that, the unit string.
     */
    protected void setHintText(String newHint, @NonNull Context context)
    {
        if (null == controlBundle)
            return;

        if (null == newHint)
        {
            if (controlBundle.containsKey(BaseCalculators.KEY_EDITTEXT_HINT_METRIC))
            {
                int resID = UnitType.isMetric(context) ? controlBundle.getInt(BaseCalculators.KEY_EDITTEXT_HINT_METRIC, 0)
                                                       : controlBundle.getInt(BaseCalculators.KEY_EDITTEXT_HINT, 0);
                if (resID != 0)
                    newHint = context.getResources().getString(resID);
            }
            else if (controlBundle.containsKey(BaseCalculators.KEY_EDITTEXT_HINT))
            {
                newHint = context.getResources().getString(controlBundle.getInt(BaseCalculators.KEY_EDITTEXT_HINT));
            }
            else if (controlBundle.containsKey(BaseCalculators.KEY_EDITTEXT_HINT_UNITTYPE))
            {
                newHint = UnitType.getUnitString(controlBundle.getString(BaseCalculators.KEY_EDITTEXT_HINT_UNITTYPE), context);
            }
        }

        if (newHint == null)
            return;

        newHint = translateHint(newHint);

        TextInputLayout textInputLayout = view.findViewById(R.id.input_layout_editText_control);

        if (null != textInputLayout)
        {
            // Setting the hint on the TextInputLayout lets it float as a label, and returning here
            // keeps it from also being set on the EditText.
            textInputLayout.setHint(newHint);
            return;
        }

        EditText editText = view.findViewById(R.id.editText_control);
        if (null != editText)
            editText.setHint(newHint);
    }

    // Translations are stored as pairs: source string id followed by replacement string id
    private String translateHint(String hint)
    {
        // Uses the first pair whose source string equals the hint exactly, checking indexes 0, 2,
        // 4 and so on. For ids {a,b,c,d}, a hint equal to string c becomes string d, and an
        // unmatched hint is returned unchanged.
        if ((null == controlBundle) || (!controlBundle.containsKey(BaseCalculators.KEY_EDITTEXT_HINT_TRANSLATIONS)))
            return hint;

        Resources resources = context.getResources();
        int[] translations = controlBundle.getIntArray(BaseCalculators.KEY_EDITTEXT_HINT_TRANSLATIONS);

        for (int i = 0; i < translations.length; i += 2)
        {
            if (hint.equals(resources.getString(translations[i])))
            {
                return resources.getString(translations[i+1]);
            }
        }
        return hint;
    }
}
