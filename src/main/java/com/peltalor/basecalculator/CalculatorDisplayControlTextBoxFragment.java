package com.peltalor.basecalculator;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Static text control set from KEY_TEXTBOX_TEXT. It holds no input.
 */
public class CalculatorDisplayControlTextBoxFragment extends CalculatorDisplayControlFragment {

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param args
     * @return A new instance of fragment Calculator_Display_Control.
     */
    public static CalculatorDisplayControlTextBoxFragment newInstance(Bundle args, Bundle savedValues) {
        CalculatorDisplayControlTextBoxFragment fragment = new CalculatorDisplayControlTextBoxFragment();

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
        view = inflater.inflate(R.layout.fragment_calculator_display_control_textbox, container, false);

        //Return the view object for this fragment, and get to work!
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Nothing is shown until the host supplies a calc key, even though the text does not use
        // it.
        if ( mCallback2 == null ) { return; }
        calcKey = mCallback2.getCalcKeyListener();

        //Sanity check.
        if ( view == null || controlBundle == null || calcKey == null) {
            return;
        }

        //Set the text of the text box.
        TextView tv = (TextView) view.findViewById(R.id.textView_control);
        if ( tv != null && controlBundle.containsKey(BaseCalculators.KEY_TEXTBOX_TEXT) ) {
            // The value is a string resource id. When the key is absent, the layout's own text
            // stays.
            tv.setText(controlBundle.getInt(BaseCalculators.KEY_TEXTBOX_TEXT));
        }
    }
}
