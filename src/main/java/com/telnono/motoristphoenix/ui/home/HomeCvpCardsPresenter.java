/*
 * Home menu controller whose pager shows cards for the enabled CVPs that have a card, and whose
 * content view is hidden when content is set up. hideViewSafely lets any thread hide that view by
 * posting the work to the main thread when called from elsewhere.
 */
package com.telnono.motoristphoenix.ui.home;

import android.os.Looper;
import android.view.View;

import app.cards.CardPagerAdapter;
import app.home.pager.CvpPagerAdapter;
import app.home.HomeMenuController;

import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.home.BadgeIcon;

public class HomeCvpCardsPresenter extends HomeMenuController
{

    public HomeCvpCardsPresenter(ZalmevoHomeActivity activity)
    {
        super(activity);
    }

    @Override
    protected CvpPagerAdapter createAdapter()
    {
        // The adapter gets the activity's fragment manager and the card-enabled CVP list, and
        // receives the activity before it is returned.
        CardPagerAdapter adapter = new CardPagerAdapter(activity.getFragmentManager(), CvpEnum.getEnabledCvpsWithCard());
        adapter.setActivity(activity);
        return adapter;
    }

    @Override
    protected void setupContent()
    {
        hideView();
    }

    @Override
    protected void onBadgeChanged(BadgeIcon badge)
    {
        super.onBadgeChanged(badge);
    }

    public void hideViewSafely()
    {
        // Without an activity there is no way to reach the UI thread, so the call does nothing.
        if (activity == null)
        {
            return;
        }

        // Views may only be touched on the main thread
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            hideView();
        } else
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    hideView();
                }
            });
        }
    }

    private void hideView()
    {
        // Must run on the main thread; callers on other threads should use hideViewSafely.
        views.getContentView().setVisibility(View.GONE);
    }
}
