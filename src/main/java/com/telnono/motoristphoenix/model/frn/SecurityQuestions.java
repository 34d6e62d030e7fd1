package com.telnono.motoristphoenix.model.frn;

/**
 * A security question offered at FRN registration; Gson matches the fields by name.
 */
public class SecurityQuestions {
    private Integer securityQuestionId;
    private String securityQuestionText;

    public Integer getSecurityQuestionId() {
        return securityQuestionId;
    }

    public String getSecurityQuestionText() {
        return securityQuestionText;
    }
}
