package com.peltalor.basecalculator;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// class used to hide the soft keyboard
@SuppressWarnings("DefaultFileTemplate")
public class HideSoftKeyboard {
    //hides the soft keyboard given the activity. Should be used when activity does not contain an edittext view
    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null)
        {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The window token comes from the focused view. With no focused view the keyboard is
            // left as is.
            if (activity.getCurrentFocus() != null && inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    inputMethodManager.hideSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    // void HideSoftKeyboard given an edittext in the activity. Use whenever activity contains an editttext view.
    public static void hideSoftKeyboard(View view)
    {
        if (view != null)
        {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
