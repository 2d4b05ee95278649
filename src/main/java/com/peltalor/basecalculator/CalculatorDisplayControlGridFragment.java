package com.peltalor.basecalculator;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.TextInputEditText;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Builds a header row plus input rows. The column count comes from KEY_GRID_WIDTH and must equal
 * the length of KEY_GRID_LABELS; otherwise only the inflated layout is shown.
 */
public class CalculatorDisplayControlGridFragment extends CalculatorDisplayControlFragment {
    ArrayList<TextView> labels;
    ArrayList<row> rows;
    private int width;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param args
     * @param savedValues
     * @return A new instance of fragment Calculator_Display_Control.
     */
    public static CalculatorDisplayControlGridFragment newInstance(Bundle args, Bundle savedValues) {
        CalculatorDisplayControlGridFragment fragment = new CalculatorDisplayControlGridFragment();
        fragment.setArguments( CalculatorDisplayControlFragment.setArguments(args, savedValues));

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Retrieve the layout file for this fragment.
        view = inflater.inflate(R.layout.fragment_calculator_display_control_grid, container, false);

        //Return the view object for this fragment
        return view;
    }

    /**
     * This is called to do initialization of a fragment.  This is called
     * after onCreateView and before the activity's onStart() is called and
     * before those function calls to the parent activity for this fragment are valid.
     *
     * @param savedInstanceState    Volatile values saved from the last time this fragment
     *                              was death-birthed. ( null if no saved state )
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Get the parent layout element for this fragment.
        ConstraintLayout parentLayout = (ConstraintLayout) view;
        // view is set in onCreateView; if it is null, no layout was inflated and nothing is built.
        if (parentLayout == null ) {
            return;
        }

        //Create a new ArrayList to keep track of the labels for the column headers.
        labels = new ArrayList<TextView>();

        //Retrieve the array of column headers.
        width = controlBundle.getInt(BaseCalculators.KEY_GRID_WIDTH, 0);
        // Without header labels there is nothing to size the grid by, so neither the header row
        // nor any input row is built.
        if ( controlBundle.containsKey(BaseCalculators.KEY_GRID_LABELS) == false ) {
            return;
        }
        // Entries are string resource ids, passed straight to setText.
        int [] headerArray = controlBundle.getIntArray(BaseCalculators.KEY_GRID_LABELS);

        //Proceed only if width has a value greater than 0.
        if ( width > 0 && width == headerArray.length) {

            //Loop through the labels and create a textField for each.
            for (int i = 0; i < width; i++) {

                //Create a new textField.
                TextView temp = new TextView(context);

                //Set the text to the appropriate label
                temp.setText(headerArray[i]);

                //Center the text.
                temp.setGravity(Gravity.CENTER);

                //Set the height so that it is compatible with other formfields.
                temp.setMinHeight(48);

                //Add the new textField object to the labels ArrayList
                labels.add(temp);

                //Set a unique id so it can be referenced later.
                temp.setId(View.generateViewId());

                //Add the textField to the grid's parent view.
                parentLayout.addView(temp, 0, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            //Constrain the labels in a row, next to the "add" button.
            final ConstraintSet set = new ConstraintSet();
            // Clone only after every label has an id. ConstraintSet.clone throws if any child of
            // the layout has no id.
            set.clone(parentLayout);

            // The header row is aligned to the layout's add button. If the button is missing, the
            // labels stay in the layout unconstrained.
            ImageButton addButton = (ImageButton) view.findViewById(R.id.grid_layout_add_button);
            if ( addButton == null ) {
                return;
            }

            //Constrain the height of each label to the top and bottom of the "add" button.
            for (int i = 0; i < width; i++) {
                // Tying top and bottom to the button puts every label at the button's vertical
                // position.
                set.connect(labels.get(i).getId(), ConstraintSet.TOP, addButton.getId(), ConstraintSet.TOP);
                set.connect(labels.get(i).getId(), ConstraintSet.BOTTOM, addButton.getId(), ConstraintSet.BOTTOM);
            }

            //Add a horizontal chain with all of the labels in a row.

            //Start by creating an array containing the labels and the "add" button.
            int[] labelChainIds = new int[labels.size() + 1];
            for (int i = 0; i < labels.size(); i++) {
                labelChainIds[i] = labels.get(i).getId();
            }
            // The button closes the chain. For width 3 the ids are [label0, label1, label2,
            // button].
            labelChainIds[labelChainIds.length - 1] = addButton.getId();

            //Evenly spread the labels across the space available.
            if ( labelChainIds.length > 1 ) {
                float[] weightAry = null;
                // Null weights with CHAIN_SPREAD spread the members evenly between the parent's
                // left and right edges. Labels were added with width 0 (match constraints), so the
                // chain decides their width.
                set.createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, labelChainIds, weightAry, ConstraintSet.CHAIN_SPREAD);
            } else if ( labelChainIds.length > 0 ) {
                // A single view can't form a chain, so it is centered between the parent edges
                // instead.
                set.connect(labelChainIds[0], ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                set.connect(labelChainIds[0], ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            }

            set.applyTo(parentLayout);

            //Create a new row and add it to the list.
            rows = new ArrayList<CalculatorDisplayControlGridFragment.row>();
            // Only one row is created here. Its constructor adds its inputs and delete button to
            // parentLayout and applies its own constraints.
            row tempRow = new row(width, parentLayout);
            rows.add(tempRow);

            //Constrain the "add" button and the row in a vertical chain.
            ConstraintSet set2 = new ConstraintSet();
            // A fresh clone is needed because the row added views and applied its own set after
            // set was applied.
            set2.clone(parentLayout);

            //Create the list of the "add" button and the row's delete button.
            int[] rowChainIds = new int[2];
            rowChainIds[0] = addButton.getId();
            rowChainIds[1] = tempRow.deleteBtn.getId();

            float[] weightAry = null;
            // The add button sits above the first row's delete button, spread vertically across
            // the parent. The row's inputs follow the delete button through their top and bottom
            // constraints.
            set2.createVerticalChain(ConstraintSet.PARENT_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, rowChainIds, weightAry, ConstraintSet.CHAIN_SPREAD);
            set2.applyTo(parentLayout);
        } else {
            return;
        }
    }

    /**
     * Builds a delete button that copies the add button's size limits and scale type. Returns null
     * when the add button is not in the layout.
     */
    ImageButton buildMinusButton() {
        ImageButton temp = new ImageButton(context);

        //Find the "add" button.
        ImageButton addButton = (ImageButton) view.findViewById(R.id.grid_layout_add_button);
        if ( addButton == null ) {
            return null;
        }

        //Make the "remove" button match the dimensions of the "add" button.
        temp.setMaxHeight(addButton.getHeight());
        temp.setMaxWidth(addButton.getWidth());
        temp.setScaleType(addButton.getScaleType());

        //Build the remove button.
        Resources resources = context.getResources();
        // A platform drawable, so no app resource is needed.
        Drawable icon = resources.getDrawable(android.R.drawable.ic_delete);
        temp.setImageDrawable(icon);

        //Return the image button to the caller
        return temp;
    }

