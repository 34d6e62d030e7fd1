/*
 * Fills the home banner panel by fetching the loyalty id and choosing between the loyalty web
 * pages and the SSO login. reloadLoyalty lets the loyalty side menu refresh the loyalty items.
 */
package homebanner;

import com.cynovia.common.ui.home.HomeActivity;
import com.telnono.motoristphoenix.ui.sso.fragments.SSOCFLoginFragment;

import app.log.NetworkMonitor;
import app.menu.loyalty.LoyaltySideMenu;
import auth.loyalty.LoyaltyHelper;
import bannerfeatures.BannerFeaturesManager;
import callback.DatabaseCallback;
import zalmevo.web.LoyaltyFragment;

/**
 * Banner panel of markets with HTML loyalty: the loyalty web pages for a signed-in user, the SSO
 * login otherwise. Nothing is loaded while offline.
 */
public class HtmlLoyaltyBannerFeaturesManager extends BannerFeaturesManager implements LoyaltySideMenu {

    public HtmlLoyaltyBannerFeaturesManager(HomeActivity activity) {
        super(activity);
    }

    @Override
    protected boolean isAvailable() {
        // The panel is always available. Whether anything shows is decided in loadContent.
        return true;
    }

    @Override
    protected void loadContent() {
        // Returns before fetching while offline, so the panel keeps whatever it showed before.
        if (!NetworkMonitor.isOnline()) {
            return;
        }
        LoyaltyHelper.fetchLoyaltyId(new DatabaseCallback<String>() {
            @Override
            public void onDatabaseSuccess(String token) {
                // A null or empty loyalty id means no signed-in loyalty user, so the SSO login
                // opens with the LOYALTY origin. Any other id opens the loyalty web pages for that
                // id.
                if (token == null || token.isEmpty()) {
                    showFragment(SSOCFLoginFragment.newInstance(SSOCFLoginFragment.Origin.LOYALTY));
                } else {
                    showFragment(LoyaltyFragment.newInstance(token));
                }
            }
        });
    }

    @Override
    public void reloadLoyalty() {
        refreshLoyaltyItems();
    }
}
