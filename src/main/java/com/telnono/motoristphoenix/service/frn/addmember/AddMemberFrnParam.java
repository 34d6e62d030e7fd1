package com.telnono.motoristphoenix.service.frn.addmember;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.service.frn.FrnParam;

/**
 * Parameters for the FRN add member call
 */
public class AddMemberFrnParam extends FrnParam {

    public AddMemberFrnParam(String registrationToken, Integer securityQuestionId, String securityAnswer, String password, Boolean marcomOptIn) {
        this.registrationToken = registrationToken;
        this.securityQuestionId = securityQuestionId;
        this.securityAnswer = securityAnswer;
        this.password = password;
        this.marcomOptIn = marcomOptIn;
    }

    /**
     * The registration token
     */
    @SerializedName("registrationToken")
    private String registrationToken;

    /**
     * The security question id
     */
    @SerializedName("securityQuestionId")
    private Integer securityQuestionId;

    /**
     * The answer to the security question
     */
    @SerializedName("securityAnswer")
    private String securityAnswer;

    /**
     * The password
     */
    @SerializedName("password")
    private String password;

    /**
     * Marketing communications opt-in
     */
    @SerializedName("marcomOptIn")
    private Boolean marcomOptIn;

}