    /**
     * Inner class for rows of textboxes.
     */
    private class row {
        /**
         * One input per column, in column order.
         */
        ArrayList<TextInputEditText> inputBoxes;
        ImageButton deleteBtn;

        /**
         * Adds width inputs and a delete button to parentLayout and chains them horizontally.
         * width must match the header count for the columns to line up under the labels.
         */
        row(int width, ConstraintLayout parentLayout) {
            //Initialize the ArrayList
            inputBoxes = new ArrayList<TextInputEditText>();

            //Load the array of string unit identifiers.
            String[] hintAry;
            if ( controlBundle.containsKey(BaseCalculators.KEY_GRID_HINTS) == true ) {
                hintAry = controlBundle.getStringArray(BaseCalculators.KEY_GRID_HINTS);
            } else {
                hintAry = null;
            }
            // Hints apply only when there is exactly one per column. A mismatch drops all of them,
            // not just the extras.
            if ( hintAry != null && hintAry.length != width ) {
                //Ignore hints that don't match the number of columns.
                hintAry = null;
            }

            //Loop through the labels and create rows of textfields for each.
            for (int i = 0; i < width; i++) {

                //Create a new input box.
                TextInputEditText temp = new TextInputEditText(context);

                //Get a new unique id for the textbox
                int inputId = temp.generateViewId();

                //Set the new unique id
                temp.setId(inputId);

                //Set the hints for the textbox.
                if ( hintAry != null ) {
                    // Each hint entry is a unit identifier that UnitType turns into display text.
                    String unitString = UnitType.getUnitString(hintAry[i], context);
                    temp.setHint(unitString);
                }

                //Add the new textbox to the ArrayList
                inputBoxes.add(temp);

                // Width and height 0 mean match constraints. The height then follows the delete
                // button through the top and bottom constraints below.
                parentLayout.addView(temp, 0, 0);
            }

            //Add the delete button to the row.
            deleteBtn = buildMinusButton();

            //Generate and set a unique ID.
            int deleteId = deleteBtn.generateViewId();
            // The id must be set before the clone below.
            deleteBtn.setId(deleteId);

            //Add the delete button.
            parentLayout.addView(deleteBtn, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            //Constrain the rows in a horizontal chain
            ConstraintSet set = new ConstraintSet();
            set.clone(parentLayout);

            //Constrain the height of each label to the top and bottom of the delete button.
            for (int i = 0; i < width; i++) {
                set.connect(inputBoxes.get(i).getId(), ConstraintSet.TOP, deleteBtn.getId(), ConstraintSet.TOP);
                set.connect(inputBoxes.get(i).getId(), ConstraintSet.BOTTOM, deleteBtn.getId(), ConstraintSet.BOTTOM);
            }

            //Start by creating an array containing the inputBoxes and the delete button.
            int[] inputBoxIds = new int[inputBoxes.size() + 1];
            for (int i = 0; i < inputBoxes.size(); i++) {
                inputBoxIds[i] = inputBoxes.get(i).getId();
            }

            // The delete button ends the chain, as the add button does in the header row, so the
            // columns line up with the labels.
            inputBoxIds[inputBoxIds.length - 1] = deleteBtn.getId();

            //Constrain the textBoxes in a row and evenly space them all.
            if ( inputBoxIds.length > 1 ) {
                float[] weightAry = null;
                set.createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, inputBoxIds, weightAry, ConstraintSet.CHAIN_SPREAD);
            } else if ( inputBoxIds.length > 0 ) {
                set.connect(inputBoxIds[0], ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                set.connect(inputBoxIds[0], ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            }

            set.applyTo(parentLayout);
        }
    }
}
