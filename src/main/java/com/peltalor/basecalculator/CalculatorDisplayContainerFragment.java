/*
 * Builds one child fragment for each control Bundle of a calculator and stacks their frames
 * vertically in a ConstraintLayout. onCreateView inflates the root, then onActivityCreated chooses
 * the calculator and calls CreateCalculator. At the top level the calculator comes from the
 * parent's calc key; inside another container it comes from getContainerCalculator. After
 * building, calls such as hints, preference changes, clearing, saving and input collection are
 * passed on to every child. The fragment also serves the callback interfaces its children query,
 * mostly by passing requests up to its own parent. controlFragments and controlFrames are the
 * shared state: null until built and nulled again in onDestroy.
 */
package com.peltalor.basecalculator;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

// default display container: places all of the calculator's controls in a vertical chain
public class CalculatorDisplayContainerFragment extends CalculatorDisplayControlFragment implements
        CalculatorDisplayControlFragment.OnControlChanged,
        CalculatorDisplayControlFragment.getCalcKey,
        CalculatorDisplayControlFragment.getSaveValues,
        CalculatorDisplayControlFragment.SetNewHints,
        CalculatorDisplayControlFragment.GetContainerKey,
        CalculatorDisplayControlFragment.GetCalculator{

    /**
     * Key under which a display stores the nested Bundle of control values inside its saved state.
     */
    protected static final String KEY_CONTROL_VALUES = "KEY_CONTROL_VALUES";
    /**
     * Filled together with controlFrames, so entry k of each list belongs to the same control.
     * Every forwarding method returns early while it is null.
     */
    protected ArrayList<Fragment> controlFragments;
    protected ArrayList<View> controlFrames;
    /**
     * The calculator whose controls are built here. Children get it through GetCalculatorListener.
     */
    protected BaseCalculators.base_Calculator calculator;

    public CalculatorDisplayContainerFragment() {

    }

    public static CalculatorDisplayContainerFragment newInstance(Bundle controlBundle, Bundle saveInstanceState) {
        CalculatorDisplayContainerFragment fragment = new CalculatorDisplayContainerFragment();

        Bundle newBundle = setArguments(controlBundle, saveInstanceState);

        fragment.setArguments(newBundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout root must be a ConstraintLayout, because CreateCalculator casts view to one.
        view = inflater.inflate(R.layout.fragment_calculator_display_container, container, false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nulled so that forwarding calls arriving after destruction return early instead of
        // reaching dead children.
        controlFragments = null;
        controlFrames = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The calc key fallback below needs mCallback2, and without a view there is nothing to
        // build into.
        if(mCallback2 == null || view == null)
            return;

        // Children held from an earlier view (restored, or kept on the back stack) would look for
        // frames that are built anew, so they go before any new ones are added.
        for(Fragment old : getChildFragmentManager().getFragments())
            getChildFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();

        String calc = mCallback2.getCalcKeyListener();
        BaseCalculators.base_Calculator baseCalculator = null;
        if(mCallback6 != null)
            baseCalculator = mCallback6.GetCalculatorListener();

        // A nested container, with both a parent calculator and a controlBundle, asks
        // getContainerCalculator. If that finds nothing, the method returns without building
        // anything.
        if(baseCalculator != null && controlBundle != null){
            calculator = baseCalculator = getContainerCalculator(baseCalculator);
            if(baseCalculator == null)
                return;
            calcKey = baseCalculator.getCalcKey();
        }else{
            // Top level: the key comes from the parent and the calculator from the static map. An
            // unknown key leaves calculator unchanged, null on a first run, so nothing is built.
            calcKey = calc;
            HashMap<String, BaseCalculators.base_Calculator> calculatorMap = BaseCalculators.getCalculatorMap();
            if(calculatorMap != null) {
                calculator = calculatorMap.get(calc);
            }
        }
        if(calculator != null) {
            CreateCalculator(savedValues);

        }
    }

    public void CreateCalculator(Bundle savedInstanceState){
        long start = System.currentTimeMillis();

        if(view == null || calculator == null)
            return;

        // A calculator with no controls builds nothing and leaves both lists as they were.
        ArrayList<Bundle> controlArray = calculator.getControls();
        if(controlArray.size() < 1)
            return;

        controlFrames = new ArrayList<View>();
        controlFragments = new ArrayList<Fragment>();

        // The display hands its saved state on with the values under KEY_CONTROL_VALUES; a nested
        // container gets those values themselves. Either way they go on to each control fragment.
        Bundle controlValues = savedInstanceState;
        if(savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTROL_VALUES)){
            controlValues = savedInstanceState.getBundle(KEY_CONTROL_VALUES);
        }

        for(Bundle control : controlArray){
            Fragment fragment = BaseCalculators.controlFragment(control, controlValues);
            // Skipping a null fragment adds no entry to either list, which keeps the two lists
            // aligned.
            if(fragment == null)
                continue;


            FrameLayout frameLayout = new FrameLayout(context);
            // A generated id is needed both as the transaction's container id and as the target of
            // the constraints below.
            frameLayout.setId(View.generateViewId());

            FragmentManager fragMgr = getChildFragmentManager();

            FragmentTransaction fragmentTransaction = fragMgr.beginTransaction();
            fragmentTransaction.add(frameLayout.getId(), fragment);
            // commit() only schedules the add, so the frames are placed in the layout further down
            // before the fragments attach to them.
            fragmentTransaction.commit();

            controlFrames.add(frameLayout);
            controlFragments.add(fragment);
        }

        ConstraintLayout frame = (ConstraintLayout)view;

        if(frame == null)
            return;

        for(View v: controlFrames){
            // Each frame is inserted at child index 0. The top-to-bottom order comes from
            // chainControls, not from child order.
            frame.addView(v, 0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        }

        ConstraintSet constraintSet = new ConstraintSet();

        // Cloning keeps the existing constraints of the layout's other children, such as a header,
        // when the set is applied.
        constraintSet.clone(frame);

        for(View v: controlFrames){
            // Start and end are tied to the parent, so each control spans the full width.
            constraintSet.connect(v.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(v.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        }

        // Ids are taken in list order, so the first control is the top link of the chain.
        int[] chainControls = new int[controlFrames.size()];


        for(int k = 0; k < controlFrames.size(); k++){
            chainControls[k] = controlFrames.get(k).getId();
        }

        if(chainControls.length > 1){
            // The chain runs from getTopID/getTopConstraint down to the parent bottom. CHAIN_PACKED
            // keeps the controls together so the bias moves them as a block: with 500px free,
            // 100px sits above.
            constraintSet.createVerticalChain(getTopID(), getTopConstraint(), ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, chainControls, null, ConstraintSet.CHAIN_PACKED);
        } else if(chainControls.length > 0){
            // A single control is pinned top and bottom to the parent, and the bias then places it.
            constraintSet.connect(chainControls[0], ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(chainControls[0], ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }

        //set the bias so that the first view is 20% from the top of the container
        if(controlFrames.size() > 0)
            constraintSet.setVerticalBias(controlFrames.get(0).getId(),.2f);

        // Applies the constraints from this set to the children of frame.
        constraintSet.applyTo(frame);

        // Logs the build time in milliseconds measured from start.
        Log.e("TimeLOG","CreateCalc time: " + Long.toString(System.currentTimeMillis() - start));
    }

    /**
     * Hook for the view the chain hangs from. Here the chain starts at the parent's top, and
     * subclasses can return a header view instead.
     */
    int getTopID(){
        return ConstraintSet.PARENT_ID;
    }

    int getTopConstraint(){return ConstraintSet.TOP;}

    /**
     * The parent's key takes precedence. The own calcKey is used only when there is no parent
     * callback, and null is returned when neither exists.
     */
    @Override
    public String getCalcKeyListener() {
        if(mCallback2 != null)
            return mCallback2.getCalcKeyListener();

        if (calcKey != null){
            return calcKey;
        }

        return null;
    }

    @Override
    public boolean getSaveValuesListener() {
        // True only when a parent callback exists and it returns true.
        return(mCallback3 != null && mCallback3.getSaveValuesListener());
    }

    @Override
    public void OnControlChangedListener() {
        if(mCallback != null)
            mCallback.OnControlChangedListener();

    }

    /**
     * Sends a hint request from one child to all children. Each child must be a
     * CalculatorDisplayControlFragment, or the cast throws ClassCastException.
     */
    @Override
    public void SetNewHintsListener(String newHint, String[] controlKeys, Integer controlKeyListItem, boolean clearTextView) {
        if(controlFragments == null)
            return;

        for(Fragment frag : controlFragments){
            ((CalculatorDisplayControlFragment)frag).SetNewHint(newHint, controlKeys, controlKeyListItem, clearTextView);
        }
    }

    private void SharedPreferenceChanged(SharedPreferences appSharedPref, String key){

        if(controlFragments == null)
            return;

        for(Fragment frag : controlFragments){
            ((CalculatorDisplayControlFragment)frag).OnSharedPreferenceChanged(appSharedPref, key);
        }

    }

    @Override
    public void clearValues() {
        if(controlFragments == null)
            return;

        for(Fragment frag : controlFragments){
            ((CalculatorDisplayControlFragment)frag).clearValues();
        }
    }

    @Override
    public void getSavedInstanceStateValue(Bundle outState) {
        // All children write into the same outState, so a later child writing an existing key
        // overwrites the earlier value.
        if(controlFragments != null)
        for(Fragment frag : controlFragments){
            ((CalculatorDisplayControlFragment)frag).getSavedInstanceStateValue(outState);
        }
    }

    public void SetNewHint(String newHint, String[] controlKeys, int controlListKey, boolean textBox) {
        if(controlFragments == null)
            return;

        for(Fragment frag : controlFragments){
            ((CalculatorDisplayControlFragment)frag).SetNewHint(newHint, controlKeys, controlListKey, textBox);
        }
    }

    @Override
    public void OnSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if(controlFragments == null)
            return;

        for(Fragment frag : controlFragments){
            ((CalculatorDisplayControlFragment)frag).OnSharedPreferenceChanged(sharedPreferences, key);
        }
    }

    @Override
    public void getInput(Bundle send) {
        if(controlFragments == null)
            return;

        for(Fragment frag : controlFragments){
            ((CalculatorDisplayControlFragment)frag).getInput(send);
        }
    }

    /**
     * Top level gives an empty string. A nested container prefixes its calcKey to the parent's
     * container key: calcKey B under parent key A gives BA.
     */
    @Override
    public String GetContainerKeyListener() {
        if(controlBundle == null)
            return "";

        String key = "";
        if(mCallback5 != null)
            key = mCallback5.GetContainerKeyListener();

        return (calcKey + key);
    }

    /**
     * Looks up the nested calculator by the string under KEY_CONTAINER_KEY, and returns null when
     * that key or the base calculator is missing. Subclasses can override this lookup.
     */
    protected BaseCalculators.base_Calculator  getContainerCalculator(BaseCalculators.base_Calculator baseCalculator){
        if(baseCalculator == null || !controlBundle.containsKey(BaseCalculators.KEY_CONTAINER_KEY))
            return null;
        return baseCalculator.getContainerFromKey(controlBundle.getString(BaseCalculators.KEY_CONTAINER_KEY, ""));
    }

    @Override
    public BaseCalculators.base_Calculator GetCalculatorListener() {
        return calculator;
    }
}
