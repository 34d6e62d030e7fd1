/*
 * Builds one page per default registration step when created and keeps all of them for the
 * adapter's whole life, so a page keeps its typed text when it leaves the pager and comes back.
 * The activity passed in serves as both the pages' context and their listener. Each page is itself
 * the pager's view and its item key, which is why instantiateItem returns the page and
 * isViewFromObject compares identity.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.registration.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpUserModel;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationPage;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationPageFactory;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationPageListener;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationStepFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the default registration steps, in their order, filled from the user model.
 */
public class StepPagerAdapter extends PagerAdapter {

    private final List<RegistrationPage> pages = new ArrayList<>();

    /**
     * Pages are built eagerly in the order getDefaultSteps gives. Each one shows the singleton
     * user model's current values at once, so a restarted registration shows what was entered
     * before.
     */
    public <T extends Activity & RegistrationPageListener> StepPagerAdapter(T activity) {
        for (RegistrationStepFactory.RegistrationStep step : RegistrationStepFactory.getDefaultSteps()) {
            RegistrationPage page = RegistrationPageFactory.create(activity, step, activity);
            page.getController().loadFrom(MpUserModel.getInstance());
            pages.add(page);
        }
    }

    /** The page of the step, or null for a step that is not one of the pages. */
    public RegistrationPage getPage(RegistrationStepFactory.RegistrationStep step) {
        // A linear search that compares steps by identity; it returns the first page whose step
        // matches.
        for (RegistrationPage page : pages) {
            if (page.getStep() == step) {
                return page;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same page object is added again each time its position is instantiated, which needs
        // the page to have been removed from its parent before, as destroyItem does.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; the page stays in the list so that its field contents
        // survive.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
