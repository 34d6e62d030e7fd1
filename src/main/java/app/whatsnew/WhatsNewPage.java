/*
 * Represents one page of the local What's New configuration. The constructor turns an int ordinal
 * into a WhatsNewType and picks the item at the given index, and showContent asks the view for the
 * matching layout.
 */
package app.whatsnew;

import com.cynovia.common.model.whatsnew.WhatsNew;
import com.cynovia.common.model.whatsnew.WhatsNewItem;

import app.session.AppSession;

public class WhatsNewPage {
    private WhatsNewPageView view;
    private int index;
    private WhatsNewItem item;
    private WhatsNew.WhatsNewType type;

    public WhatsNewPage(WhatsNewPageView view, int index, int type) {
        this.view = view;
        this.index = index;
        // The int is an ordinal of WhatsNewType; a value outside values() throws
        // ArrayIndexOutOfBoundsException.
        this.type = WhatsNew.WhatsNewType.values()[type];

        loadItem();
    }

    private void loadItem() {
        switch (type) {
            case WALKTHROUGH:
                // The index follows the collection's toArray iteration order; a type matched by
                // neither case leaves item null.
                item = (WhatsNewItem) AppSession.getLocalConfig().getWhatsNew().getWalkThroughPages().toArray()[index];
                break;
            case WHATS_NEW_TYPE:
                item = (WhatsNewItem) AppSession.getLocalConfig().getWhatsNew().getWhatsNewItems().toArray()[index];
                break;
        }
    }

    public void showContent() {
        switch (type) {
            case WALKTHROUGH:
                view.showWalkthroughPage();
                break;
            case WHATS_NEW_TYPE:
                view.showWhatsNewPage();
                break;
        }

    }

    public WhatsNewItem getItem() {
        return item;
    }
}
