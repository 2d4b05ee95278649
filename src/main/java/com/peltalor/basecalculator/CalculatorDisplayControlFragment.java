/*
 * Base class for calculator input controls. It unpacks the control definition and saved values
 * from the arguments, binds the parent fragment as the provider of six callback interfaces, and
 * runs a per-control context menu that stores a save mode in default SharedPreferences. Subclasses
 * inflate into the shared view field and override the no-op hooks for input, saved state,
 * clearing, hints and preference changes. Preference keys join calcKey, the control key, a suffix
 * constant and the parent's container key, so calcKey must be set before any key is built.
 */
package com.peltalor.basecalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class CalculatorDisplayControlFragment extends Fragment
{
    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    protected Context context;
    public static final String KEY_INPUTBUNDLE = "KEY_INPUTBUNDLE";
    public static final String KEY_SAVEBUNDLE = "KEY_SAVEBUNDLE";
    /**
     * The prefix of every preference and state key. Subclasses fill it from mCallback2.
     */
    String calcKey;

    /**
     * Marks the stored save mode (0, 1 or 2), while KEY_SAVED_VALUE marks the stored text.
     */
    public static final String KEY_CONTROL_SAVE = "KEY_CONTROL_SAVE";
    public static final String KEY_SAVED_VALUE = "KEY_SAVED_VALUE";

    protected View view;
    Bundle controlBundle;
    Bundle savedValues;
    /**
     * Unique per fragment. Context-item selections can reach other fragments too, and
     * onContextItemSelected uses this id to ignore items from other controls' menus.
     */
    private int groupId;

    /**
     * CalculatorDisplayControlFragment callback interface that is implemented by the parent Fragment
     */
    public interface OnControlChanged
    {
        void OnControlChangedListener();  //Makes the parent implement this method
    }

    public interface SetNewHints
    {
        void SetNewHintsListener(String newHint, String[] controlKeys, Integer controlListKey, boolean clearText);  //Makes the parent implement this method
    }

    public interface getCalcKey
    {
        String getCalcKeyListener();
    }

    public interface getSaveValues
    {
        boolean getSaveValuesListener();
    }

    public interface GetContainerKey
    {
        String GetContainerKeyListener();
    }

    public interface GetCalculator
    {
        BaseCalculators.base_Calculator GetCalculatorListener();
    }

    protected OnControlChanged mCallback;
    protected getCalcKey mCallback2;
    protected getSaveValues mCallback3;
    protected SetNewHints mCallback4;
    protected GetContainerKey mCallback5;
    protected GetCalculator mCallback6;

    /**
     * A static two-bundle helper distinct from Fragment.setArguments. Its result is what onCreate
     * reads back.
     */
    protected static Bundle setArguments(Bundle inputBundle, Bundle savedBundle)
    {
        Bundle args = new Bundle();
        args.putBundle(KEY_INPUTBUNDLE, inputBundle);
        args.putBundle(KEY_SAVEBUNDLE, savedBundle);
        return args;
    }

    abstract public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * No-op defaults, so the parent can call these hooks on any control.
     */
    public void getSavedInstanceStateValue(Bundle outState) {}
    public void getInput(Bundle outputBundle) {}
    public void clearValues() {}
    public void SetNewHint(String newHint, String[] controlKeys, Integer controlListKey, boolean clearText) {}
    public void OnSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) { }
    public BaseCalculators.base_Calculator GetCalculator() { return null; }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The empty statement leaves controlBundle and savedValues null when the arguments lack
        // them.
        if ((null == args) || (!args.containsKey(CalculatorDisplayControlFragment.KEY_INPUTBUNDLE)))
            ;
        else
            controlBundle = args.getBundle(CalculatorDisplayControlFragment.KEY_INPUTBUNDLE);
        if ((null == args) || (!args.containsKey(CalculatorDisplayControlFragment.KEY_SAVEBUNDLE)))
            ;
        else
            savedValues = args.getBundle(CalculatorDisplayControlFragment.KEY_SAVEBUNDLE);

        //Unique group ID for this fragment's context menu items
        groupId = View.generateViewId();
    }

    /**
     * A parent missing any of the six interfaces fails at the first cast and raises
     * RuntimeException. With no parent, casting null succeeds and every callback stays null, which
     * the subclasses' null checks allow for.
     */
    @Override
    public void onAttach(Context context)
    {

        super.onAttach(context);
        if (null == context)
            return;
        this.context = context;

        // Verify that the parent fragment implements the callback interfaces
        try
        {
            // Instantiate the OnControlChanged so we can send events to the host
            mCallback = (OnControlChanged) getParentFragment();
            // Instantiate the getCalcKey so we can send events to the host
            mCallback2 = (getCalcKey) getParentFragment();
            // Instantiate the getSaveValues so we can send events to the host
            mCallback3 = (getSaveValues) getParentFragment();
            // Instantiate the SetNewHints so we can send events to the host
            mCallback4 = (SetNewHints) getParentFragment();
            // Instantiate the GetContainerKey so we can send events to the host
            mCallback5 = (GetContainerKey) getParentFragment();
            // Instantiate the GetCalculator so we can send events to the host
            mCallback6 = (GetCalculator) getParentFragment();

        }
        catch (ClassCastException e)
        {
            //Notify that the parent fragment must implement the interfaces
            if (getParentFragment() != null)
                throw new RuntimeException(getParentFragment().toString() + " must implement listeners");
            else
                throw new RuntimeException("getParentFragment null and listeners not implemented");
        }
    }

    /**
     * Dropping the callbacks and the view keeps a detached control from calling its old parent or
     * touching an old layout.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        mCallback = null;
        mCallback2 = null;
        mCallback3 = null;
        mCallback4 = null;
        mCallback5 = null;
        mCallback6 = null;
        context = null;
        view = null;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        view = null;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View menuView, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, menuView, menuInfo);
        final HashMap<String, BaseCalculators.base_Calculator> hashCalculator = BaseCalculators.getCalculatorMap();
        ArrayList<String> keys = BaseCalculators.getKeys();

        // The key is built before the checks, so controlBundle must already be set when the menu
        // opens.
        String key = calcKey + controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY) + KEY_CONTROL_SAVE;
        if (null != mCallback5)
            key += mCallback5.GetContainerKeyListener();

        // With an unknown calcKey no items are added and the menu stays empty.
        if ((null == keys) || (!keys.contains(calcKey)))
            return;

        if (null == hashCalculator)
            return;

        BaseCalculators.base_Calculator calculator = hashCalculator.get(calcKey);

        menu.setHeaderTitle(String.format(getResources().getString(R.string.label_context_title), getResources().getString(calculator.getTitle())));

        String items[] = getResources().getStringArray(R.array.control_label_context_array);
        // Each item's order equals its array index, and that index is the save mode.
        for (int i = 0; i < items.length; i++)
            menu.add(groupId, menuView.getId(), i, items[i]);

        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The default mode 2 checks the third item. The menu array therefore needs at least three
        // entries.
        int selection = 2;
        if ((null != defaultPrefs) && (defaultPrefs.contains(key)))
        {
            selection = defaultPrefs.getInt(key, 2);
        }
        menu.getItem(selection).setCheckable(true);
        menu.getItem(selection).setChecked(true);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        if (item.getGroupId() != groupId)
            return false;

        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String items[] = getResources().getStringArray(R.array.control_label_context_array);

        // The chosen item is matched by title, so its position in the same array gives the mode.
        // Any other title changes nothing but still consumes the event.
        if (item.getTitle().equals(items[0]))
            setControlSave(defaultPrefs, 0);
        else if (item.getTitle().equals(items[1]))
            setControlSave(defaultPrefs, 1);
        else if (item.getTitle().equals(items[2]))
            setControlSave(defaultPrefs, 2);

        return true;
    }

    /**
     * Stores the mode with an asynchronous apply and then shows labels[value] from
     * control_label_toast, so the toast array must also be indexed by mode.
     */
    private void setControlSave(SharedPreferences defaultPrefs, int value)
    {
        String key = calcKey + controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY) + KEY_CONTROL_SAVE;
        if (null != mCallback5)
            key += mCallback5.GetContainerKeyListener();

        SharedPreferences.Editor editor = defaultPrefs.edit();
        try
        {
            editor.putInt(key, value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        editor.apply();

        String labels[] = context.getResources().getStringArray(R.array.control_label_toast);

        Snackbar.make(view, labels[value], Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Returns "" when the control key is absent, and callers treat that as "do not store". Calc
     * "A", control "B" and container "C" give "AB"+KEY_SAVED_VALUE+"C", with the container key
     * after the constant.
     */
    protected String getSaveKey()
    {
        String saveKey = "";

        if (controlBundle.containsKey(BaseCalculators.KEY_CONTROL_KEY))
        {
            saveKey = calcKey + controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY) + KEY_SAVED_VALUE;
            if (null != mCallback5)
                saveKey += mCallback5.GetContainerKeyListener();
        }

        return saveKey;
    }
}
