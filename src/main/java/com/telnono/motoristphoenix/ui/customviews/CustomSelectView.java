/*
 * Text row that picks one of the params' options from a single-choice dialog. setParams builds the
 * adapter and the dialog, so it must run before any click. A tap shows the dialog scrolled to the
 * current choice. Picking an option writes the option's text into the row and stores its index.
 * getValue returns the chosen option's value, or "" while nothing is chosen.
 */
package com.telnono.motoristphoenix.ui.customviews;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.telnono.motoristphoenix.model.registrationform.RegistrationFormParams;
import com.telnono.motoristphoenix.model.registrationform.RegistrationFormRewardOption;
import com.cynovia.sitibv.zalmevo.china.R;

public class CustomSelectView extends CustomTextView implements View.OnClickListener {

    private ArrayAdapter<RegistrationFormRewardOption> adapter;
    private AlertDialog alertDialog;
    /**
     * -1 means no choice yet; it is also passed to the dialog so that no item starts checked.
     */
    private int checkedItem = -1;

    public CustomSelectView(Context context) {
        super(context);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOnClickListener(this);
    }

    @Override
    public void setParams(RegistrationFormParams params) {
        super.setParams(params);
        initScreenToDisplay();
    }

    protected void initScreenToDisplay() {
        adapter = new ArrayAdapter<RegistrationFormRewardOption>(context, R.layout.layout_registration_selection_item, params.getOptions());
        // checkedItem is read when the dialog is built, so calling setParams again rebuilds the
        // dialog with the current choice checked.
        alertDialog = new AlertDialog.Builder(context).setSingleChoiceItems(adapter, checkedItem, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                getTextView().setText(adapter.getItem(which).toString());
                // The stored index is what getValue and the next dialog opening rely on.
                checkedItem = which;
                alertDialog.dismiss();
            }
        }).create();
    }

    @Override
    public void onClick(View v) {
        alertDialog.getListView().setSelection(checkedItem);
        alertDialog.show();
    }

    @Override
    public String getValue() {
        return checkedItem == -1 ? "" : adapter.getItem(checkedItem).getValue();
    }

}
