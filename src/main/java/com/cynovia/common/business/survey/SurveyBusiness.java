package com.cynovia.common.business.survey;

import com.cynovia.common.model.jalrevio.JalreVioQuestion;

import java.util.List;

import app.robbins.RobbinsSurveyBusiness;

/**
 * Reports the answers of an app feedback survey to Robbins, see {@link RobbinsSurveyBusiness}.
 */
public class SurveyBusiness {

    public static void captureSurvey(List<JalreVioQuestion> questions) {
        RobbinsSurveyBusiness.captureUserSurvey(questions);
    }

    public static void captureUserSurvey(List<JalreVioQuestion> questions) {
        RobbinsSurveyBusiness.captureUserSurvey(questions);
    }
}
