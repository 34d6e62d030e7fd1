/*
 * Dialog fragment showing a title and a two-entry list, camera then gallery, whose labels travel
 * in the fragment's argument Bundle. The item-click and cancel listeners are held only in instance
 * fields, so a caller sets them on the instance after newInstance and before the dialog is shown.
 * Item taps go to the item-click listener. A cancel goes through onCancel to the optional cancel
 * listener.
 */
package com.cynovia.common.util.imagepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cynovia.mgcommon.ui.customview.MGDialogFragment;

public class ImagePickerDialogFragment extends MGDialogFragment
{
    private DialogInterface.OnClickListener itemClickListener;
    private DialogInterface.OnCancelListener cancelListener;

    /**
     * This is a usefull way to launch the dialog with dynamic text
     */
    public static ImagePickerDialogFragment newInstance(String dialogTitle, String dialogCamera, String dialogGallery)
    {
        ImagePickerDialogFragment frag = new ImagePickerDialogFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreateDialog.
        args.putString("DialogTitleParam", dialogTitle);
        args.putString("DialogCameraParam", dialogCamera);
        args.putString("DialogGalleryParam", dialogGallery);
        frag.setArguments(args);
        return frag;
    }

    public void setItemClickListener(DialogInterface.OnClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener)
    {
        this.cancelListener = cancelListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        String dialogTitle = getArguments().getString("DialogTitleParam");
        String dialogCamera = getArguments().getString("DialogCameraParam");
        String dialogGallery = getArguments().getString("DialogGalleryParam");
        //Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The array order fixes the which index the listener receives: 0 for camera, 1 for
        // gallery, which ImagePickerOnClickListener relies on.
        CharSequence[] opsChars = { dialogCamera, dialogGallery};
        builder.setTitle(dialogTitle)
                .setItems(opsChars, itemClickListener);
        //Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // The cancel listener is optional, so a cancel without one does nothing extra.
        if (cancelListener != null)
        {
            cancelListener.onCancel(dialog);
        }
    }
}
