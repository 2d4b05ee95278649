package com.peltalor.basecalculator;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Drop-down control. Its selection is restored from instance state first, then the saved favorite,
 * then KEY_SPINNER_DEFAULT_ENTRY.
 */
public class CalculatorDisplayControlSpinnerFragment extends CalculatorDisplayControlFragment {
    public static CalculatorDisplayControlFragment newInstance(Bundle args, Bundle savedValues) {
        CalculatorDisplayControlSpinnerFragment fragment = new CalculatorDisplayControlSpinnerFragment();

        Bundle bundle = CalculatorDisplayControlFragment.setArguments( args, savedValues );
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Retrieve the layout file for this fragment.
        view = inflater.inflate(R.layout.fragment_calculator_display_control_spinner, container, false);

        //Return the view object for this fragment
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if ( mCallback2 == null || controlBundle == null ) { return; }
        calcKey = mCallback2.getCalcKeyListener();

        //Determine the key that will get us saved state data.
        String keyId = calcKey;
        if ( controlBundle != null ) {
            // The instance-state key is calcKey + KEY_CONTROL_KEY + container key, e.g. "calc" +
            // "rate" + "2" gives "calcrate2". getSavedInstanceStateValue builds the same key, so
            // both must change together.
            keyId += controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY);
        }

        //Include the container ID.
        if ( mCallback5 != null ) {
            keyId += mCallback5.GetContainerKeyListener();
        }

        //Attempt to get saved state.
        int selected = -1;
        // -1 means no saved instance state.
        if ( savedValues != null && savedValues.containsKey(keyId) ) {
            selected = savedValues.getInt(keyId);
        }

        //Set the label for this spinner
        TextView spinnerLabel = view.findViewById(R.id.spinner_label);
        if ( spinnerLabel != null ) {
            spinnerLabel.setText(controlBundle.getInt(BaseCalculators.KEY_TEXTBOX_TEXT));
            registerForContextMenu(spinnerLabel);
        }

        //Get control reference
        final Spinner spinner = (Spinner) view.findViewById(R.id.spinner_control);
        if ( spinner == null ) {
            return;
        }

        //Get the list array
        String [] list = getListArray();

        //Sanity check.
        if ( list == null || list.length <= 0) {
            // With no entries there is no adapter and no listener, so the spinner stays empty.
            return;
        }

        //Make a new adapter to handle the spinner list.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //Attach the adapter to the widget.
        spinner.setAdapter(adapter);

        //Setup for saving and restoring values.

        //Determine which function was previously used.
        String key = calcKey;

