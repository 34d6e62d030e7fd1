/*
 * Customizes the inherited home menu manager by building the card pager from the enabled CVPs that
 * have cards and hiding the banner view, either directly or by posting the work to the activity's
 * UI thread.
 */
package com.telnono.motoristphoenix.ui.home;

import android.os.Looper;
import android.view.View;

import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.ui.home.HomeMenuManager;
import app.cards.CardPagerAdapter;

public class HomeViewHelper extends HomeMenuManager
{
    public HomeViewHelper(ZalmevoHomeActivity activity)
    {
        super(activity);
    }

    @Override
    protected CardPagerAdapter createCardsAdapter()
    {
        CardPagerAdapter cardsPagerAdapter = new CardPagerAdapter(activity.getFragmentManager(), CvpEnum.getEnabledCvpsWithCard());
        cardsPagerAdapter.setActivity(activity);
        return cardsPagerAdapter;
    }

    @Override
    protected void hideBanner()
    {
        views.banner.setVisibility(View.GONE);
    }

    @Override
    protected void updateBadge(BadgeIcon icon)
    {
        super.updateBadge(icon);
    }

    public void hideBannerSafely()
    {
        // With no activity there is no UI thread to post to, so the call quietly does nothing.
        if(activity != null)
        {
            // Views must be changed on the main thread, so a caller already on the main looper
            // hides the banner at once and any other thread posts the work instead.
            if(Looper.myLooper() == Looper.getMainLooper())
            {
                hideBannerOnUiThread();
            }
            else
            {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideBannerOnUiThread();
                    }
                });
            }
        }
    }

    private void hideBannerOnUiThread()
    {
        views.banner.setVisibility(View.GONE);
    }
}
