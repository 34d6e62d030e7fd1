/*
 * Turns a list of survey questions into one RobbinsSurveyParam for the current anonymous user. It
 * sends that param once through RobbinsCapture, with no completion callback.
 */
package app.robbins;

import com.cynovia.common.model.jalrevio.JalreVioQuestion;
import com.cynovia.common.service.jalrevio.RobbinsSurveyParam;
import com.cynovia.common.service.jalrevio.RobbinsSurveyQuestion;

import app.log.Logger;
import app.survey.network.RobbinsSurveyWebservice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RobbinsSurveyBusiness {
    public static void captureUserSurvey(List<JalreVioQuestion> question) {
        Logger.logError("RobbinsSurveyBusiness", "captureUserSurvey(List<JalreVioQuestion>)");

        RobbinsSurveyParam param = new RobbinsSurveyParam(RobbinsAnonymousUserManager.getAnonymousUserId(), buildSurveyQuestions(question));

        RobbinsCapture<RobbinsSurveyParam, RobbinsSurveyWebservice> reportReply = new RobbinsCapture<>(new RobbinsSurveyWebservice(), param, RobbinsSurveyParam.class);
        // send passes no callback, so nothing here learns whether the upload succeeded.
        reportReply.send();
    }

    private static Collection<RobbinsSurveyQuestion> buildSurveyQuestions(List<JalreVioQuestion> question) {
        Logger.logError("RobbinsSurveyBusiness", "getRobbinsSurveyQuestions");
        Collection<RobbinsSurveyQuestion> reply = new ArrayList<>();
        // Builds one RobbinsSurveyQuestion per input, in input order, with null as the second
        // argument; an empty list gives an empty collection.
        for (JalreVioQuestion item : question) {
            reply.add(new RobbinsSurveyQuestion(item, null));
        }
        return reply;
    }

}
