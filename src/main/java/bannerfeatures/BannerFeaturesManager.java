package bannerfeatures;

import com.cynovia.common.ui.home.HomeActivity;

import sidemenu.SideMenuController;

/**
 * The home screen's pull-up banner panel; the subclasses fill it with news or loyalty pages.
 */
public abstract class BannerFeaturesManager extends SideMenuController {

    public BannerFeaturesManager(HomeActivity activity) {
        super(activity);
    }
}
