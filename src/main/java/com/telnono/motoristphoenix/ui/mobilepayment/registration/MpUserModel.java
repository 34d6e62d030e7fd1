/*
 * Holds the fields a mobile payment user enters during registration in one shared, lazily created
 * instance that lives until clearInstance is called. The password is kept only in encrypted form,
 * with a key derived from two per-object numbers, and is decrypted on each read. getWalletUser
 * builds a WalletUser from the collected data, first attaching the loyalty card id from
 * ZalmevoConfig if none is set. Security questions are cached with a timestamp and count as stale
 * after one hour.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.registration;

import android.text.TextUtils;

import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.telnono.motoristphoenix.ZalmevoConfig;
import com.cynovia.common.util.StringCipher;
import com.cynovia.common.util.StringHelper;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Registration data of the mobile payment user.
 */
public class MpUserModel implements Serializable {
    private String firstName;
    private String name;
    private String email;
    /**
     * key1 and key2 are set once in the constructor and feed createCipherKey; changing either
     * after a password is set would make getPassword use a different key than setPassword did.
     */
    private long key1;
    private long key2;
    private String password;
    private String zipcode;
    private String telephone;
    private String pin;
    private String loyaltyCardId;
    private ArrayList<QuestionAnswer> securityQuestions = new ArrayList<>();
    private MpUserModelQuestionAnswer securityAnswer;
    /**
     * Time in milliseconds of the last non-null setSecurityQuestions call, read by
     * hasSecurityQuestions.
     */
    private long securityQuestionsTimestamp;

    private static MpUserModel instance;

    public static MpUserModel getInstance() {
        if (instance == null) {
            instance = new MpUserModel();
        }

        return instance;
    }

    public static MpUserModel getMock(){
        MpUserModel mpUserModel = new MpUserModel();
        mpUserModel.setEmail("alex.sample@mail.example");
        mpUserModel.setFirstName("Alex");
        mpUserModel.setName("Sample");
        mpUserModel.setZipcode("99551");
        mpUserModel.setTelephone("+12025550143");

        // Also replaces the shared instance, so later getInstance calls return this sample user.
        return instance = mpUserModel;
    }

    public static void clearInstance() {
        instance = null;
    }

    public boolean isFilled() {
        // Zip code, telephone, pin and loyalty card are not required for the model to count as
        // filled.
        return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(password) && securityAnswer != null;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        // An empty or null password clears the stored value instead of encrypting it, so
        // getPassword then returns null.
        if (!TextUtils.isEmpty(password)){
            this.password = StringCipher.encrypt(createCipherKey(), password);
        }else{
            this.password = null;
        }
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public boolean attachLoyaltyCard() {
        // Never overwrites an id that is already set; returns true only when this call attached
        // one.
        if(this.loyaltyCardId == null && ZalmevoConfig.solUser != null) {
            this.setLoyaltyCardId(ZalmevoConfig.solUser.getCardIdLong());
            return true;
        }
        return false;
    }

    public void setLoyaltyCardId(String cardId) {
        this.loyaltyCardId = cardId;
    }

    public void setSecurityAnswer(MpUserModelQuestionAnswer securityAnswer) {
        this.securityAnswer = securityAnswer;
    }

    public WalletUser getWalletUser() {
        this.attachLoyaltyCard();
        return new WalletUser(this.email, this.firstName, this.name, this.getPassword(), this.pin, this.loyaltyCardId, false);
    }

    public List<QuestionAnswer> getSecurityQuestions() {
        return securityQuestions;
    }

    public void setSecurityQuestions(List<QuestionAnswer> securityQuestions) {
        if (securityQuestions != null) {
            this.securityQuestions.clear();
            this.securityQuestions.addAll(securityQuestions);
            // A null list is ignored and keeps the old timestamp, while an empty list clears the
            // cache and still stamps it.
            securityQuestionsTimestamp = System.currentTimeMillis();
        }
    }

    public boolean hasSecurityQuestions(){
        // 60 * 60 * 1000 is 3,600,000 ms, so questions set one hour ago or earlier no longer
        // count.
        return !this.securityQuestions.isEmpty() && System.currentTimeMillis() - securityQuestionsTimestamp < 60 * 60 * 1000;
    }


    public QuestionAnswer[] getSecurityAnswers() {
        QuestionAnswer[] arr;

        // Gives an empty array when no answer was chosen, otherwise a one-element array built from
        // the chosen answer.
        if (securityAnswer == null) {
            arr = new QuestionAnswer[0];
        } else {
            QuestionAnswer a = new QuestionAnswer(securityAnswer.getQuestionId(), securityAnswer.getAnswer());
            arr = new QuestionAnswer[]{a};
        }

        return arr;
    }

    public MpUserModelQuestionAnswer getSecurityAnswer() {
        return securityAnswer;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPassword() {
        return (this.password == null) ? null : StringCipher.decrypt(createCipherKey(), password);
    }

    public MpUserModel() {
        this.key1 = System.currentTimeMillis();
        this.key2 = new SecureRandom().nextInt();
    }

    private String createCipherKey() {
        // key2 is widened to long before the sum, then the square root of the absolute value is
        // turned to text and hashed; for example key1 1000 and key2 -1096 give abs(-96) = 96 and a
        // square root of 9.797958971132712.
        return StringHelper.hash(String.valueOf(Math.sqrt(Math.abs(this.key1 + this.key2))));
    }
}
