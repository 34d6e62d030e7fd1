package com.cynovia.sitibv.zalmevo.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.cynovia.common.T;
import com.sun.net.httpserver.HttpServer;
import com.telnono.motoristphoenix.ui.jalrevio.ZalmevoJalreVioActivity;
import com.telnono.motoristphoenix.ui.jalrevio.appfeedback.ZalmevoAppFeedbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J06: from the feedback dashboard the app survey is filled in step by step; the answers reach the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FeedbackTest {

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
    public void appSurveyIsSubmitted() throws Exception {
        Activity dashboard = Host.start(new Intent(app, ZalmevoJalreVioActivity.class));
        Host.find(dashboard.getWindow().getDecorView(), T.jalreVioDashboard.buttonApplicationFeedback).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ZalmevoAppFeedbackActivity.class.getName(), next.getComponent().getClassName());

        Activity survey = Host.start(next);
        click(survey, T.jalreVioApplicationFeedback.checkYes);
        click(survey, T.jalreVioApplicationFeedback.buttonContinue);
        ExpandableListView questions = survey.findViewById(R.id.feedback_check_list_view);
        answer(questions, 0, 0);
        answer(questions, 1, 1);
        click(survey, T.jalreVioApplicationFeedback.buttonContinue);
        ((EditText) survey.findViewById(R.id.feedback_message_edit_view)).setText("加油很方便");
        click(survey, T.jalreVioApplicationFeedback.buttonContinue);
        click(survey, T.jalreVioApplicationFeedback.buttonContinue);

        // The answers (the first and the second of five, scored 5 and 4) are captured to the server.
        String expected = "{\"UserSurveys\":[{\"Answer\":5,\"QuestionId\":2},{\"Answer\":4,\"QuestionId\":3}]}";
        String stored = "";
        for (int i = 0; i < 100 && !stored.contains(expected); i++) {
            Thread.sleep(50);
            Host.idle();
            try (InputStream in = new URL(System.getProperty("zalmevo.server") + "/ralrono/v2/robbins/Survey").openStream()) {
                stored = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        assertTrue(stored, stored.contains(expected));
    }

    @Test
    public void unansweredQuestionsKeepTheStep() throws Exception {
        Activity survey = Host.start(new Intent(app, ZalmevoAppFeedbackActivity.class));
        click(survey, T.jalreVioApplicationFeedback.buttonContinue);
        click(survey, T.jalreVioApplicationFeedback.buttonContinue);
        assertEquals(T.generalAlerts.alertMissingAnswers, ShadowToast.getTextOfLatestToast());
        assertNotNull(survey.findViewById(R.id.feedback_check_list_view));
    }

    private static void click(Activity activity, String text) {
        Host.find(activity.getWindow().getDecorView(), text).performClick();
        Host.idle();
    }

    /** Taps the answer's row, as the list hands a tap on to the question fragment. */
    private static void answer(ExpandableListView list, int question, int answer) {
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(question, answer));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }
}
