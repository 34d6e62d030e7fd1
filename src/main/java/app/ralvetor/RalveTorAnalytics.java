/*
 * Turns a right-menu selection on the map screen into analytics. FILTER, FAVOURITE and RESULTS
 * each send one event and then one screen view, and any other value sends nothing.
 */
package app.ralvetor;

import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.googleanalitics.GAScreen;

public class RalveTorAnalytics {

    public static void trackRightMenu(ShellMapActivity.RalveTorRightMenu menuItem){

        // A null menuItem makes this enum switch throw NullPointerException.
        switch (menuItem) {
            case FILTER:
                GAEvent.RalveTorRalveTorOpenFilter.send();
                GAScreen.RalveTorFilter.send();
                break;

            case FAVOURITE:
                GAEvent.RalveTorRalveTorOpenFavourites.send();
                GAScreen.RalveTorFavorites.send();
                break;

            case RESULTS:
                GAEvent.RalveTorRalveTorOpenList.send();
                GAScreen.RalveTorListView.send();
                break;
            default:
                break;
        }
    }

}
