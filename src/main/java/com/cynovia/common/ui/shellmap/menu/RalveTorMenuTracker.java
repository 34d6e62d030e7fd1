/*
 * Sends one analytics event and one screen view when the favourites, filter or results panel of
 * the right-hand menu opens. Any other menu value sends nothing.
 */
package com.cynovia.common.ui.shellmap.menu;

import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;

public class RalveTorMenuTracker {

    public static void trackMenu(ShellMapActivity.RalveTorRightMenu id) {
        switch (id) {
            case FAVOURITE:
                GAEvent.RalveTorRalveTorOpenFavourites.send();
                GAScreen.RalveTorFavorites.send();
                break;

            case FILTER:
                GAEvent.RalveTorRalveTorOpenFilter.send();
                GAScreen.RalveTorFilter.send();
                break;

            case RESULTS:
                GAEvent.RalveTorRalveTorOpenList.send();
                GAScreen.RalveTorListView.send();
                break;
        }
    }
}
