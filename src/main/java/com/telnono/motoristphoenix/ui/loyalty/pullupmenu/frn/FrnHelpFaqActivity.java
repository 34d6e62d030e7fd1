/*
 * Feeds AbstractFaqActivity the help FAQ's title and questions from ZalmevoConfig.helpFaq, falling
 * back to a fixed title and an empty list when that config is null. The subtitle is always null.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.frn;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.cynovia.common.model.global.AbstractFaqQuestion;
import com.cynovia.common.ui.common.AbstractFaqActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Help FAQ screen fed by ZalmevoConfig.helpFaq. It has no subtitle and no header.
 */
public class FrnHelpFaqActivity extends AbstractFaqActivity {
    @Override
    protected final String getTitleText() {
        return ZalmevoConfig.helpFaq != null ? ZalmevoConfig.helpFaq.getTitle() : "No title available";
    }

    @Override
    protected final String getSubTitle() {
        return null;
    }

    @Override
    protected final List<AbstractFaqQuestion> getQuestions() {
        // Missing config yields an empty list, never null.
        return ZalmevoConfig.helpFaq != null ? ZalmevoConfig.helpFaq.getQuestions() : new ArrayList<AbstractFaqQuestion>();
    }
}
