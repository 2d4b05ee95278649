package com.peltalor.basecalculator;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Behaves exactly like the spinner fragment with a different layout. The layout must contain
 * R.id.spinner_control; spinner_label may be absent because its lookup is null-checked.
 */
public class CalculatorDisplayControlSpinnerNoLabelFragment extends CalculatorDisplayControlSpinnerFragment {
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param args
     * @return A new instance of fragment Calculator_Display_Control.
     */
    public static CalculatorDisplayControlSpinnerNoLabelFragment newInstance(Bundle args, Bundle savedValues) {
        CalculatorDisplayControlSpinnerNoLabelFragment fragment = new CalculatorDisplayControlSpinnerNoLabelFragment();

        Bundle bundle = CalculatorDisplayControlFragment.setArguments( args, savedValues );
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Retrieve the layout file for this fragment.
        view = inflater.inflate(R.layout.fragment_calculator_display_control_spinner_nolabel, container, false);

        //Return the view object for this fragment
        return view;
    }
}
