/*
 * Works exactly like the edit-text control, whose behavior it inherits in full, but overrides only
 * onCreateView to inflate the no-label layout. The text-and-spinner container uses it as its text
 * half.
 */
package com.peltalor.basecalculator;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CalculatorDisplayControlEditTextNoLabelFragment extends CalculatorDisplayControlEditTextFragment
{
    /**
     * Returns this subclass so that onCreateView below inflates the no-label layout.
     */
    public static CalculatorDisplayControlEditTextNoLabelFragment newInstance(Bundle inputBundle, Bundle savedBundle)
    {
        CalculatorDisplayControlEditTextNoLabelFragment newFragment = new CalculatorDisplayControlEditTextNoLabelFragment();
        newFragment.setArguments(setArguments(inputBundle, savedBundle));
        return newFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_calculator_display_control_edittext_nolabel, container, false);
        return view;
    }
}
