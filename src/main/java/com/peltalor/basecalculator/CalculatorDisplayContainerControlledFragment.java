package com.peltalor.basecalculator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

//container service: use a resource file to get the calculator to look up
public class CalculatorDisplayContainerControlledFragment extends CalculatorDisplayContainerFragment {

    int containerIndex;
    String containerName;
    Bundle savedHint;

    public CalculatorDisplayContainerControlledFragment() {

    }

    public static CalculatorDisplayContainerControlledFragment newInstance(Bundle controlBundle, Bundle saveInstanceState) {
        CalculatorDisplayContainerControlledFragment fragment = new CalculatorDisplayContainerControlledFragment();

        Bundle newBundle = setArguments(controlBundle, saveInstanceState);

        fragment.setArguments(newBundle);

        return fragment;
    }

    /**
     * Picks the key in priority order. A hint saved before controlBundle existed comes first, then
     * the last SetNewHint values when containerIndex is not negative. Otherwise name stays empty.
     */
    @Override
    protected BaseCalculators.base_Calculator getContainerCalculator(BaseCalculators.base_Calculator baseCalculator){

        String name = "";
        int index = 0;

        if(savedHint != null){
            index = savedHint.getInt("controlListKey", 0);
            name = savedHint.getString("newHint", "");
        }else if(containerIndex >= 0){
            index = containerIndex;
            name = containerName;
        }else{
            containerName = null;
        }
        // The saved hint is used only once. Clearing it lets later lookups fall through to
        // containerIndex.
        savedHint = null;

        if(baseCalculator == null)
            return null;

        // A resource lookup by hint wins. The KEY_CONTAINER_MAP array is the fallback, indexed by
        // index.
        BaseCalculators.base_Calculator calc = baseCalculator.getContainerFromResource(name, context);
        if(calc != null)
            return calc;

        if(!controlBundle.containsKey(BaseCalculators.KEY_CONTAINER_MAP))
            return null;

        String[] calcList = controlBundle.getStringArray(BaseCalculators.KEY_CONTAINER_MAP);
        // Guards the index: with 3 entries, only index 0 to 2 is read.
        if(calcList == null || calcList.length <= index)
            return null;


        String key = calcList[index];
        if(key == null)
            return null;

        return baseCalculator.getContainerFromKey(key);
    }

    @Override
    public void SetNewHint(String newHint, String[] controlKeys, Integer controlListKey, boolean clearTextBox) {

        // Before controlBundle is set, the hint is kept here and consumed later by
        // getContainerCalculator.
        if(controlBundle == null){
            savedHint = new Bundle();
            savedHint.putString("newHint", newHint);
            savedHint.putStringArray("controlKeys", controlKeys);
            savedHint.putBoolean("clearText", clearTextBox);
            savedHint.putInt("controlListKey", controlListKey);
            return;
        }

        if(view == null)
            return;

        // Reacts only when this container's KEY_CONTROL_KEY is among the targeted keys. It then
        // rebuilds instead of forwarding the hint.
        if(Arrays.asList(controlKeys).contains(controlBundle.getString(BaseCalculators.KEY_CONTROL_KEY, ""))){
            //instead of changing the hint - reset the calculator for this control
            emptyCalculator();

            // Stored before the lookup so getContainerCalculator picks up this index and hint.
            this.containerIndex = controlListKey;
            this.containerName = newHint;

            BaseCalculators.base_Calculator baseCalculator = null;
            if(mCallback6 != null)
                baseCalculator = mCallback6.GetCalculatorListener();

            calculator = baseCalculator = getContainerCalculator(baseCalculator);
            if(baseCalculator == null)
                return;

            calcKey = baseCalculator.getCalcKey();

            //now create the calculator
            CreateCalculator(null);
        }
    }

    /**
     * Removes every child control fragment and its frame, so CreateCalculator can rebuild
     * from scratch. commitAllowingStateLoss lets the removal run even after state has been saved.
     */
    private void emptyCalculator(){

        if(controlFragments != null){

            FragmentManager mgr = getChildFragmentManager();
            for(Fragment frag : controlFragments){

                FragmentTransaction fragmentTransaction = mgr.beginTransaction();
                fragmentTransaction.remove(frag);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }

        if(controlFrames != null)
            for(View frame : controlFrames)
                ((ViewGroup)view).removeView(frame);

        controlFragments = null;
        controlFrames = null;
    }
}
