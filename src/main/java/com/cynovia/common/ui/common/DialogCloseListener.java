package com.cynovia.common.ui.common;

/**
 * Told when a dialog has been closed.
 */
public interface DialogCloseListener {

    void onClose();
}
