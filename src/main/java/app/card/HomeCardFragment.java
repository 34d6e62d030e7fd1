/*
 * Base for dashboard cards hosted by a HomeActivity, which keeps one last-refresh timestamp per
 * card type in a map shared by all instances. refreshIfStale calls onCardVisible only when more
 * than getRefreshInterval milliseconds have passed since that stamp, then moves the stamp to now.
 * onAttach stores the host and resets the stamp to 0, so the first check after attaching fires.
 * onPause reaches onCardHidden through pauseCard.
 */
package app.card;

import android.app.Activity;

import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.home.HomeActivity;

import java.util.HashMap;
import java.util.Map;

import com.cynovia.common.ui.BaseFragment;
import app.log.Logger;

public abstract class HomeCardFragment extends BaseFragment {

    protected HomeActivity homeActivity;

    /**
     * Static, so all cards of one type share one stamp; a type with no key makes refreshIfStale
     * log and do nothing.
     */
    protected static Map<CvpEnum, Long> lastRefreshTimes = new HashMap<CvpEnum, Long>();

    protected abstract CvpEnum getCardType();

    public HomeActivity getHomeActivity() {
        return homeActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        homeActivity = (HomeActivity) activity;
        resetRefreshTime(getCardType());
    }

    public static void resetRefreshTime(CvpEnum cardType) {
        // With a stamp of zero the elapsed time equals the current epoch milliseconds, which
        // exceeds any normal interval, so the next check fires.
        lastRefreshTimes.put(cardType, (long) 0);
    }

    public boolean isCardVisible() {
        return homeActivity.getDashboard().isCardActive(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseCard();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCardStart() {
    }

    public final void refreshIfStale() {
        if (homeActivity == null) {
            return;
        }

        if (!lastRefreshTimes.containsKey(getCardType())) {
            Logger.logInfo("CardRefresh", "callOnVisibleIfNeeded " + getCardType() + " ignored");
            return;
        }

        // With the default 60000 ms interval, a stamp set 45000 ms ago is not greater, so nothing
        // fires; at 61000 ms it fires and the stamp becomes now.
        long timeSinceLastRefresh = System.currentTimeMillis() - lastRefreshTimes.get(getCardType());
        if (timeSinceLastRefresh > getRefreshInterval()) {
            Logger.logInfo("CardRefresh", "callOnVisibleIfNeeded " + getCardType() + " fired");
            onCardVisible();
            lastRefreshTimes.put(getCardType(), System.currentTimeMillis());
        } else {
            Logger.logInfo("CardRefresh", "callOnVisibleIfNeeded " + getCardType() + " not fired: " + timeSinceLastRefresh + " > "
                    + getRefreshInterval());
        }
    }

    /** @return the minimum time in ms that must have elapsed between calls to onCardVisible */
    protected long getRefreshInterval() {
        return 60000L;
    }

    public abstract void onCardHidden();

    public void pauseCard() {
        onCardHidden();
    }

    public abstract void onCardVisible();
}
