package com.telnono.motoristphoenix.model.frn;

import java.util.ArrayList;
import java.util.List;

public class FrnRegistration {
    private String registrationToken;
    private List<SecurityQuestions> securityQuestions;
    private Integer ttl;

    /**
     * @return registrationToken
     */
    public String getRegistrationToken() {
        return registrationToken;
    }

    public void setRegistrationToken(String registrationToken) {
        this.registrationToken = registrationToken;
    }

    public Integer getTtl() {
        return ttl;
    }

    public void setTtl(Integer ttl) {
        this.ttl = ttl;
    }

    /**
     * @return securityQuestions
     */
    public List<SecurityQuestions> getSecurityQuestions() {
        return securityQuestions;
    }

    public void setSecurityQuestions(List<SecurityQuestions> securityQuestions) {
        this.securityQuestions = securityQuestions;
    }

    /**
     * Search list an looks up for the securityQuestion object.
     * @param question question to look up
     * @return security question object of a given question
     */
    public SecurityQuestions getQuestion(String question) {

        // Match is exact and case-sensitive on the question text, and the first match wins.
        // Returns null when none match. securityQuestions must be set before calling.
        for (SecurityQuestions securityQuestion : securityQuestions) {
            if (securityQuestion.getSecurityQuestionText().equals(question)) return securityQuestion;
        }

        return null;
    }

    /**
     * Extracts the question of the security question
     * @return the question texts, empty if there are none
     */
    public List<String> getQuestions() {
        List<String> questions = new ArrayList<>();

        // Never returns null: a null or empty list gives an empty result. Texts keep the order of
        // securityQuestions.
        if (securityQuestions != null && !securityQuestions.isEmpty()) {
            for (SecurityQuestions securityQuestion : securityQuestions) {
                questions.add(securityQuestion.getSecurityQuestionText());
            }
        }

        return questions;
    }

}
