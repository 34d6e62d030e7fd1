/*
 * Shows the news and promotions in the home banner panel. The panel is available only while the
 * NewsAndProducts feature is enabled in the session.
 */
package homebanner;

import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.ui.home.HomeActivity;
import com.telnono.motoristphoenix.ui.newsandpromotions.ZalmevoNewsAndPromotionsFragment;

import app.session.AppSession;
import bannerfeatures.BannerFeaturesManager;

/**
 * Banner panel without HTML loyalty: it shows the news and promotions.
 */
public class DefaultBannerFeaturesManager extends BannerFeaturesManager {

    public DefaultBannerFeaturesManager(HomeActivity activity) {
        super(activity);
    }

    @Override
    protected boolean isAvailable() {
        // Checked again on each refresh, so switching the feature off hides the panel's content.
        return AppSession.isFeatureEnabled(FeatureEnum.NewsAndProducts);
    }

    @Override
    protected void loadContent() {
        showFragment(new ZalmevoNewsAndPromotionsFragment());
    }

    public void onBadgeChanged(BadgeIcon badgeIcon) {
        // The badge value is not read. Any badge change simply triggers a refresh.
        refresh();
    }
}
