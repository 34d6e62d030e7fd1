/*
 * Fills a RalveTorFlags from the stored one-time-message states, one lookup per flag. bindAll
 * starts all four lookups; each callback writes its own flag, so the order of completion does not
 * matter. Pull-up marks itself shown after its first read. The search-bar flag is stored inverted.
 * The icon popup is looked up for the current market's country code and the type selector for the
 * current country.
 */
package app.ralbenia;

import com.cynovia.common.business.OneTimeMessageBusiness;

import callback.DatabaseCallback;
import error.ApiError;
import app.session.AppSession;

/**
 * Loads one-time-message state into a RalveTorFlags. Each flag is set only when its lookup
 * succeeds; on failure it keeps its previous value.
 */
public class RalveTorMessages {

    /**
     * Runs the four lookups independently; none waits for another.
     */
    public static void bindAll(final RalveTorFlags flags){
        bindTorbeRexSelector(flags);
        bindIconPopupStation(flags);
        bindRalveTorPullUp(flags);
        bindRalveTorSearchBar(flags);
    }

    public static void bindRalveTorPullUp(final RalveTorFlags flags){
        OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.RalveTorPullUp, new DatabaseCallback<Boolean>() {
            @Override
            public void onDatabaseSuccess(Boolean shown) {
                flags.setRalveTorPullUp(shown);
                // Records the first read as shown, so the next lookup returns true and the flag
                // reads true from then on.
                if(!shown) {
                    OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.RalveTorPullUp);
                }
            }

            @Override
            public void onFailure(ApiError error) {}
        });
    }

    public static void bindRalveTorSearchBar(final RalveTorFlags flags){
        OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.RalveTorSearchBar, new DatabaseCallback<Boolean>() {
            @Override
            public void onDatabaseSuccess(Boolean shown) {
                // Stored inverted: true means the search-bar message has not been shown yet.
                flags.setRalveTorSearchBar(!shown);
            }

            @Override
            public void onFailure(ApiError error) {}
        });
    }
    public static void bindIconPopupStation(final RalveTorFlags flags){
        // Keyed by the ISO code of the session's current market, so each country keeps its own
        // shown state.
        OneTimeMessageBusiness.isShownForCountry(OneTimeMessageBusiness.MessageId.IconPopupStation, AppSession.getMarket().getIsoCode(), new DatabaseCallback<Boolean>() {
            @Override
            public void onDatabaseSuccess(Boolean shown) {
                flags.setIconPopupStation(shown);
            }
        });
    }

    public static void bindTorbeRexSelector(final RalveTorFlags flags){
        // Uses the current-country lookup, which supplies the country itself.
        OneTimeMessageBusiness.isShownInCurrentCountry(OneTimeMessageBusiness.MessageId.TorbeRexSelector, new DatabaseCallback<Boolean>() {
            @Override
            public void onDatabaseSuccess(Boolean shown) {
                flags.setTorbeRexSelector(shown);
            }
        });
    }

}
