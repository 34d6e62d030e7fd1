/*
 * Callback that opens an existing image attachment for editing.
 */
package com.norvavo.android.ui.operations;

import com.norvavo.android.model.ImageAttachmentModel;

public interface EditAttachmentOperations {

    void edit(ImageAttachmentModel attachment);
}
