/*
 * Builds a container control that holds a label-less text box and a label-less spinner as child
 * fragments, under one shared label. onActivityCreated fetches the parent's calc key, looks up the
 * calculator in the shared map and then calls CreateCalculator. That call creates both children,
 * places them in their frames and sets the label. The saved-values bundle from this fragment's
 * arguments is passed to both children so they can restore their own state.
 */
package com.peltalor.basecalculator;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class CalculatorDisplayControlEditTextSpinnerFragment extends CalculatorDisplayContainerFragment
{
    public static CalculatorDisplayControlEditTextSpinnerFragment newInstance(Bundle inputBundle, Bundle savedBundle)
    {
        CalculatorDisplayControlEditTextSpinnerFragment newFragment = new CalculatorDisplayControlEditTextSpinnerFragment();
        newFragment.setArguments(setArguments(inputBundle, savedBundle));
        return newFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_calculator_display_control_edittext_spinner, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (null == mCallback2)
            return;
        calcKey = mCallback2.getCalcKeyListener();
        if ((null == view) || (null == calcKey))
            return;
        // If the map or the entry for calcKey is missing, no child controls are created.
        final HashMap<String, BaseCalculators.base_Calculator> hashCalculator = BaseCalculators.getCalculatorMap();

        if (null != hashCalculator)
            calculator = hashCalculator.get(calcKey);

        if (null == calculator)
            return;
        if (null == controlBundle)
            return;

        // The argument-derived savedValues is passed rather than savedInstanceState, so the
        // children restore from the bundle this container was created with.
        if (null != calculator)
            CreateCalculator(savedValues);

        // Reset the key once the child controls have been created
        calcKey = "";
    }

    /**
     * Each child gets its own sub-bundle from controlBundle. The lists are rebuilt on every call,
     * so index 0 is always the text box and index 1 the spinner in both lists.
     */
    @Override
    public void CreateCalculator(Bundle savedInstanceState)
    {
        if (view == null)
            return;

        controlFrames = new ArrayList<>();
        controlFragments = new ArrayList<>();

        CalculatorDisplayControlEditTextNoLabelFragment calculatorDisplayControlEditTextNoLabelFragment = CalculatorDisplayControlEditTextNoLabelFragment.newInstance(controlBundle.getBundle(BaseCalculators.KEY_ETS_EDITTEXT_BUNDLE), savedInstanceState);
        controlFragments.add(calculatorDisplayControlEditTextNoLabelFragment);
        CalculatorDisplayControlSpinnerNoLabelFragment calculatorDisplayControlSpinnerNoLabelFragment = CalculatorDisplayControlSpinnerNoLabelFragment.newInstance(controlBundle.getBundle(BaseCalculators.KEY_ETS_SPINNER_BUNDLE), savedInstanceState);
        controlFragments.add(calculatorDisplayControlSpinnerNoLabelFragment);

        controlFrames.add(view.findViewById(R.id.editText_frame));
        controlFrames.add(view.findViewById(R.id.spinner_frame));

        // The children are added through the child fragment manager, so their onAttach casts this
        // container to the callback interfaces.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(controlFrames.get(0).getId(), calculatorDisplayControlEditTextNoLabelFragment);
        fragmentTransaction.add(controlFrames.get(1).getId(), calculatorDisplayControlSpinnerNoLabelFragment);
        fragmentTransaction.commit();

        TextView textview = view.findViewById(R.id.container_label);

        if (null != textview)
        {
            // KEY_TEXTBOX_TEXT is a string resource id for the shared label.
            textview.setText(controlBundle.getInt(BaseCalculators.KEY_TEXTBOX_TEXT));
            registerForContextMenu(textview);
        }
    }
}
