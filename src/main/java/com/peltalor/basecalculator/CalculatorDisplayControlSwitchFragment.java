package com.peltalor.basecalculator;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

/**
 * On/off control. Its state is restored from instance state first, then the saved favorite, then
 * KEY_SWITCH_DEFAULT.
 */
public class CalculatorDisplayControlSwitchFragment extends CalculatorDisplayControlFragment {
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param args
     * @return A new instance of fragment Calculator_Display_Control.
     */
    public static CalculatorDisplayControlSwitchFragment newInstance(Bundle args, Bundle savedValues) {
        CalculatorDisplayControlSwitchFragment fragment = new CalculatorDisplayControlSwitchFragment();

        Bundle bundle = CalculatorDisplayControlFragment.setArguments( args, savedValues );
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Retrieve the layout file for this fragment.
        view = inflater.inflate(R.layout.fragment_calculator_display_control_switch, container, false);

        //Return the view object for this fragment
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if ( mCallback2 == null ) { return; }
        calcKey = mCallback2.getCalcKeyListener();

        //Sanity check.
        if ( view == null || controlBundle == null || calcKey == null ) {
            return;
        }

        //Determine the key that will get us saved state data.
        String keyId = calcKey;
        if ( controlBundle != null ) {
            // The instance-state key is calcKey + KEY_CONTROL_KEY + container key. It must match
            // the key built in getSavedInstanceStateValue.
            keyId += controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY);
        }

        //Include the container ID.
        if ( mCallback5 != null ) {
            keyId += mCallback5.GetContainerKeyListener();
        }

        //Attempt to get saved state.
        Boolean savedBoolean = null;
        if ( savedValues != null && savedValues.containsKey(keyId) ) {
            // A Boolean rather than a boolean, so null can mean no saved state.
            savedBoolean = savedValues.getBoolean(keyId);
        }

        //Set the label for this switch
        TextView switchLabel = view.findViewById(R.id.switch_label);
        if ( switchLabel != null ) {
            switchLabel.setText(controlBundle.getInt(BaseCalculators.KEY_TEXTBOX_TEXT));
            registerForContextMenu(switchLabel);
        }

        //Get control reference
        final Switch switchControl = (Switch) view.findViewById(R.id.switch_control);
        if ( switchControl == null ) {
            return;
        }

        //Setup for saving and restoring values.

        //Determine which function was previously used.
        String key = calcKey;

        //Include KEY_CONTROL_SAVE
        key += controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY, "");
        // The save-mode preference key; 2 is used when it is unset.
        key += KEY_CONTROL_SAVE;

        //Include the container ID, if there is one.
        if ( mCallback5 != null ) {
            key += mCallback5.GetContainerKeyListener();
        }

        //Get preferences.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());

        //Retrieve the save setting for the selected method.
        int controlSave = settings.getInt(key, 2);

        //Retrieve soft save key.
        String saveKey = getSaveKey();

        // Because && binds tighter than ||, the favorite is used either in mode 2 with save-values
        // on and an entry stored under saveKey, or in mode 0 with a non-empty saveKey. The change
        // listener is attached only after this, so restoring never saves or notifies.
        if ( savedBoolean != null ) {
            //Load the saved state value into the switch.
            switchControl.setChecked(savedBoolean.booleanValue());
        } else if ( ( controlSave == 2 && mCallback3 != null &&
                mCallback3.getSaveValuesListener() ) &&
                settings != null && settings.contains(saveKey) ||
                ( controlSave == 0 & !saveKey.equals("") ) ) {
            //Restore the setting as retrieved from last time it was used.
            switchControl.setChecked(Favorites.getBooleanValue(settings, saveKey));
        } else {//Set the widget to the default entry
            // Defaults to false when KEY_SWITCH_DEFAULT is absent.
            switchControl.setChecked(controlBundle.getBoolean(BaseCalculators.KEY_SWITCH_DEFAULT, false));
        }

        //clearFocus on Switch.
        switchControl.clearFocus();

        //Set the switch to fire the function.
        switchControl.setOnCheckedChangeListener(new OnCheckedChangeListener(view));
    }

    /**
     * getInput - Retrieve the input from this control, possibly formatted,
     * but DO NOT convert units of measurements.
     * @param savedState
     */
    @Override
    public void getInput(Bundle savedState) {
        // The getInput key omits calcKey, unlike the instance-state key.
        if ( controlBundle == null || savedState == null ) {
            return;
        }
        //Get key
        String key = controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY);

        //Include the container ID, if there is one.
        if ( mCallback5 != null ) {
            key += mCallback5.GetContainerKeyListener();
        }

        // Any failure while reading the switch stores false, so the key is always present after
        // getInput.
        try {
            //Retrieve the control
            Switch switchControl = (Switch) view.findViewById(R.id.switch_control);

            //Save the switch state.
            savedState.putBoolean(key, switchControl == null ? false : switchControl.isChecked());
        } catch (Exception e) {
            savedState.putBoolean(key, false);
        }
    }

    /**
     * Save a phantom value for the control.
     */
    @Override
    public void getSavedInstanceStateValue(Bundle savedState) {
        // This key must match keyId in onActivityCreated for the state to be restored.
        if ( view == null ) { return; }
        //Determine the key that will get us saved state data.
        String key = calcKey + controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY);

        //Include the container ID, if there is one.
        if ( mCallback5 != null ) {
            key += mCallback5.GetContainerKeyListener();
        }

        try {
            //Get a reference to the switch
            Switch switchControl = (Switch) view.findViewById(R.id.switch_control);
            if ( switchControl == null ) {
                return;
            }

            //Get the checked value.
            boolean isChecked = switchControl.isChecked();

            //Save it to the bundle.
            savedState.putBoolean(key, isChecked);
        } catch (Exception e) {
            savedState.putBoolean(key, false);
        }
    }

    //Extending Switch's onCheckedChangeListener interface.
    private class OnCheckedChangeListener implements Switch.OnCheckedChangeListener {
        private View view;

        /**
         * Holds the fragment's root view so the switch can be looked up on each change.
         */
        private OnCheckedChangeListener(View view) {
            this.view = view;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//Get a reference to the switch
            // The state is read from the switch in the view, not from the isChecked argument.
            Switch switchControl = (Switch) view.findViewById(R.id.switch_control);
            // Without an activity there is no context for preferences, so nothing is saved or
            // notified.
            if ( getActivity() == null ) {
                return;
            }
            //Sanity check.
            if ( switchControl == null ) {
                return;
            }

            //Get the checked value.
            boolean newSwitchSetting = switchControl.isChecked();

            //Save the setting that was selected.
            String key = getSaveKey();
            // An empty save key means this control keeps no favorite. The host is still notified.
            if ( !key.equals("") ) {
                //Get preferences.
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());

                //Save the setting.
                Favorites.saveBooleanValue(settings, key, newSwitchSetting);
            }

            //Alert the activity that an control value has been modified.
            if (mCallback != null) {
                mCallback.OnControlChangedListener();
            }

        } //end onCheckedChanged function
    } //end OnCheckedChangeListener class
}
