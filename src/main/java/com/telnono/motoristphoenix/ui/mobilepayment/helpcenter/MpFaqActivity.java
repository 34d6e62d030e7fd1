/*
 * Shows the payments FAQ screen by supplying a title, a subtitle and a question list to
 * AbstractFaqActivity, which does the rendering. The constructor attaches an MpActivityHelper
 * before any lifecycle callback runs. onCreateBase marks the window secure and closes the screen
 * when MpUserSession holds no wallet user. getQuestions reads the questions from the static
 * AppSettings.faq.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.helpcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.telnono.motoristphoenix.ui.mobilepayment.common.MpActivityHelper;
import com.telnono.motoristphoenix.ui.mobilepayment.utils.MpUserSession;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.AbstractFaqQuestion;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.AbstractFaqActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Mp faq loads the payments faq.
 */
public class MpFaqActivity extends AbstractFaqActivity {
    /**
     * @param baseActivity The base activity.
     */
    public static void launchFaq(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, MpFaqActivity.class);
        // The activity is started for a result with request code 201, the same code the other
        // help-center launchers in this package use.
        baseActivity.startActivityForResult(intent, 201);
    }

    public MpFaqActivity() {
        super();
        addActivityHelper(new MpActivityHelper(this));
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (MpUserSession.getInstance().getWalletUser() == null) {
            logWithTag("USER NEEDED");
            finish();
        }
    }

    @Override
    protected final String getTitleText() {
        return T.paymentsFaq.topTitle;
    }

    @Override
    protected final String getSubTitle() {
        return T.paymentsFaq.topSubtitle;
    }

    @Override
    protected final List<AbstractFaqQuestion> getQuestions() {
        logWithTag("loadFaqAnswers");
        List<AbstractFaqQuestion> faqQuestionList = new ArrayList<>();
        // When AppSettings.faq is null the empty list is returned and no questions are shown;
        // otherwise the list from getQuestions() is returned as given, with no copy made here.
        if (AppSettings.faq != null) {
            logWithTag("loadFaqAnswers size = " + AppSettings.faq.getQuestions().size());
            faqQuestionList = AppSettings.faq.getQuestions();
        }
        return faqQuestionList;
    }

}
