package com.cynovia.common.ui.common;

/**
 * Listener of a dialog's buttons. The dialog reports the positive button through onConfirmed()
 * and the negative button or a cancel through onCancelled(); each screen overrides the hook it
 * names for that button. A hook for the dialog closing (onClose, onDialogClosed, onAction) runs
 * either way.
 */
public class DialogListener {

    public void onConfirmed() {
        onPositive();
        onPositiveClick();
        onPositiveButtonClick();
        onPositiveButtonClicked();
        onAccept();
        onConfirm();
        onConfirmCancel();
        onButtonClick();
        onButtonClicked();
        onAuthenticate();
        onRetry();
        onClosed();
    }

    public void onCancelled() {
        onNegative();
        onNegativeClick();
        onNegativeButtonClick();
        onNegativeButtonClicked();
        onCancel();
        onDismiss();
        onDismissed();
        onDismissCancel();
        onDeclineCancel();
        onClosed();
    }

    private void onClosed() {
        onClose();
        onDialogClosed();
        onAction();
    }

    public void onPositive() {
    }

    public void onPositiveClick() {
    }

    public void onPositiveButtonClick() {
    }

    public void onPositiveButtonClicked() {
    }

    public void onAccept() {
    }

    public void onConfirm() {
    }

    public void onConfirmCancel() {
    }

    public void onButtonClick() {
    }

    public void onButtonClicked() {
    }

    public void onAuthenticate() {
    }

    public void onRetry() {
    }

    public void onNegative() {
    }

    public void onNegativeClick() {
    }

    public void onNegativeButtonClick() {
    }

    public void onNegativeButtonClicked() {
    }

    public void onCancel() {
    }

    public void onDismiss() {
    }

    public void onDismissed() {
    }

    public void onDismissCancel() {
    }

    public void onDeclineCancel() {
    }

    public void onNeutralButtonClicked() {
    }

    public void onClose() {
    }

    public void onDialogClosed() {
    }

    public void onAction() {
    }
}
