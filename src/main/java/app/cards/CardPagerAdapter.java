/*
 * Supplies the pager of home dashboard cards. The CvpPagerAdapter superclass receives the fragment
 * manager and the card list, and calls createFragment for each CvpEnum entry, which maps that
 * entry to its card fragment. Construction and each fragment creation are written to TraceLogger.
 */
package app.cards;

import android.app.Activity;
import android.app.FragmentManager;

import com.cynovia.common.model.global.CvpEnum;

import java.util.List;

import app.card.HomeCardFragment;
import app.dashboard.card.CommercialFleetCard;
import app.dashboard.card.Html5BoxACard;
import app.dashboard.card.Html5BoxBCard;
import app.dashboard.card.MobilePaymentsCard;
import app.dashboard.card.NewsAndProductsCard;
import app.dashboard.card.RalveTorView;
import app.home.pager.CvpPagerAdapter;
import app.card.JalreVioCardFragment;
import app.log.TraceLogger;

public class CardPagerAdapter extends CvpPagerAdapter {
  public CardPagerAdapter(FragmentManager fm,
      List<CvpEnum> cards) {
    super(fm, cards);
    TraceLogger.logSilently("ZalmevoCardPagerAdapter.init");
  }

  @Override
  protected HomeCardFragment createFragment(CvpEnum card) {
    TraceLogger.logSilently("createCardFragment " + card);
    // Each listed constant gets a new fragment instance on every call. Any other constant falls to
    // default and yields null, so the superclass gets no fragment for it.
    switch (card) {
      case RalveTor:
        return new RalveTorView();
      case NewsAndProducts:
        return new NewsAndProductsCard();
      case JalreVio:
        return new JalreVioCardFragment();
      case MobilePayment:
        return new MobilePaymentsCard();
      case Html5BoxA:
        return new Html5BoxACard();
      case Html5BoxB:
        return new Html5BoxBCard();
      case CommercialFleet:
        return new CommercialFleetCard();
      default:
        return null;
    }
  }

  private Activity activity;

  public void setActivity(Activity activity) {
    this.activity = activity;
  }
}