        //Include KEY_CONTROL_SAVE
        key += controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY, "");
        // The per-control save mode lives in preferences under calcKey + control key +
        // "KEY_CONTROL_SAVE" + container key. 2 is used when it is unset.
        key += KEY_CONTROL_SAVE;

        //Include the container ID, if there is one.
        if ( mCallback5 != null ) {
            key += mCallback5.GetContainerKeyListener();
        }

        //Get preferences.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        //Retrieve the save setting for the selected method.
        int controlSave = settings.getInt(key, 2);

        //Retrieve soft save key.
        String saveKey = getSaveKey();

        // Instance state wins over the favorite. Mode 2 restores only when the host's save-values
        // flag is on, mode 0 whenever there is a save key; any other mode uses the default entry.
        if ( selected != -1 ) {
            //Fetch the saved state value.
            spinner.setSelection(selected, false);
        } else if ( ( controlSave == 2 && mCallback3 != null &&
                mCallback3.getSaveValuesListener() ) ||
                ( controlSave == 0 && !saveKey.equals("") ) ) {
            //Check to see if the saved entry is out of range.
            int index = Favorites.getIntValue(settings, saveKey);
            // A stored position can outlive a change in list length, so only in-range indexes are
            // used.
            if ( index > -1 && index < spinner.getCount() ) {
                //Restore the setting as retrieved from last time it was used.
                spinner.setSelection(index, false);
            } else {
                //Set the widget to the default entry
                spinner.setSelection(controlBundle.getInt(BaseCalculators.KEY_SPINNER_DEFAULT_ENTRY, 0), false);
            }
        } else {
            //Set the widget to the default entry
            spinner.setSelection(controlBundle.getInt(BaseCalculators.KEY_SPINNER_DEFAULT_ENTRY, 0), false);
        }

        //Monitor the touch events, then assign the event listener.
        spinner.setOnTouchListener(new View.OnTouchListener() {
            // The item listener is attached on the first touch. This way, selections made during
            // setup never reach spinnerOnItemSelected, so they neither save a favorite nor notify
            // the host.
            boolean listenerSet = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Spinner spinner = (Spinner) v;

                if ( !listenerSet ) {
                    spinner.setOnItemSelectedListener(
                            new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                    spinnerOnItemSelected(parentView, selectedItemView, position, id);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) { }
                            });
                }

                // Set on every touch, but only the first touch installs the listener.
                listenerSet = true;

                //Forward the click to the spinner.
                v.performClick();
                HideSoftKeyboard.hideSoftKeyboard(view);

                //Return false, so the event will also go to the
                //spinner class.
                return false;
            }
        });

        //clearFocus on Spinner.
        spinner.clearFocus();

        //Initialize the Modify Controls view.
        if ( controlBundle.getBoolean(BaseCalculators.KEY_SPINNER_MODIFY_CONTROLS) == true ) {

            // The initial hint update passes false; a user selection in spinnerOnItemSelected
            // passes true.
            int position = spinner.getSelectedItemPosition();
            if ( context == null || context.getResources() == null ) {
                return;
            }
            String selectedItem = (String) spinner.getSelectedItem();

            //Set the equation text.
            if ( mCallback4 != null ) {
                mCallback4.SetNewHintsListener(selectedItem, controlBundle.getStringArray(BaseCalculators.KEY_SPINNER_MODIFIED_CONTROLS_ARRAY), position, false);
            }
        }
    }

    /**
     * Get the list array.
     * @return The list array.
     */
    protected String[] getListArray() {
        //Sanity check.
        if ( context == null ) {
            // A null return makes onActivityCreated skip the adapter.
            return null;
        }

        Resources resources = context.getResources();
        String [] list;
        // An explicit id list takes priority over the metric and default array keys.
        if ( controlBundle.containsKey(BaseCalculators.KEY_SPINNER_ENTRIES_ARRAY) == true ) {
            //Load the list array from ids
            int [] idList = controlBundle.getIntArray(BaseCalculators.KEY_SPINNER_ENTRIES_ARRAY);

            //Sanity check.
            if ( idList == null || idList.length == 0 ) {
                return null;
            }

            //Create a list array to receive the strings.
            list = new String[idList.length];

            //Fill in the list array with values from the unit of measurements list.
            for ( int i = 0; i < idList.length; i++) {
                list[i] = resources.getString(idList[i]);
            }
        } else {
            //Determine the appropriate unit system.
            int unitSystem = 0;
            if ( UnitType.isMetric(context) == true &&
                    controlBundle.containsKey(BaseCalculators.KEY_SPINNER_LIST_ARRAY_METRIC) == true ) {
                //Metric system - get the metric unit array.
                unitSystem = controlBundle.getInt(BaseCalculators.KEY_SPINNER_LIST_ARRAY_METRIC, 0);
            } else {
                //Imperial System - get the imperial unit array.
                //Default to Imperial when there is no Metric array.
                unitSystem = controlBundle.getInt(BaseCalculators.KEY_SPINNER_LIST_ARRAY, 0);
            }

            // One of the array keys must be set, because 0 is never a valid resource id.
            list = resources.getStringArray(unitSystem);
        }

        //Alphabetize if necessary.
        if ( controlBundle.getBoolean(BaseCalculators.KEY_SPINNER_ALPHEBETIZE, false) == true ) {
            // Sorting uses String natural order, so uppercase sorts before lowercase. Saved
            // positions refer to the sorted list.
            Arrays.sort(list);
        }

        //Return list array
        return list;
    }

    //Handle a new selection in the spinner.
    protected void spinnerOnItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        // If either key is missing, the favorite is not saved and the host is not notified.
        if (controlBundle.containsKey(BaseCalculators.KEY_SPINNER_MODIFIED_CONTROLS_ARRAY) == false ||
                controlBundle.containsKey(BaseCalculators.KEY_SPINNER_MODIFY_CONTROLS) == false) {
            Log.e("LOG_TAG", "Spinner tag bundle missing key.");
            return;
        }

        //Get preferences.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());

        //Retrieve soft save key.
        String saveKey = getSaveKey();

        // The favorite is stored as a position, not text, so it depends on the list order staying
        // the same.
        if ( mCallback3 != null && mCallback3.getSaveValuesListener() == true &&
                !saveKey.equals("") ) {
            //Save the setting of the selected method.
            Favorites.saveIntValue(settings, saveKey, position);
        }

        //Update the modified control labels and controls
        String [] mapStr = controlBundle.getStringArray(BaseCalculators.KEY_SPINNER_MODIFIED_CONTROLS_ARRAY);
        boolean modifyControls = controlBundle.getBoolean(BaseCalculators.KEY_SPINNER_MODIFY_CONTROLS);

        //Alert the activity that an control value has been modified.
        if (mCallback != null) {
            // The host hears of the change before the hints are updated.
            mCallback.OnControlChangedListener();
        }

        //Update the Modified Control labels
        if ( modifyControls == true ) {

            if ( context == null || context.getResources() == null ) {
                return;
            }
            String selectedItem = (String) parentView.getSelectedItem();

            //Set the equation text.
            if ( mCallback4 != null ) {
                // true marks a user selection; onActivityCreated passes false.
                mCallback4.SetNewHintsListener(selectedItem, mapStr, position, true);
            }
        }
    }

    /**
     * getInput - Retrieve the input from this control, possibly formatted,
     * but DO NOT convert units of measurements.
     * @param savedState
     */
    @Override
    public void getInput(Bundle savedState) {
        // getInput writes under KEY_CONTROL_KEY + container key without calcKey, unlike the
        // instance-state key. The selected text goes under a second key with "_KEY_SPINNER_STRING"
        // in the middle.
        if ( controlBundle == null || savedState == null ) {
            return;
        }
        //Get key
        String key = controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY);

        //Include the container ID, if there is one.
        String containerKey = "";
        if ( mCallback5 != null ) {
            // The "" prefix turns the value into a String whatever type the listener returns.
            containerKey = "" + mCallback5.GetContainerKeyListener();
        }

        //Retrieve the control
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner_control);
        if ( spinner == null ) {
            return;
        }
        //Get the selected position.
        int position = spinner.getSelectedItemPosition();

        //Save the selected position.
        savedState.putInt(key + containerKey, position);

        //Save the selected string for the Spinner NoLabel version.
        savedState.putString(key + BaseCalculators.KEY_SPINNER_STRING + containerKey, (String) spinner.getSelectedItem());
    }

    @Override
    /**
     * Save a phantom value for the control.
     */
    public void getSavedInstanceStateValue(Bundle savedState) {
        // Without a control key there is no key to save under, so nothing is written.
        if ( !controlBundle.containsKey(BaseCalculators.KEY_CONTROL_KEY) ) { return; }

        //Determine the key that will get us saved state data.
        String key = calcKey + controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY);

        //Include the container ID, if there is one.
        if ( mCallback5 != null ) {
            key += mCallback5.GetContainerKeyListener();
        }

        //Get a reference to the spinner
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner_control);
        if ( spinner == null ) {
            return;
        }

        //Get the selected value.
        int selectedValue = spinner.getSelectedItemPosition();

        //Save it to the bundle.
        savedState.putInt(key, selectedValue);
    }
}
