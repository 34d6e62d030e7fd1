/*
 * Backs the home screen pager with a fixed list of card types. It builds each card's fragment on
 * demand through the subclass's createFragment and caches it by card type. A current position is
 * tracked so that selecting a page pauses the previous card and refreshes the new one if stale,
 * unless the adapter is paused. Visibility notices and forced refreshes reach only the card on
 * screen. Positions are found by comparing against cached fragments, so each card type has one
 * fragment instance.
 */
package app.home.pager;

import android.app.FragmentManager;
import android.view.ViewGroup;

import androidx.legacy.app.FragmentPagerAdapter;

import app.card.HomeCardFragment;
import app.log.Logger;

import com.cynovia.common.model.global.CvpEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CvpPagerAdapter extends FragmentPagerAdapter {

    /**
     * Keyed by card type, so a type listed twice shares one fragment.
     */
    private Map<CvpEnum,HomeCardFragment> fragmentsByCard;
    private List<CvpEnum> cardTypes;

    public CvpPagerAdapter(FragmentManager fm, List<CvpEnum> cardsList){
        super(fm);
        // Copied so later changes to the caller's list cannot shift positions.
        this.cardTypes = new ArrayList<>(cardsList);
        fragmentsByCard = new HashMap<>();
    }

    /**
     * Called once per card type unless it returns null, in which case the next getItem calls it
     * again.
     */
    protected abstract HomeCardFragment createFragment(CvpEnum card);

    @Override
    public HomeCardFragment getItem(int i) {
        CvpEnum card = cardTypes.get(i);
        if(fragmentsByCard.get(card) == null){
            fragmentsByCard.put(card,createFragment(card));
        }
        return fragmentsByCard.get(card);
    }

    @Override
    public int getCount() {
        return cardTypes != null ? cardTypes.size() : 0;
    }

    /**
     * Starts at 0. An out-of-range value, such as -1 from selecting an unknown card, makes
     * getCurrentFragment return null.
     */
    private int currentPosition;

    public HomeCardFragment getCurrentFragment() {
        if (currentPosition >= 0 && currentPosition < getCount()) {
            getItem(currentPosition);
            return getItem(currentPosition);
        }
        return null;
    }

    private boolean paused;

    /**
     * While the home screen is in the background, a newly selected card is not refreshed.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * The previous card is paused before the new one is refreshed. The position is stored even
     * when it is out of range.
     */
    public void selectPage(int position){
        HomeCardFragment previousFragment = getCurrentFragment();
        if(previousFragment !=null) previousFragment.pauseCard();
        if (position >= 0 && position < getCount()) {
            HomeCardFragment newFragment = getItem(position);
            if (newFragment!=null && !paused) newFragment.refreshIfStale();
        }
        this.currentPosition = position;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        Logger.logInfo("2948", "destroyItem " + position + " " + object);
    }

    /**
     * Scans every position with getItem, which creates any fragment not yet cached. An unknown
     * fragment gets POSITION_NONE, so the pager drops it.
     */
    @Override
    public int getItemPosition(Object object) {
        Logger.logInfo("Pat", "getItemPosition " + object);
        HomeCardFragment objFragment = (HomeCardFragment)object;
        for(int i=0; i < getCount(); i++){
            HomeCardFragment itemFragment = getItem(i);
            if (itemFragment.equals(objFragment)){
                return i;
            }
        }

        // if it does not equal any fragment in the fragment list, we are done
        return POSITION_NONE;
    }

    /**
     * Refreshes only a fragment that already exists and sits at the current position; uncreated
     * cards are not built here.
     */
    public void notifyCardVisible(CvpEnum card){
        Logger.logInfo("2216", "callOnVisibleIfNeeded " + card);

        HomeCardFragment fragment = getCachedFragment(card);
        if(fragment != null && isCurrentFragment(fragment)) {
            fragment.refreshIfStale();
        }
    }

    public HomeCardFragment getCachedFragment(CvpEnum card){
       return fragmentsByCard.get(card);
    }

    /**
     * Clears the card's stored refresh time before the visibility check, so the refresh is
     * attempted only if this card is the one shown.
     */
    public void forceRefreshCard(CvpEnum card){
        Logger.logInfo("2216", "forceRefreshOnCard " + card);

        HomeCardFragment.resetRefreshTime(card);
        notifyCardVisible(card);
    }

    public CvpEnum getCardAt(int position){
        return cardTypes.get(position);
    }

    public int indexOfCard(CvpEnum cvpCard){
        return cardTypes.indexOf(cvpCard);
    }

    public boolean isCurrentFragment(HomeCardFragment fragment){
        return getItemPosition(fragment) == currentPosition;
    }

    // No-op.
    public void setPagingEnabled(boolean mPagingEnabled) {
    }

    /**
     * An unknown card gives index -1, which selectPage stores after pausing the current card.
     */
    public void selectCard(CvpEnum cardType) {
        int position = cardTypes.indexOf(cardType);
        selectPage(position);
    }
}
