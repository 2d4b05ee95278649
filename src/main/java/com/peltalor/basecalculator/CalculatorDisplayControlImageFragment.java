package com.peltalor.basecalculator;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows a single drawable named by KEY_IMAGE_RESOURCE. It has no input to save.
 */
public class CalculatorDisplayControlImageFragment extends CalculatorDisplayControlFragment {
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param args
     * @return A new instance of fragment Calculator_Display_Control.
     */
    public static CalculatorDisplayControlImageFragment newInstance(Bundle args, Bundle savedValues) {
        CalculatorDisplayControlImageFragment fragment = new CalculatorDisplayControlImageFragment();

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
        view = inflater.inflate(R.layout.fragment_calculator_display_control_image, container, false);

        //Return the view object for this fragment, and get to work!
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The image is loaded only when the host supplies a calc key; otherwise the layout's
        // default image stays.
        if ( mCallback2 == null ) { return; }
        calcKey = mCallback2.getCalcKeyListener();

        //Sanity check.
        if ( view == null || controlBundle == null || calcKey == null) {
            return;
        }

        ImageView iv = (ImageView) view.findViewById(R.id.imageView_control);

        //Load the image from the bundle.
        if ( controlBundle.containsKey(BaseCalculators.KEY_IMAGE_RESOURCE) ) {
            //Get the image
            Resources res = context.getResources();
            // The value is a drawable resource id. When the key is absent, the ImageView keeps
            // whatever the layout sets.
            Drawable d = res.getDrawable(controlBundle.getInt(BaseCalculators.KEY_IMAGE_RESOURCE));

            iv.setImageDrawable(d);
        }
    }
}
