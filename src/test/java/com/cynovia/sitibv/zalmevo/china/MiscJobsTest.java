package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import com.cynovia.common.model.motorsports.MsExperience;
import com.cynovia.common.model.news.NewsType;
import com.cynovia.mgcommon.database.MGBaseDao;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.ui.FeedbackActivity;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.model.news.ZalmevoNews;
import com.telnono.motoristphoenix.ui.motorsports.view.MsExperienceDetailsActivity;
import com.telnono.motoristphoenix.ui.motorsports.view.MsExperienceListActivity;
import com.telnono.motoristphoenix.ui.newsandpromotions.ZalmevoNewsAndPromotionsDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J25 motorsports list, J28 sharing from a details screen, J29 the in-app feedback report. */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {

    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        app = Jobs.session();
    }

    @After
    public void tearDown() {
        Jobs.end();
        Host.stopServer(server);
    }

    @Test
    public void motorsportsExperienceOpensDetails() throws Exception {
        MsExperience experience = new MsExperience();
        experience.setId("e1");
        experience.setTitle("赛道360");
        experience.setSeconds(95L);
        new MGBaseDao<>(MsExperience.class).createOrUpdate(experience);
        Activity list = Host.start(new Intent(app, MsExperienceListActivity.class));
        Host.waitFor(() -> Host.find(list.getWindow().getDecorView(), "赛道360") != null);
        list.findViewById(R.id.ms_experience_first_item).performClick();
        assertEquals(MsExperienceDetailsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsArticleToChosenApp() throws Exception {
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.notes";
        target.activityInfo.name = "com.example.notes.Share";
        target.activityInfo.nonLocalizedLabel = "笔记";
        target.activityInfo.applicationInfo = new ApplicationInfo();
        target.activityInfo.applicationInfo.packageName = "com.example.notes";
        target.activityInfo.applicationInfo.nonLocalizedLabel = "笔记";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
        ZalmevoNews news = new ZalmevoNews();
        news.setId("n1");
        news.setTitle("新站开业");
        news.setMainText("欢迎光临");
        news.setType(NewsType.NEWS_TYPE);
        Activity details = Host.start(new Intent(app, ZalmevoNewsAndPromotionsDetailsActivity.class).putExtra("selected_news_or_product", news));
        details.findViewById(R.id.secondaryButton).performClick();
        Host.idle();
        View row = Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "笔记");
        ((View) row.getParent()).performClick();
        Intent sent = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.example.notes.Share", sent.getComponent().getClassName());
        assertTrue(sent.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("欢迎光临"));
    }

    @Test
    public void feedbackReportWantsAMessage() throws Exception {
        DaggerInjector.init(app, new Configuration());
        Bundle extras = new Bundle();
        extras.putBoolean("CONTEXTUAL_FEEDBACK", true);
        extras.putBoolean("SCREENSHOT", false);
        extras.putString("TITLE", "反馈");
        Activity report = Host.start(new Intent(app, FeedbackActivity.class).putExtras(extras));
        assertEquals("反馈", report.getTitle());
        assertEquals(View.GONE, report.findViewById(R.id.applause_feedback_attach_screenshot_fragment).getVisibility());
        shadowOf(report).clickMenuItem(R.id.applause_report_send);
        assertEquals(app.getString(R.string.applause_feedback_toast_no_message), ShadowToast.getTextOfLatestToast());
    }
}
