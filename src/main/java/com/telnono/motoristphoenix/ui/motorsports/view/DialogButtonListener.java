package com.telnono.motoristphoenix.ui.motorsports.view;

/**
 * The buttons of a motorsports dialog: confirm is the right button, cancel the left one.
 */
public interface DialogButtonListener {

    void onConfirm();

    void onCancel();
}
