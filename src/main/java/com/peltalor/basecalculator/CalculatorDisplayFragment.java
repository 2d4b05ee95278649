package com.peltalor.basecalculator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class CalculatorDisplayFragment extends Fragment
        implements CalculatorDisplayControlFragment.OnControlChanged,
        CalculatorDisplayControlFragment.getCalcKey,
        CalculatorDisplayControlFragment.getSaveValues,
        CalculatorDisplayControlFragment.SetNewHints,
        CalculatorDisplayControlFragment.GetContainerKey,
        CalculatorDisplayControlFragment.GetCalculator
{
    public static final String CALCKEY = "calcKey";
    public static final String KEY_CALCKEY = "KEY_CALCKEY";
    public static final String KEY_CONTEXT_MENU_SAVE = "KEY_CONTEXT_MENU_SAVE";

    private final String ANSWER_STRING = "ANSWER_STRING";
    private final String ANSWER_VISIBILITY = "ANSWER_VISIBILITY";
    private static final String KEY_CONTROL_VALUES = "KEY_CONTROL_VALUES";

    protected Context context;
    protected getCalcKey mCallback;
    protected View view;
    protected String calcKey;
    protected boolean save_values;
    protected BaseCalculators.base_Calculator calculator;

    SharedPreferences.OnSharedPreferenceChangeListener listener;

    /**
     * Create a new display fragment, passing the bundle as its arguments
     * @param bundle arguments, may be null
     * @return new fragment
     */
    public static CalculatorDisplayFragment newInstance (Bundle bundle)
    {
        CalculatorDisplayFragment fragment = new CalculatorDisplayFragment();
        // With no bundle the arguments stay unset, so onActivityCreated falls back to asking the
        // host for calcKey.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Inflate display layout, which is the same for all calculators
     * Will include the controls for the particular calculator
     * @param inflater standard
     * @param container std
     * @param savedInstanceState std
     * @return Display layout, with Controls included
     */
    @Override
    public View onCreateView (@Nullable LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState)
    {
        // With no inflater no view is created, and the fragment has no UI.
        if (inflater != null) {
            view = inflater.inflate(R.layout.fragment_calculator_display,
                    container,
                    false);
            ImageButton descriptionButton =
                    (ImageButton) view.findViewById(R.id.description_button);
            if (descriptionButton != null){
                descriptionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View view) {
                        showDescription(view);
                    }
                });
            }
            return view;
        }
        return null;
    }

    /**
     * Called when fragment is attached to the activity.  Want to get context for
     * use in interface calls and Settings
     *
     * @param context Context of Host activity
     */
    @Override
    public void onAttach (Context context)
    {
        super.onAttach(context);
        this.context = context;

        try {
            // The host activity must implement getCalcKey. Otherwise attaching fails with a
            // ClassCastException.
            mCallback = (CalculatorDisplayFragment.getCalcKey) this.context;
        } catch (ClassCastException e) {
            throw new ClassCastException(this.context.toString() +
                    " must implement OnListSelectedListener");
        }
    }

    /**
     * Fire up calculator by drawing controls and putting in calcKey
     * @param savedInstanceState std
     */
    @Override
    public void onActivityCreated (Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        //
        // Get string indicating which calculator to use:
        //  - calcKey from arguments if no saved bundle input
        //  - calcKey from the saved bundle from instance state, if present
        //  - calcKey from the initial creation(click) if no saved bundle from instance
        //
        Bundle defaultValues = savedInstanceState;
        // Saved instance state wins over arguments. The host callback is asked only when neither
        // exists.
        if ((savedInstanceState == null)&&(getArguments() != null))
        {
            defaultValues = getArguments();
            calcKey = defaultValues.getString(KEY_CALCKEY,null);
        }
        else if (savedInstanceState != null) {
            defaultValues = savedInstanceState;  // will contain calcKey
            calcKey = defaultValues.getString(KEY_CALCKEY,null);
        }
        else if (mCallback != null)
        {
            calcKey = mCallback.getCalcKeyListener ();
            // With the key from the host there are no default values, so the answer is not
            // restored and the controls start empty.
            defaultValues =  null;
        }

        //
        // Change the Text/Visibility for the Answer Area as necessary
        //  - Used for retaining the setup
        //
        TextView textView = view.findViewById(R.id.textViewAnswer);
        if (textView != null)
        {
            // The answer is restored only when the bundle carries both answer keys and its calcKey
            // equals the one now in use. This stops one calculator's answer from showing on
            // another.
            if ((defaultValues != null)&&(calcKey != null)&&
                    (defaultValues.containsKey (KEY_CALCKEY))&&
                    (defaultValues.getString(KEY_CALCKEY,"")
                            .equals (calcKey))&&
                    (defaultValues.containsKey (ANSWER_STRING)) &&
                    (defaultValues.containsKey (ANSWER_VISIBILITY)))
            {
                textView.setText(defaultValues.getString(ANSWER_STRING));
                textView.setVisibility(defaultValues.getInt(ANSWER_VISIBILITY));
            }
        }

        // Get the calculator given the key
        if (calcKey != null)
        {
            HashMap<String,BaseCalculators.base_Calculator> calculatorMap =
                    BaseCalculators.getCalculatorMap();
            if (calculatorMap != null) calculator = calculatorMap.get(calcKey);
        }
        // An unknown or missing calcKey leaves calculator null. In that case no controls are added
        // and the action buttons are hidden.
        if (calculator != null) {

            // Add the controls from the calculator to the view
            CreateCalculator(defaultValues);
        }
        else //  Invalid calculator key causes invalid calculator, so no fields to display
        {
            // Since there is no real calculator, don't show the navigation buttons
            Button calculateButton = view.findViewById(R.id.calculate_button);
            if (calculateButton != null) {
                calculateButton.setVisibility(View.INVISIBLE);
                ImageButton descriptionButton = view.findViewById(R.id.description_button);
                descriptionButton.setVisibility(View.INVISIBLE);
                descriptionButton.setFocusable(false);
            }
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        context = null;
    }

    /**
     * Register for preference changes and create the context menu group id
     * @param savedInstanceState std
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);

        // Respond to preference changes
        //
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        // The listener is held in a field because SharedPreferences keeps registered listeners
        // only weakly. Without the field it could be collected and stop firing.
        listener = new SharedPreferences.OnSharedPreferenceChangeListener()
        {
            @Override
            public void onSharedPreferenceChanged (SharedPreferences prefs,
                                                   String key)
            {
                // save_values is refreshed before the change is forwarded, so the container
                // already sees the new value.
                setSavedValue (prefs);
                SharedPreferenceChanged (prefs,key);
            }
        };

        //
        // generate new group_id for the context menus
        //
        groupId = View.generateViewId ();

        sharedPreferences.registerOnSharedPreferenceChangeListener (listener);
        setSavedValue (sharedPreferences);
    }

    private void setSavedValue (SharedPreferences sharedPreferences)
    {
        save_values = sharedPreferences.getBoolean(
                "save_default_preference", false);
    }

    /**
     * Called when shared Preferences are changing.
     * <p>
     * All pertinent preference changes are passed to the contained
     * calculator display fragment.
     *
     * @param p_preferences std
     * @param p_key std
     */
    private void SharedPreferenceChanged (SharedPreferences p_preferences,
                                          String p_key)
    {
        if ( calculatorFragment != null )
        {
            calculatorFragment.OnSharedPreferenceChanged(p_preferences,
                    p_key);
        }
    }

    public void clickCalculate ()
    {
        // hide keyboard
        HideSoftKeyboard.hideSoftKeyboard(view);

        // ask the calculator fragment for all the inputs
        //
        Bundle bundle = new Bundle();
        // When no container exists the bundle stays empty, and the calculator is asked to compute
        // from no inputs.
        if ( calculatorFragment != null ) calculatorFragment.getInput(bundle);

        // ask the calculator object based on calcKey for the answer
        //
        String answer = calculator.returnCalculation(bundle,context);

        // Display answer if necessary
        //
        TextView textView = view.findViewById(R.id.textViewAnswer);
        if (textView != null) {
            // An empty answer hides the answer area instead of showing blank text.
            if (answer.equals(""))
            {
                textView.setVisibility(View.INVISIBLE);
            }
            else
            {
                textView.setText(answer);
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void clickClear ()
    {
        // hide keyboard
        HideSoftKeyboard.hideSoftKeyboard(view);

        // Ask for confirmation depending on the saved clear mode and preferences
        String menu_index_string = calcKey + KEY_CONTEXT_MENU_SAVE;
        int clear_mode = 2;  // default value
        final SharedPreferences sharedPreferences = PreferenceManager.
                                getDefaultSharedPreferences(getActivity());

        if (sharedPreferences != null) {
            if (sharedPreferences.contains(menu_index_string)) {
                clear_mode = sharedPreferences.getInt(menu_index_string, clear_mode);
            }
        }

        // The clear mode decides whether to confirm. 0 always asks, 1 never asks, and 2 (the
        // default) asks only when "confirm_clear_preference" is true. For example, mode 2 with the
        // preference set shows the dialog, while mode 1 clears at once whatever the preference
        // says.
        if ((sharedPreferences != null)&&
            ((clear_mode == 0)||
                    (sharedPreferences.getBoolean
                            ("confirm_clear_preference", false)))&&
                    (clear_mode != 1))
        {
            //
            // Build dialog to confirm that Clear should happen
            //
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.confirm_clear_title);
            builder.setPositiveButton(R.string.confirm_clear_positive,
                    new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            clearAllValues ();
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton(R.string.confirm_clear_negative, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.dismiss();
                }
            });
            // Create the AlertDialog object and show it
            builder.create().show();
        }
        else
        {
            clearAllValues ();
        }
    }

    /**
     * Clears input values and output value, if called from a button
     */
    public void clearAllValues ()
    {
        if ( calculatorFragment != null ) calculatorFragment.clearValues();
        clearAnswer ();
    }

    /**
     * Sets the output value to Blank string, or text defined in the calculator.
     */
    public void clearAnswer ()
    {
        // This does nothing until the view, the calculator and the context are all present, for
        // example before onActivityCreated or after onDestroyView.
        if ((view != null) &&
            (calculator != null)&&
                (context != null))
        {
            TextView textView = view.findViewById(R.id.textViewAnswer);
            if (textView == null) return;
            String value;
            // A blank-answer value of 0 means the calculator has no placeholder text, so the
            // answer area is hidden. Any other value is used as a string resource id and shown.
            if (calculator.getCalcBlankAnswer () == 0) {
                value = "";
                textView.setVisibility(View.INVISIBLE);
            }
            else
            {
                Resources resources = context.getResources();
                if (resources == null) return;
                value = resources.
                        getString(calculator.getCalcBlankAnswer());
                textView.setVisibility(View.VISIBLE);
            }
            textView.setText(value);
        }
    }

    /**
     * Called when the calcKey string is set to a specific calculator.
     *
     * Uses a HashMap and a string of the calcKey to obtain the calculator.
     *
     * @param p_calcKey key into the HashMap for the calculator
     */
    public void setCalcKey (String p_calcKey)
    {
        calcKey = p_calcKey;
        HashMap<String,BaseCalculators.base_Calculator> calculatorMap =
                BaseCalculators.getCalculatorMap();
        // A key not found in the map clears calculator, so a stale calculator is never kept under
        // a new key.
        if ((calculatorMap != null) && (calculatorMap.containsKey(calcKey))) {
            calculator = calculatorMap.get(calcKey);
        } else
            calculator = null;
    }

    private CalculatorDisplayContainerFragment calculatorFragment;

    /**
     * Inflate a container for all the contained elements, using the layout
     * to set the location of each element.  Also, pass in the set of
     * controls obtained from the base-calculator for this particular calculator
     * to the contained fragment.
     * <p>
     * For the case of a saved bundle, the bundle will also be passed in.  The
     * bundle contains the same data that would be obtained from interrogating
     * the controls. .
     * <p>
     * The contained fragment will itself interrogate its container in order to
     * set up the calculator controls.
     *
     * @param savedInstanceState - The bundle to be passed in
     */
    public void CreateCalculator (Bundle savedInstanceState)
    {
        // Display fragment demands that there is at least one control, so
        // check for one:
        //
        if ((view == null)||(calculator == null)) return;
        // The container fragment needs at least one control, so a calculator with no controls
        // leaves the display unset.
        if (calculator.getControls ().size () < 1) return;

        // Put in the Calculator Title
        //
        TextView title_view =
                view.findViewById(R.id.calculator_display_title);
        if (title_view != null)
            title_view.setText(calculator.getTitle());

        // Create new instance of container holding all the controls
        //
        calculatorFragment =
                CalculatorDisplayContainerFragment.newInstance (null,
                        savedInstanceState);

        // Remove all previously added fragments if necessary
        //
        FragmentManager calculatorDisplayManager = getChildFragmentManager();
        // The child fragment manager can still hold an earlier container, for example one it
        // restored itself after a configuration change. All of them are removed so only the new
        // container is shown.
        List<Fragment> listFragments = calculatorDisplayManager.getFragments();

        if (listFragments.size() > 0)
        {
            for (Fragment fragment : listFragments)
            {
                FragmentTransaction transaction =
                        calculatorDisplayManager.beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        }

        // Now add in the new fragment
        //
        FragmentTransaction transaction =
                calculatorDisplayManager.beginTransaction();
        transaction.add (view.findViewById (
                R.id.calculatorContainer).getId (), calculatorFragment);
        transaction.commit ();

        // Obtain the Calculate button and assign a listener to it
        //
        Button calculateButton =
                view.findViewById(R.id.calculate_button);
        if (calculateButton != null) {
            calculateButton.setVisibility(View.VISIBLE);
            calculateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickCalculate();
                }
            });
        }

        // Now hook up the Clear button and its long click
        Button clearButton = view.findViewById(R.id.clear_button);
        if (clearButton != null)
        {
            clearButton.setVisibility (View.VISIBLE);
            clearButton.setOnClickListener (new View.OnClickListener ()
            {
                @Override
                public void onClick (View view)
                {
                    clickClear ();
                }
            });
            // A long press on Clear opens the context menu for choosing the clear mode.
            registerForContextMenu (clearButton);
        }

        setupDescription ();

        // Clear the answer if we need to
        //
        if (savedInstanceState == null)
        {
            clearAnswer();
        }
    }

    private int groupId;  // the group_ID for the Context Menu

    /**
     * Helper method to make the calculator description be visible only when there is
     * a description for the specific calculator.
     */
    private void setupDescription ()
    {
        ImageButton descriptionButton =
                (ImageButton) view.findViewById(R.id.description_button);
        ConstraintLayout constraintLayout =
                (ConstraintLayout) view.findViewById(R.id.calculator_layout);
        if ((descriptionButton != null)&&
            (constraintLayout != null))
        {
            ConstraintSet constraintSet = new ConstraintSet();
            // The ConstraintSet starts as a copy of the current layout, so only the title's end
            // constraint changes when it is applied.
            constraintSet.clone(constraintLayout);
            // When there is a description, the title ends at the description button. Otherwise the
            // title stretches to the parent's end and uses the button's space.
            if (calculator.hasDescription()) {
                constraintSet.connect (R.id.calculator_display_title,
                        ConstraintSet.END,
                        R.id.description_button,
                        ConstraintSet.START);
            }
            else
            {
                constraintSet.connect (R.id.calculator_display_title,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END);
            }
            constraintSet.applyTo (constraintLayout);
            if (calculator.hasDescription())
            {
                descriptionButton.setVisibility(View.VISIBLE);
                descriptionButton.setFocusable(true);
            }
            else
            {
                descriptionButton.setVisibility(View.INVISIBLE);
                descriptionButton.setFocusable(false);
            }
            descriptionButton.clearFocus();
        }
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        view = null;
        calculator = null;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(listener);
        listener = null;
        mCallback = null;
        calculatorFragment = null;
    }

    /**
     * Called to save all fields: the answer area, the calcKey and the
     * values of the controls in the view.
     * @param outState Bundle of important output
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Remember stuff - at least calcKey, even while the view is away
        //
        outState.putString(KEY_CALCKEY,calcKey);

        if (view == null) return;

        //
        // Save the answer string and the visibility
        //
        TextView textView = view.findViewById(R.id.textViewAnswer);
        if (textView != null)
        {
            outState.putString(ANSWER_STRING, textView.getText().toString());
            // The raw visibility constant is saved and later passed straight back to setVisibility
            // on restore.
            outState.putInt(ANSWER_VISIBILITY, textView.getVisibility());
        }

        Bundle controlValues = new Bundle();
        if ( calculatorFragment != null )
        {
            calculatorFragment.getSavedInstanceStateValue(controlValues);
        }
        // Control values are nested under their own key, apart from the answer and calcKey
        // entries.
        outState.putBundle(KEY_CONTROL_VALUES,controlValues);
    }

    /**
     * Called when, if defined, the Calculator Description button is clicked.
     * <p>
     * Hide keyboard and then delegate the description effort to a non-UI class
     *
     * @param view clicked view
     */
    public void showDescription (View view)
    {
        // Hide keyboard
        HideSoftKeyboard.hideSoftKeyboard (this.view);

        // Delegate to non-UI class
        ShowDescription.displayCalculatorDescription (calcKey, getActivity ());
    }

    @Override
    public void onCreateContextMenu (ContextMenu menu,
                                     View v,
                                     ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu (menu, v, menuInfo);

        if ((menu == null)||(view == null)||(calcKey == null)) return;

        HashMap<String,BaseCalculators.base_Calculator> calculatorMap =
                BaseCalculators.getCalculatorMap();

        if ((calculatorMap == null) ||
            (BaseCalculators.getKeys() == null))
        {
            return;
        }
        String menu_index_string = calcKey + KEY_CONTEXT_MENU_SAVE;

        // Only calculators listed in BaseCalculators.getKeys() get the Clear context menu.
        if (!BaseCalculators.getKeys().contains(calcKey)) return;

        BaseCalculators.base_Calculator calculator = calculatorMap.get(calcKey);

        menu.setHeaderTitle(String.format(
                getResources().getString(R.string.confirm_clear_context_title),
                getResources().getString(calculator.getTitle())));
        String[] array = getResources().getStringArray(
                R.array.clear_button_context_array);

        for (int i = 0; i < array.length; i++)
        {
            // Every item gets the same item id, the Clear button's view id, so
            // onContextItemSelected tells them apart by title. The position i is also the clear
            // mode value 0, 1 or 2 that the item stands for.
            menu.add(groupId, v.getId(), i, array[i]);
        }
        // Check the item matching the saved clear mode
        int clear_mode = 2;
        final SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(getActivity());
        if (sharedPreferences != null)
        {
            if (sharedPreferences.contains(menu_index_string))
                clear_mode = sharedPreferences.getInt(menu_index_string,
                        clear_mode);
        }
        // The stored clear mode is used as a menu position. It must be 0 to 2, and
        // clear_button_context_array must hold at least three entries, or getItem fails.
        menu.getItem(clear_mode).setCheckable(true);
        menu.getItem(clear_mode).setChecked(true);
    }

    /**
     * When a context menu item is selected, remember it
     *
     * @param item MenuItem
     * @return if item handled here, then true, else false
     */
    @Override
    public boolean onContextItemSelected (MenuItem item)
    {
        // Context item selections are offered to every fragment in turn, so items whose group is
        // not this fragment's own groupId return false and are left for other handlers.
        if ((item == null)||(item.getGroupId() != groupId)) return false;

            SharedPreferences sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(getActivity());
            String[] items_array = getResources().getStringArray(
                    R.array.clear_button_context_array);
            // The selected title is mapped back to its position in clear_button_context_array, and
            // that position is what gets stored. A title that matches none of the first three
            // entries still returns true but stores nothing.
            if (item.getTitle ().equals(items_array[0])) {
                setClearSave (sharedPreferences, 0);
            } else if (item.getTitle ().equals(items_array[1])) {
                setClearSave (sharedPreferences, 1);
            } else if (item.getTitle ().equals(items_array[2])) {
                setClearSave (sharedPreferences, 2);
            }
        return true;
    }

    /**
     * Save the menu selection for the Clear context menu.
     *
     * @param sharedPreferences preferences to store the choice in
     * @param value identifies the choice in the Menu
     */
    private void setClearSave (SharedPreferences sharedPreferences,
                               int value)
    {
        String menu_index_string = calcKey + KEY_CONTEXT_MENU_SAVE;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            editor.putInt(menu_index_string, value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        editor.apply();
        // The same value 0 to 2 indexes clear_confirm_toast, so that array must line up with
        // clear_button_context_array.
        Snackbar.make (view,
                       context.getResources().getStringArray(
                                           R.array.clear_confirm_toast)[value],
                       Snackbar.LENGTH_SHORT).show();
    }

    public String getCalcKeyListener ()
    {
        return calcKey;
    }

    public boolean getSaveValuesListener ()
    {
        return save_values;
    }

    /**
     * An interface that the host of the CalculatorDisplayFragment must
     * implement, so that this fragment can get the calcKey.
     */
    public interface getCalcKey
    {
        public String getCalcKeyListener ();
    }

    public interface GetCalculator
    {
        BaseCalculators.base_Calculator GetCalculatorListener ();
    }

    /**
     * Method call issued by the contained CalculatorDisplayContainerFragment
     * when a control changes; clears the answer.
     */
    public void OnControlChangedListener()
    {
        // Any control change clears the answer, so it never shows a result for inputs that have
        // since been edited.
        clearAnswer ();
    }

    /**
     * Delegate to the display container
     *
     * @param newHint the new hint text
     * @param controlKeys keys of the controls that take the hint
     * @param controlListKey position of the selected list entry
     * @param clearText true if the controls' text is cleared
     */
    public void SetNewHintsListener (String newHint, String[] controlKeys,
                                     Integer controlListKey, boolean clearText)
    {
        // Hints are dropped when no container has been created yet.
        if ( calculatorFragment != null )
            calculatorFragment.SetNewHint(
                        newHint,
                        controlKeys,
                        controlListKey,
                        clearText);
    }

    @Override
    public BaseCalculators.base_Calculator GetCalculatorListener()
    {
        return null;
    }

    @Override
    public String GetContainerKeyListener()
    {
        return "";
    }
}
