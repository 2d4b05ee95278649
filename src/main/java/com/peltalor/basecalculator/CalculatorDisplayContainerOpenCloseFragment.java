/*
 * A collapsible container: a header with a label and a toggle button sits above the same vertical
 * chain of controls as its parent class. Controls start hidden. Each click flips the visible flag,
 * swaps the arrow icon and shows or hides every control frame. The chain is attached below the
 * label, so the header stays in place. CreateCalculator reapplies the current state once the
 * frames exist.
 */
package com.peltalor.basecalculator;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

public class CalculatorDisplayContainerOpenCloseFragment extends CalculatorDisplayContainerFragment {

    private boolean visible;

    public CalculatorDisplayContainerOpenCloseFragment() {

    }

    public static CalculatorDisplayContainerOpenCloseFragment newInstance(Bundle controlBundle, Bundle saveInstanceState) {
        CalculatorDisplayContainerOpenCloseFragment fragment = new CalculatorDisplayContainerOpenCloseFragment();

        Bundle newBundle = setArguments(controlBundle, saveInstanceState);

        fragment.setArguments(newBundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_calculator_display_container_open_close, container, false);

        ImageButton button = view.findViewById(R.id.container_button_toggle);
        // Reset whenever the view is created, so a recreated container starts collapsed.
        visible = false;
        if(button != null){
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleContainer(v);
                }
            });
        }

        TextView text = view.findViewById(R.id.container_label);
        if(text != null)
            text.setText(controlBundle.getInt(BaseCalculators.KEY_TEXTBOX_TEXT,0));

        return view;
    }

    @Override
    int getTopID(){
        // With a label present, the chain starts at the label, not at the parent.
        TextView text = view.findViewById(R.id.container_label);
        if(text == null)
            return ConstraintSet.PARENT_ID;

        return text.getId();
    }

    @Override
    int getTopConstraint(){
        // Pairs with getTopID: the chain's top meets the label's bottom edge, or the parent's top
        // edge when there is no label.
        TextView text = view.findViewById(R.id.container_label);
        if(text == null)
            return ConstraintSet.TOP;

        return ConstraintSet.BOTTOM;
    }

    void toggleContainer(View view){
        visible = !visible;
        setFrameVisibility();
    }

    private void setFrameVisibility(){
        if(view == null)
            return;

        ImageButton button = view.findViewById(R.id.container_button_toggle);
        if(button == null)
            return;

        if(visible){
            button.setImageDrawable(context.getResources().getDrawable(android.R.drawable.arrow_up_float));
        }else{
            button.setImageDrawable(context.getResources().getDrawable(android.R.drawable.arrow_down_float));
        }

        // Before CreateCalculator runs there are no frames, but the icon above is still updated.
        if(controlFrames == null)
            return;

        for(View v: controlFrames){
            if(visible){
                v.setVisibility(View.VISIBLE);
            }else{
                // GONE rather than INVISIBLE, so hidden controls take no space and the container
                // shrinks to its header.
                v.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void CreateCalculator(Bundle savedInstanceState) {
        // super runs first so controlFrames exists when visibility is applied; the new frames then
        // start hidden.
        super.CreateCalculator(savedInstanceState);

        setFrameVisibility();
    }
}
