/*
 * Callback for the button that starts adding an attachment to a report.
 */
package com.norvavo.android.ui.operations;

public interface AddAttachmentOperations {

    void onAddButtonClicked();
}
