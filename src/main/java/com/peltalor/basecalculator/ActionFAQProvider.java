/*
 * Shows a menu item's FAQ as an alert dialog when the item's default action fires. The message is
 * a shared FAQ text followed by an app-specific one, and the message is left-aligned after the
 * dialog is shown.
 */
package com.peltalor.basecalculator;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ActionProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ActionFAQProvider extends ActionProvider {

    private Context mContext;

    public ActionFAQProvider(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * No custom view is supplied, so the menu item uses its default action instead.
     */
    @Override
    public View onCreateActionView() {
        // Return null since we don't use our own action view
        return null;
    }

    @Override
    public boolean onPerformDefaultAction() {
        super.onPerformDefaultAction();

        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(mContext);

        // Resolved by name in the running package's resources rather than through R, so whichever
        // app runs this can supply its own app_FAQ string.
        int id = mContext.getResources().getIdentifier("app_FAQ", "string", mContext.getPackageName());

        alertDialogBuilder.setMessage(TextUtils.concat(mContext.getResources().getText(R.string.FAQ), "\n",
                                                                    mContext.getResources().getText(id)));
        alertDialogBuilder.setTitle(mContext.getResources().getString(R.string.FAQ_title));
        alertDialogBuilder.setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {dialog.dismiss();}
        });
        AlertDialog faqDialog = alertDialogBuilder.create();
        faqDialog.show();
        // The message view exists only once show() has run, so the gravity change must come after
        // it.
        TextView tv = (TextView) faqDialog.findViewById(android.R.id.message);
        if (tv != null)
            tv.setGravity(Gravity.START);

        return true;
    }
}
