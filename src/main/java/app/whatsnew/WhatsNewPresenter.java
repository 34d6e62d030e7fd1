/*
 * Decides what a What's New screen shows from the local configuration and records how many pages
 * or items exist for the chosen type. It reports through the activity, which acts as the
 * WhatsNewView.
 */
package app.whatsnew;

import com.telnono.motoristphoenix.ui.whatsnew.WhatsNewActivity;
import com.cynovia.common.model.whatsnew.WhatsNew;

import app.session.AppSession;

public class WhatsNewPresenter {
    private WhatsNew.WhatsNewType type;
    private int count;
    private WhatsNewView view;

    public WhatsNewPresenter(WhatsNewActivity view, WhatsNew.WhatsNewType type) {
        this.view = view;
        this.type = type;
    }

    public void refresh() {
        // With no configuration, the view shows empty and count keeps its previous value.
        if (AppSession.getLocalConfig().getWhatsNew() == null) {
            view.showEmpty();
            return;
        }

        // Any type other than WALKTHROUGH gets the items layout.
        if (type == WhatsNew.WhatsNewType.WALKTHROUGH) {
            view.showWalkthrough();
        } else {
            view.showWhatsNewItems();
        }

        if (AppSession.getLocalConfig().getWhatsNew() != null) {
            switch (type) {
                case WALKTHROUGH:
                    count = AppSession.getLocalConfig().getWhatsNew().getWalkThroughPages().size();
                    break;
                case WHATS_NEW_TYPE:
                    count = AppSession.getLocalConfig().getWhatsNew().getWhatsNewItems().size();
                    break;
            }
            // An empty list calls showEmpty after the layout call, so the view receives both
            // calls.
            if (count == 0) view.showEmpty();
        }
    }


    public int getCount() {
        return count;
    }

    public WhatsNew.WhatsNewType getType() {
        return type;
    }
}
