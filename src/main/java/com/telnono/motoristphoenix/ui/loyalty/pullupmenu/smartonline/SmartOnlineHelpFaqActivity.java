/*
 * Loyalty help FAQ screen built on AbstractFaqActivity. The title and questions come from
 * ZalmevoConfig.helpLoyaltyFaq, falling back to an empty title and an empty list when that is
 * null. There is no subtitle, and expanding a group sends its position to analytics.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.cynovia.common.model.global.AbstractFaqQuestion;
import com.cynovia.common.ui.common.AbstractFaqActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.ArrayList;
import java.util.List;

public class SmartOnlineHelpFaqActivity extends AbstractFaqActivity {

    @Override
    protected final String getTitleText() {
        return ZalmevoConfig.helpLoyaltyFaq != null ? ZalmevoConfig.helpLoyaltyFaq.getTitle() : "";
    }

    @Override
    protected final String getSubTitle() {
        return null;
    }

    @Override
    protected final List<AbstractFaqQuestion> getQuestions() {
        return ZalmevoConfig.helpLoyaltyFaq != null ? ZalmevoConfig.helpLoyaltyFaq.getQuestions() : new ArrayList<AbstractFaqQuestion>();
    }

    @Override
    protected final void onGroupExpanded(int position) {
        GAEvent.ClubHelpLoyaltyClickHelpDetail.send(position);
    }
}
