package com.dramebex.wallet;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.dramebex.cwp.api.util.CryptoUtil;
import com.dramebex.cwp.api.util.OSLog;
import com.dramebex.cwp.api.util.ScrollCallbacks;
import com.dramebex.wallet.service.wallet.listener.IActivateWalletService;
import com.dramebex.wallet.service.wallet.listener.IChangeUsername;
import com.dramebex.wallet.service.wallet.listener.IChangeWalletPassword;
import com.dramebex.wallet.service.wallet.listener.IChangeWalletPin;
import com.dramebex.wallet.service.wallet.listener.IGetPinTouchId;
import com.dramebex.wallet.service.wallet.listener.IGetSecurityQuestions;
import com.dramebex.wallet.service.wallet.listener.IGetWalletConfig;
import com.dramebex.wallet.service.wallet.listener.IGetWalletUser;
import com.dramebex.wallet.service.wallet.listener.IIsEmailRegistered;
import com.dramebex.wallet.service.wallet.listener.IIsLoginUser;
import com.dramebex.wallet.service.wallet.listener.ILoginUser;
import com.dramebex.wallet.service.wallet.listener.ILogoutUser;
import com.dramebex.wallet.service.wallet.listener.IMigrateWalletService;
import com.dramebex.wallet.service.wallet.listener.IResetUserPassword;
import com.dramebex.wallet.service.wallet.listener.IResetWalletPin;
import com.dramebex.wallet.service.wallet.listener.ISetCountryCode;
import com.dramebex.wallet.service.wallet.listener.IStorePinTouchId;
import com.dramebex.wallet.service.wallet.listener.ISubscribeWalletService;
import com.dramebex.wallet.service.wallet.listener.IUpdatePinTouchId;
import com.dramebex.wallet.service.wallet.listener.IUpdateWalletUser;
import com.dramebex.wallet.service.wallet.listener.IVerifyPin;
import com.dramebex.wallet.service.wallet.type.LoginInfo;
import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.zenrevan.wallet.core.wks.model.WKSInitialDataSet;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import mcsa.ActivateWalletServiceTask;
import mcsa.ChangeUsernameTask;
import mcsa.ChangeWalletPasswordTask;
import mcsa.ChangeWalletPinTask;
import mcsa.CredentialStore;
import mcsa.GetSecurityQuestionsTask;
import mcsa.GetWalletConfigTask;
import mcsa.GetWalletUserTask;
import mcsa.IsEmailRegisteredTask;
import mcsa.IsLoginUserTask;
import mcsa.LoginUserTask;
import mcsa.LogoutUserTask;
import mcsa.MigrateWalletServiceTask;
import mcsa.PinTouchIdDialog;
import mcsa.ResetUserPasswordTask;
import mcsa.ResetWalletPinTask;
import mcsa.SetCountryCodeTask;
import mcsa.SubscribeWalletServiceTask;
import mcsa.UpdateWalletUserTask;
import mcsa.VerifyWalletPinTask;

/**
 * <p>
 * This class implements general features of Wallet Management.
 * </p>
 *
 */
public final class WalletManager extends CorService {

    private static final String TAG = WalletManager.class.getSimpleName();

    private static final boolean LOG_ENABLED = OSLog.ENABLE_LOG;

    private static final String KEY_ALIAS = "my_key";
    private static final String SECRET_MESSAGE = "Very secret message";
    private static final String FRAGMENT_TAG = "myFragment";
    private static final String PREF_PIN_STORED = "PIN_STORED";

    private static SharedPreferences preferences = null;
    private static SharedPreferences.Editor preferencesEditor = null;

    private KeyStore keyStore;
    private Cipher cipher;
    private KeyGenerator keyGenerator;
    private Boolean keyguardSecure = false;
    private Boolean fingerprintEnrolled = false;

    /**
     * Loads the stored wallet state from the Shared Preferences and prepares fingerprint authentication.
     */
    protected WalletManager(Context context, SharedPreferences pPreferences) {
        super(context);
        preferences = pPreferences;

        // get the MCSA wallet service/user subscription status
        if (!CredentialStore.isSubscribed()) {
            CredentialStore.setSubscribed(preferences.getBoolean(
                    "isSubscribeWalletService", false));
        }

        // get the MCSA wallet user login status
        if (!CredentialStore.isLoggedIn()) {
            CredentialStore.setLoggedIn(preferences.getBoolean(
                    "isUserLoggedIn", false));
        }

        // get the PIN status
        if (CredentialStore.getPinStatus().equals("") || CredentialStore.getPinStatus().equals("UNKNOWN")) {
            CredentialStore.setPinStatus(preferences.getString("PinStatus", "UNKNOWN"));
        }

        // get current password retry count
        if (CredentialStore.getPasswordRetryCount() < 0) {
            CredentialStore.setPasswordRetryCount(
                    preferences.getInt("PasswordRetryCount", -1));
        }

        // get current PIN retry count
        if (CredentialStore.getPinRetryCount() < 0) {
            CredentialStore.setPinRetryCount(
                    preferences.getInt("PinRetryCount", -1));
        }

        initFingerprint(context);
    }

    /**
     * Initializes KeyGenerator, Cipher and KeyStore in order to use them with fingerprint scanning.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initFingerprint(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
            } catch (KeyStoreException e) {
                OSLog.i(TAG, "KeyStoreException detected - Failed to get an instance of KeyStore.");
                keyguardSecure = false;
                fingerprintEnrolled = false;
                return;
            }

            try {
                keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                OSLog.i(TAG, "NoSuchAlgorithmException | NoSuchProviderException detected - Failed to get an instance of KeyGenerator.");
                keyguardSecure = false;
                fingerprintEnrolled = false;
                return;
            }

            try {
                cipher = Cipher.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES + "/"
                                + KeyProperties.BLOCK_MODE_CBC + "/"
                                + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                OSLog.i(TAG, "NoSuchAlgorithmException | NoSuchPaddingException detected - Failed to get an instance of Cipher.");
                keyguardSecure = false;
                fingerprintEnrolled = false;
                return;
            }

            KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
            FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);

            keyguardSecure = keyguardManager.isKeyguardSecure();
            try {
                fingerprintEnrolled = (fingerprintManager != null) && fingerprintManager.hasEnrolledFingerprints();
            } catch (SecurityException e) {
                OSLog.i(TAG, "SecurityException detected - Failed to invoke FingerprintManager.hasEnrolledFingerprints().");
                keyguardSecure = false;
                fingerprintEnrolled = false;
                return;
            }

            if (keyguardSecure && fingerprintEnrolled) {
                createFingerprintKey();
            } else {
                OSLog.i(TAG, "Fingerprint Service is not available. Please check the device compatibility and fingerprint registration.");
            }
        }
    }

    /**
     * Creates a key for fingerprint authentication.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void createFingerprintKey() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                keyStore.load(null);
                keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build());
                keyGenerator.generateKey();
            } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException
                    | CertificateException | IOException e) {
                OSLog.i(TAG, "NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException detected - Failed to create a key for fingerprint authentication.");
                keyguardSecure = false;
                fingerprintEnrolled = false;
            }
        }
    }

    /**
     * Initializes the Cipher in encrypt mode with the fingerprint key.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean initCipherForFingerprint() {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                keyStore.load(null);
                SecretKey key = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
                cipher.init(Cipher.ENCRYPT_MODE, key);
            } catch (KeyStoreException | CertificateException | UnrecoverableKeyException
                    | IOException | NoSuchAlgorithmException | InvalidKeyException e) {
                OSLog.i(TAG, "KeyStoreException | CertificateException | UnrecoverableKeyException | NoSuchAlgorithmException | InvalidKeyException | IOException detected - Failed to initialize Cipher for fingerprint authentication.");
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Encrypt and save the PIN value to Shared Preferences
     */
    private void storePin(String pin) {
        byte[] secret = null;
        secret = CryptoUtil.getSecret();
        byte[] encryptedPin = null;

        preferencesEditor = preferences.edit();

        if ((secret != null) && (pin != null) && (secret.length > 0)) {
            int pinLength = pin.length();
            try {
                if (pinLength > 0) {
                    // encrypt the PIN with the secret
                    encryptedPin = CryptoUtil.encrypt(secret, Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                            pin.getBytes(StandardCharsets.UTF_8) : pin.getBytes(Charset.forName("UTF-8")));
                    // store the encoded encrypted PIN
                    preferencesEditor.putString(PREF_PIN_STORED, ScrollCallbacks.encodeBase64(encryptedPin));
                    preferencesEditor.apply();
                }
            } catch (Exception e) {
                preferencesEditor.remove(PREF_PIN_STORED).apply();
            }
        }
    }

    /**
     * Retrieve and decrypt the PIN value from Shared Preferences
     *
     * @return PIN value
     */
    private String loadPin() {
        byte[] secret = null;
        byte[] decryptedPin = null;
        secret = CryptoUtil.getSecret();

        if ((secret != null) && (secret.length > 0)) {
            try {
                // decode the stored encrypted PIN
                byte[] encodedPin = ScrollCallbacks.decodeBase64(preferences.getString(PREF_PIN_STORED, ""));
                // decrypt the encrypted PIN with the secret
                decryptedPin = CryptoUtil.decrypt(secret, encodedPin);
                return new String(decryptedPin);
            } catch (Exception e) {
            }
        }
        return "";
    }

    private Boolean hasStoredPin() {
        return preferences.getString(PREF_PIN_STORED, "").length() > 0;
    }

    /**
     * Save the entered PIN to Shared Preferences after fingerprint authentication
     * @param context  the activity context
     * @param promptTitle  the prompt title
     * @param promptDescription  the prompt description
     * @param pin  the PIN value associated with the authenticated fingerprint
     * @param listener  the listener object in order to get response to the caller.
     * @return  the result value in the form of IMcsaResult.
     */
    public final IMcsaResult storePinTouchId(Context context,
                                             String promptTitle,
                                             String promptDescription,
                                             String pin,
                                             IStorePinTouchId listener) {

        IMcsaResult result = SUCCESS;

        // checking the listener object
        if (listener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IStorePinTouchId can't be NULL): storePinTouchId");
            }
            return INVALID_PARAMETER;
        }

        if (ErrorCode.SUCCESS != checkStringParameter("storePinTouchId", "pin", pin)) {
            return INVALID_PARAMETER;
        }

        if ((keyguardSecure == false) || (fingerprintEnrolled == false)) {
            return FINGERPRINT_AUTH_NOT_AVAILABLE;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (initCipherForFingerprint()) {
                ArrayList<String> list = new ArrayList<>(2);
                list.add(0, promptTitle);
                list.add(1, promptDescription);

                Bundle args = new Bundle();
                args.putStringArrayList("PROMPT_MSGS", list);

                PinTouchIdDialog pinTouchIdDialog = new PinTouchIdDialog();
                pinTouchIdDialog.setArguments(args);
                pinTouchIdDialog.setCryptoObject(new FingerprintManager.CryptoObject(cipher));
                pinTouchIdDialog.setMode(PinTouchIdDialog.Mode.FINGERPRINT);
                pinTouchIdDialog.setCallback(new PinTouchIdDialog.Callback() {
                    @Override
                    public void onSuccess() {
                        storePin(pin);
                        if (hasStoredPin()) {
                            listener.onComplete();
                        } else {
                            listener.onError(1018, "PIN could not be stored.");
                        }
                    }

                    @Override
                    public void onFailure() {
                        listener.onError(1018, "User was not authenticated by fingerprint scanning.");
                    }
                });
                pinTouchIdDialog.show(((Activity)context).getFragmentManager(), FRAGMENT_TAG);
            } else {
                result = FINGERPRINT_AUTH_NOT_AVAILABLE;
            }
        } else {
            result = FINGERPRINT_AUTH_NOT_AVAILABLE;
        }

        return result;
    }

    /**
     * Get the PIN value from Shared Preferences after fingerprint authentication
     * @param context  the activity context
     * @param promptTitle  the prompt title
     * @param promptDescription  the prompt description
     * @param listener  the listener object in order to get response to the caller.
     * @return  the result value in the form of IMcsaResult.
     */
    public final IMcsaResult getPinTouchId(Context context,
                                           String promptTitle,
                                           String promptDescription,
                                           IGetPinTouchId listener) {

        IMcsaResult result = SUCCESS;

        // checking the listener object
        if (listener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IGetPinTouchId can't be NULL): getPinTouchId");
            }
            return INVALID_PARAMETER;
        }

        if ((keyguardSecure == false) || (fingerprintEnrolled == false)) {
            return FINGERPRINT_AUTH_NOT_AVAILABLE;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasStoredPin()) {
                return FINGERPRINT_PIN_NOT_AVAILABLE;
            }

            if (initCipherForFingerprint()) {
                ArrayList<String> list = new ArrayList<>(2);
                list.add(0, promptTitle);
                list.add(1, promptDescription);

                Bundle args = new Bundle();
                args.putStringArrayList("PROMPT_MSGS", list);

                PinTouchIdDialog pinTouchIdDialog = new PinTouchIdDialog();
                pinTouchIdDialog.setArguments(args);
                pinTouchIdDialog.setCryptoObject(new FingerprintManager.CryptoObject(cipher));
                pinTouchIdDialog.setMode(PinTouchIdDialog.Mode.FINGERPRINT);
                pinTouchIdDialog.setCallback(new PinTouchIdDialog.Callback() {
                    @Override
                    public void onSuccess() {
                        String pin = loadPin();
                        if (pin.length() > 0) {
                            listener.onComplete(pin);
                        } else {
                            listener.onError(1018, "PIN could not be retrieved.");
                        }
                    }

                    @Override
                    public void onFailure() {
                        listener.onError(1018, "User was not authenticated by fingerprint scanning.");
                    }
                });
                pinTouchIdDialog.show(((Activity)context).getFragmentManager(), FRAGMENT_TAG);
            } else {
                result = FINGERPRINT_AUTH_NOT_AVAILABLE;
            }
        } else {
            result = FINGERPRINT_AUTH_NOT_AVAILABLE;
        }

        return result;
    }

    /**
     * Update the PIN value in Shared Preferences after fingerprint authentication
     * @param context  the activity context
     * @param promptTitle  the prompt title
     * @param promptDescription  the prompt description
     * @param pin  the PIN value associated with the authenticated fingerprint
     * @param listener  the listener object in order to get response to the caller.
     * @return  the result value in the form of IMcsaResult.
     */
    public final IMcsaResult updatePinTouchId(Context context,
                                              String promptTitle,
                                              String promptDescription,
                                              String pin,
                                              IUpdatePinTouchId listener) {

        IMcsaResult result = SUCCESS;

        // checking the listener object
        if (listener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IUpdatePinTouchId can't be NULL): updatePinTouchId");
            }
            return INVALID_PARAMETER;
        }

        if (ErrorCode.SUCCESS != checkStringParameter("updatePinTouchId", "pin", pin)) {
            return INVALID_PARAMETER;
        }

        if ((keyguardSecure == false) || (fingerprintEnrolled == false)) {
            return FINGERPRINT_AUTH_NOT_AVAILABLE;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (initCipherForFingerprint()) {
                ArrayList<String> list = new ArrayList<>(2);
                list.add(0, promptTitle);
                list.add(1, promptDescription);

                Bundle args = new Bundle();
                args.putStringArrayList("PROMPT_MSGS", list);

                PinTouchIdDialog pinTouchIdDialog = new PinTouchIdDialog();
                pinTouchIdDialog.setArguments(args);
                pinTouchIdDialog.setCryptoObject(new FingerprintManager.CryptoObject(cipher));
                pinTouchIdDialog.setMode(PinTouchIdDialog.Mode.FINGERPRINT);
                pinTouchIdDialog.setCallback(new PinTouchIdDialog.Callback() {
                    @Override
                    public void onSuccess() {
                        storePin(pin);
                        if (hasStoredPin()) {
                            listener.onComplete();
                        } else {
                            listener.onError(1018, "PIN could not be stored.");
                        }
                    }

                    @Override
                    public void onFailure() {
                        listener.onError(1018, "User was not authenticated by fingerprint scanning.");
                    }
                });
                pinTouchIdDialog.show(((Activity)context).getFragmentManager(), FRAGMENT_TAG);
            } else {
                result = FINGERPRINT_AUTH_NOT_AVAILABLE;
            }
        } else {
            result = FINGERPRINT_AUTH_NOT_AVAILABLE;
        }

        return result;
    }

    /**
     * Get the MCSA wallet service subscription status.
     *
     * @return Returns TRUE if the current user subscribes to the MCSA wallet service. Otherwise FALSE.
     */
    public final boolean isSubscribedWalletService() {
        return CredentialStore.isSubscribed();
    }

    /**
     * Get the user login status and PIN status for the MCSA wallet service.
     *
     * @return Returns a LoginInfo holding the login status and the PIN status.
     */
    public final LoginInfo isLoginUser() {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setIsLoggedin(CredentialStore.isLoggedIn());
        loginInfo.setPinStatus(CredentialStore.getPinStatus());
        return loginInfo;
    }

    /**
     * Subscribe to the MCSA wallet service
     *
     * @param pUser  the WalletUser object containing registration information.
     * @param pAnswerList  the QuestionAnswer object array which contains at least one security question and answer.
     * @param pListener  the listener object in order to get response to the caller.
     * @return Returns SUCCESS if the MCSA wallet subscription process started successfully. Otherwise an error code.
     */
    public final IMcsaResult subscribeWalletService (WalletUser pUser,
                                                     QuestionAnswer[] pAnswerList,
                                                     ISubscribeWalletService pListener) {

        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (ISubscribeWalletService listener can't be NULL): subscribeWalletService");
            }
            return INVALID_PARAMETER;
        }

        // checking the user object
        if (pUser == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (WalletUser user can't be NULL): subscribeWalletService");
            }
            return INVALID_PARAMETER;
        }

        // checking the QuestionAnswer object array
        if (pAnswerList == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (QuestionAnswer[] answerList can't be NULL): subscribeWalletService");
            }
            return INVALID_PARAMETER;
        }

        return subscribeWalletServiceInternal(
                pUser,
                "en",
                "ATT",
                pAnswerList,
                null,
                pListener);
    }

    /**
     * Subscribe to the MCSA wallet service
     *
     * @param pUser  the WalletUser object containing registration information.
     * @param pAnswerList  the QuestionAnswer object array which contains at least one security question and answer.
     * @param pSsoUid  the uid parameter specifies a SSO SSUID. This is an optional parameter.
     * @param pListener  the listener object in order to get response to the caller.
     * @return Returns SUCCESS if the MCSA wallet subscription process started successfully. Otherwise an error code.
     */
    public final IMcsaResult subscribeWalletService (WalletUser pUser,
                                                     QuestionAnswer[] pAnswerList,
                                                     String pSsoUid,
                                                     ISubscribeWalletService pListener) {

        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (ISubscribeWalletService listener can't be NULL): subscribeWalletService");
            }
            return INVALID_PARAMETER;
        }

        if ((pSsoUid != null) && (pSsoUid.length() != 0)) {
            // this case includes SSOUID
            return subscribeWalletServiceInternal(
                    pUser,
                    "en",
                    "ATT",
                    pAnswerList,
                    pSsoUid,
                    pListener);
        } else {
            // checking the user object
            if (pUser == null) {
                if (LOG_ENABLED) {
                    OSLog.i(TAG, "Invalid Param (WalletUser user can't be NULL): subscribeWalletService");
                }
                return INVALID_PARAMETER;
            }

            // checking the QuestionAnswer object array
            if (pAnswerList == null) {
                if (LOG_ENABLED) {
                    OSLog.i(TAG, "Invalid Param (QuestionAnswer[] answerList can't be NULL): subscribeWalletService");
                }
                return INVALID_PARAMETER;
            }

            return subscribeWalletServiceInternal(
                    pUser,
                    "en",
                    "ATT",
                    pAnswerList,
                    pSsoUid,
                    pListener);
        }
    }

    /**
     * Subscribe to the MCSA wallet service
     *
     * @param pUser  the WalletUser object containing registration information.
     * @param pAnswerList  the QuestionAnswer object array which contains at least one security question and answer.
     * @param pListener  the listener object in order to get response to the caller.
     * @return Returns SUCCESS if the MCSA wallet subscription process started successfully. Otherwise an error code.
     */
    private IMcsaResult subscribeWalletServiceInternal(WalletUser pUser,
                                                       String pLanguage,
                                                       String pMno,
                                                       QuestionAnswer[] pAnswerList,
                                                       String pSsoUid,
                                                       ISubscribeWalletService pListener) {

        // checking the input parameters
        if ((pSsoUid == null) || (pSsoUid.length() == 0)) {
            if (ErrorCode.SUCCESS != checkStringParameter("subscribeWalletService", "emailAddress", pUser.getEmail())) {
                return INVALID_PARAMETER;
            }
            if (ErrorCode.SUCCESS != checkStringParameter("subscribeWalletService", "firstName", pUser.getFirstName())) {
                return INVALID_PARAMETER;
            }
            if (ErrorCode.SUCCESS != checkStringParameter("subscribeWalletService", "lastName", pUser.getLastName())) {
                return INVALID_PARAMETER;
            }
            if (ErrorCode.SUCCESS != checkStringParameter("subscribeWalletService", "password", pUser.getPassword())) {
                return INVALID_PARAMETER;
            }
            if (ErrorCode.SUCCESS != checkStringParameter("subscribeWalletService", "pin", pUser.getPin())) {
                return INVALID_PARAMETER;
            }
            if (ErrorCode.SUCCESS != checkStringParameter("subscribeWalletService", "language", pLanguage)) {
                return INVALID_PARAMETER;
            }
            if (ErrorCode.SUCCESS != checkStringParameter("subscribeWalletService", "mno", pMno)) {
                return INVALID_PARAMETER;
            }
            if (pAnswerList.length < 1) {
                OSLog.i(TAG, "Invalid Param (QuestionAnswer can't be NULL): subscribeWalletService");
                return INVALID_PARAMETER;
            }

            for (QuestionAnswer answer : pAnswerList) {
                String answerText = (answer != null) ? answer.getAnswer() : null;
                if ((answerText == null) || (answerText.equals("")))  {
                    OSLog.i(TAG, "Invalid Param (QuestionAnswer can't be NULL): subscribeWalletService");
                    return INVALID_PARAMETER;
                }
            }
        }

        String countryCode = CredentialStore.getCountryCode();
        if ((countryCode == null) || (countryCode.length() == 0)) {
            return NEED_SET_COUNTRY_CODE;
        } else {
            getWalletConfig(countryCode, null);
        }

        // execution of the main body
        return executeFunction("subscribeWalletService",
                SubscribeWalletServiceTask.class,
                getContext(), pListener,
                pUser,
                pLanguage,
                pMno,
                pAnswerList,
                pSsoUid,
                preferences);
    }

    /**
     * Activate the MCSA wallet service for a user.
     *
     * @param pUser      the WalletUser object containing registration information.
     * @param pListener  the listener object in order to get response to the caller.
     * @return Returns SUCCESS if the MCSA wallet service activation process started successfully. Otherwise an error code.
     */
    public final IMcsaResult activateWalletService(WalletUser pUser,
                                                   IActivateWalletService pListener) {
        // validate the input parameters
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IActivateWalletService can't be NULL): activateWalletService");
            }
            return INVALID_PARAMETER;
        }

        if (pUser == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (WalletUser can't be NULL): activateWalletService");
            }
            return INVALID_PARAMETER;
        }

        return activateWalletServiceInternal(
                pUser,
                "en",
                "ATT",
                null,
                pListener);
    }

    /**
     * Activate the MCSA wallet service for a user.
     *
     * @param pUser      the WalletUser object containing registration information.
     * @param pSsoUid    the SSO UID
     * @param pListener  the listener object in order to get response to the caller.
     * @return Returns SUCCESS if the MCSA wallet service activation process started successfully. Otherwise an error code.
     */
    public final IMcsaResult activateWalletService(WalletUser pUser,
                                                   String pSsoUid,
                                                   IActivateWalletService pListener) {
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IActivateWalletService can't be NULL): activateWalletService");
            }
            return INVALID_PARAMETER;
        }

        // validate the input parameters
        if ((pSsoUid == null) || (pSsoUid.length() == 0)) {
            if (pUser == null) {
                if (LOG_ENABLED) {
                    OSLog.i(TAG, "Invalid Param (WalletUser can't be NULL): activateWalletService");
                }
                return INVALID_PARAMETER;
            }
        }

        return activateWalletServiceInternal(
                pUser,
                "en",
                "ATT",
                pSsoUid,
                pListener);
    }

    /**
     * Activate the MCSA wallet service for a user.
     *
     * @param pUser      the WalletUser object containing registration information.
     * @param pSsoUid    the SSO UID
     * @param pListener  the listener object in order to get response to the caller.
     * @return Returns SUCCESS if the MCSA wallet service activation process started successfully. Otherwise an error code.
     */
    private IMcsaResult activateWalletServiceInternal(WalletUser pUser,
                                                      String pLanguage,
                                                      String pMno,
                                                      String pSsoUid,
                                                      IActivateWalletService pListener) {
        // validate the input parameter fields
        if ((pSsoUid == null) || (pSsoUid.length() == 0)) {
            if (ErrorCode.SUCCESS != checkStringParameter("activateWalletService", "emailAddress", pUser.getEmail())) {
                return INVALID_PARAMETER;
            }
            if (ErrorCode.SUCCESS != checkStringParameter("activateWalletService", "password", pUser.getPassword())) {
                return INVALID_PARAMETER;
            }
        }

        // check if the country code is already set
        String countryCode = CredentialStore.getCountryCode();
        if ((countryCode == null) || (countryCode.length() == 0)) {
            return NEED_SET_COUNTRY_CODE;
        } else {
            // request the wallet configuration for the country code
            getWalletConfig(countryCode, null);
        }

        // execution of the main body
        return executeFunction("activateWalletService",
                ActivateWalletServiceTask.class,
                getContext(), pListener,
                pUser,
                pLanguage,
                pMno,
                pSsoUid,
                preferences);
    }

    public final IMcsaResult migrateWalletService(String pSsoUid,
                                                  IMigrateWalletService pListener) {
        // validate the input parameter fields
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IUpdateWalletUser can't be NULL): updateWalletUser");
            }
            return INVALID_PARAMETER;
        }

        if ((pSsoUid == null) || pSsoUid.isEmpty()) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (ssoUid can't be empty): migrateWalletService");
            }
            return INVALID_PARAMETER;
        }

        // execution of the main body
        return executeFunction("migrateWalletService",
                MigrateWalletServiceTask.class,
                getContext(), pListener, pSsoUid);
    }

    /**
     * Request the MCSA wallet configuration for the given country code.
     *
     * @param pCountryCode  the country code.
     * @param pListener     the listener object in order to get response to the caller.
     * @return Returns NEED_SET_COUNTRY_CODE if the country code is empty, otherwise the result of the request.
     */
    private Object getWalletConfig(String pCountryCode,
                                   IGetWalletConfig pListener) {
        // checking the country code
        if ((pCountryCode == null) || (pCountryCode.length() == 0)) {
            return NEED_SET_COUNTRY_CODE;
        }

        return executeFunction("getWalletConfig",
                GetWalletConfigTask.class,
                getContext(),
                pListener,
                pCountryCode,
                preferences);
    }

    /**
     * Log in an existing MCSA wallet user
     *
     * @param pEmailAddress  the email address of the user.
     * @param pPassword      the password.
     * @param pListener      the listener object in order to get response to the caller.
     * @return The immediate processing result of this API request (SUCCESS or an error code)
     */
    public final IMcsaResult loginUser(String pEmailAddress,
                                       String pPassword,
                                       ILoginUser pListener) {

        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (ILoginUser can't be NULL): loginUser");
            }
            return INVALID_PARAMETER;
        }

        // validate the input parameter fields
        // checking the email address
        if (ErrorCode.SUCCESS != checkStringParameter("loginUser", "emailAddress", pEmailAddress)) {
            return INVALID_PARAMETER;
        }

        // checking the password
        if (ErrorCode.SUCCESS != checkStringParameter("loginUser", "password", pPassword)) {
            return INVALID_PARAMETER;
        }

        // execution of the main body
        return executeFunction("loginUser",
                LoginUserTask.class,
                getContext(),
                pListener,
                pEmailAddress,
                pPassword,
                preferences);
    }

    /**
     * Log out the current MCSA wallet user
     *
     * @param pListener  the listener object in order to get response to the caller.
     * @return The immediate processing result of this API request (SUCCESS or an error code)
     */
    public final IMcsaResult logoutUser(ILogoutUser pListener) {

        // validate the input parameter fields
        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (ILogoutUser can't be NULL): logoutUser");
            }
            return INVALID_PARAMETER;
        }

        // execution of the main body
        return executeFunction("logoutUser",
                LogoutUserTask.class,
                getContext(),
                pListener,
                preferences);
    }

    /**
     * Reset the password of the MCSA wallet user
     *
     * @param pEmailAddress    PII value for user identification: email address
     * @param pAnswerList      The QuestionAnswer object array which contains security questions and answers.
     * @param pListener        The listener object that receives the result in asynchronous manner.
     * @return                 The immediate processing result of this API request (SUCCESS or an error code)
     */
    public final IMcsaResult resetWalletPassword(String pEmailAddress,
                                                 QuestionAnswer[] pAnswerList,
                                                 IResetUserPassword pListener) {

        // validate the input parameter fields
        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IResetUserPassword can't be NULL): resetUserPassword");
            }
            return INVALID_PARAMETER;
        }

        if (ErrorCode.SUCCESS != checkStringParameter("resetUserPassword", "email", pEmailAddress)) {
            return INVALID_PARAMETER;
        }

        // check if the country code is already set
        String countryCode = CredentialStore.getCountryCode();
        if ((countryCode == null) || (countryCode.length() == 0)) {
            return NEED_SET_COUNTRY_CODE;
        }

        // execution of the main body
        return executeFunction("resetUserPassword",
                ResetUserPasswordTask.class,
                getContext(),
                pListener, pEmailAddress, pAnswerList, preferences);
    }

    /**
     * Change the password of the MCSA wallet user
     *
     * @param pOldPassword  The old password.
     * @param pNewPassword  The new password.
     * @param pListener     The listener object that receives the result in asynchronous manner.
     * @return The immediate processing result of this API request (SUCCESS or an error code)
     */
    public final IMcsaResult changeWalletPassword(String pOldPassword,
                                                  String pNewPassword,
                                                  IChangeWalletPassword pListener) {
        // validate the input parameter fields
        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IChangeWalletPin can't be NULL): changeWalletPin");
            }
            return INVALID_PARAMETER;
        }

        if (ErrorCode.SUCCESS != checkStringParameter("changeWalletPassword", "oldPassword", pOldPassword)) {
            return INVALID_PARAMETER;
        }

        if (ErrorCode.SUCCESS != checkStringParameter("changeWalletPassword", "newPassword", pNewPassword)) {
            return INVALID_PARAMETER;
        }

        // execution of the main body
        return executeFunction("changeWalletPassword",
                ChangeWalletPasswordTask.class,
                getContext(),
                pListener,
                pOldPassword,
                pNewPassword,
                preferences);
    }

    /**
     * Verify the PIN code of a logged-in MCSA wallet user
     *
     * @param pPin      The PIN code.
     * @param pListener The listener object that receives the result in asynchronous manner.
     * @return The immediate processing result of this API request (SUCCESS or an error code)
     */
    public final IMcsaResult verifyPin(String pPin,
                                       IVerifyPin pListener) {

        // validate the input parameter fields
        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IVerifyPin can't be NULL): verifyPin");
            }
            return INVALID_PARAMETER;
        }

        if (ErrorCode.SUCCESS != checkStringParameter("verifyPin", "pin", pPin)) {
            return INVALID_PARAMETER;
        }

        // execution of the main body
        return executeFunction("verifyWalletPin",
                VerifyWalletPinTask.class,
                getContext(),
                pListener, pPin, preferences);
    }

    /**
     * Change the PIN code of the logged-in MCSA wallet user
     *
     * @param pOldPin  The old PIN
     * @param pNewPin  The new PIN
     * @param pListener  The listener object in order to get response to the caller.
     * @return The immediate processing result of this API request (SUCCESS or an error code)
     */
    public final IMcsaResult changePin(String pOldPin,
                                       String pNewPin,
                                       IChangeWalletPin pListener) {
        // validate the input parameter fields
        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IChangeWalletPin can't be NULL): changeWalletPin");
            }
            return INVALID_PARAMETER;
        }

        if (ErrorCode.SUCCESS != checkStringParameter("changePin", "oldPin", pOldPin)) {
            return INVALID_PARAMETER;
        }

        if (ErrorCode.SUCCESS != checkStringParameter("changePin", "newPin", pNewPin)) {
            return INVALID_PARAMETER;
        }

        // execution of the main body
        return executeFunction("changeWalletPin",
                ChangeWalletPinTask.class,
                getContext(),
                pListener,
                pOldPin,
                pNewPin,
                preferences);
    }

    /**
     * Reset the PIN value of the MCSA wallet user
     *
     * @param pSsoUid      PII value for user identification: SSUID
     * @param pNewPin      New PIN
     * @param pListener    Listener to receive the result
     *
     * @return             The immediate processing result of this API request (SUCCESS or an error code)
     */
    public final IMcsaResult resetPin(String pSsoUid,
                                      String pNewPin,
                                      IResetWalletPin pListener) {
        // validate the input parameter fields
        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IResetWalletPin can't be NULL): resetWalletPin");
            }
            return INVALID_PARAMETER;
        }

        if (ErrorCode.SUCCESS != checkStringParameter("resetWalletPin", "ssoUid", pSsoUid)) {
            return INVALID_PARAMETER;
        }

        if (ErrorCode.SUCCESS != checkStringParameter("resetWalletPin", "newPin", pNewPin)) {
            return INVALID_PARAMETER;
        }

        return executeFunction("resetWalletPin",
                ResetWalletPinTask.class,
                getContext(),
                pListener, "", "", null, pSsoUid, pNewPin, preferences);
    }

    /**
     * Reset the PIN value of the MCSA wallet user
     *
     * @param pAnswerList  Security question and answer
     * @param pNewPin      New PIN
     * @param pListener    Listener to receive the result
     * @return The immediate processing result of this API request (SUCCESS or an error code)
     */
    public final IMcsaResult resetPin(QuestionAnswer[] pAnswerList,
                                      String pNewPin,
                                      IResetWalletPin pListener) {
        // validate the input parameter fields
        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IResetWalletPin can't be NULL): resetWalletPin");
            }
            return INVALID_PARAMETER;
        }

        if (ErrorCode.SUCCESS != checkStringParameter("resetWalletPin", "newPin", pNewPin)) {
            return INVALID_PARAMETER;
        }

        return executeFunction("resetWalletPin",
                ResetWalletPinTask.class,
                getContext(),
                pListener, "", "", pAnswerList, "", pNewPin, preferences);
    }

    /**
     * Reset the PIN value of the MCSA wallet user
     *
     * @param pEmailAddress  email address
     * @param pPassword      password
     * @param pNewPin        New PIN
     * @param pListener      Listener to receive the result
     * @return The immediate processing result of this API request (SUCCESS or an error code)
     */
    public final IMcsaResult resetPin(String pEmailAddress,
                                      String pPassword,
                                      String pNewPin,
                                      IResetWalletPin pListener) {
        // validate the input parameter fields
        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IResetWalletPin can't be NULL): resetWalletPin");
            }
            return INVALID_PARAMETER;
        }

        if (ErrorCode.SUCCESS != checkStringParameter("resetWalletPin", "emailAddress", pEmailAddress)) {
            return INVALID_PARAMETER;
        }

        if (ErrorCode.SUCCESS != checkStringParameter("resetWalletPin", "password", pPassword)) {
            return INVALID_PARAMETER;
        }

        if (ErrorCode.SUCCESS != checkStringParameter("resetWalletPin", "newPin", pNewPin)) {
            return INVALID_PARAMETER;
        }

        return executeFunction("resetWalletPin",
                ResetWalletPinTask.class,
                getContext(),
                pListener, pEmailAddress, pPassword, null, "", pNewPin, preferences);
    }
    /**
     * Retrieve the MCSA user information for a logged-in user.
     *
     * @param pListener  The listener object in order to get response to the caller.
     * @return The immediate processing result of this API request (SUCCESS or an error code)
     */
    public final IMcsaResult getUserInfo(IGetWalletUser pListener) {
        // validate the input parameter fields
        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IGetWalletUser can't be NULL): getWalletUser");
            }
            return INVALID_PARAMETER;
        }

        return executeFunction("getWalletUser",
                GetWalletUserTask.class,
                getContext(),
                pListener);
    }

    /**
     * Update the MCSA user information with the user object the caller specifies.
     *
     * @param pUser  the WalletUser object containing registration information.
     * @param pListener  the listener object in order to get response to the caller.
     * @return The immediate processing result of this API request (SUCCESS or an error code)
     */
    public final IMcsaResult updateUserInfo(WalletUser pUser,
                                            IUpdateWalletUser pListener) {
        // validate the input parameter fields
        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IUpdateWalletUser can't be NULL): updateWalletUser");
            }
            return INVALID_PARAMETER;
        }

        // checking the user object
        if (pUser == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (walletUser can't be NULL): updateWalletUser");
            }
            return INVALID_PARAMETER;
        }

        // validate the input parameter fields
        if (ErrorCode.SUCCESS != checkStringParameter("updateUserInfo", "firstName", pUser.getFirstName())) {
            return INVALID_PARAMETER;
        }
        if (ErrorCode.SUCCESS != checkStringParameter("updateUserInfo", "lastName", pUser.getLastName())) {
            return INVALID_PARAMETER;
        }

        // the password and PIN are not updated by this API, so clear them
        pUser.setPassword("");
        pUser.setPin("");

        // execution of the main body
        return executeFunction("updateWalletUser",
                UpdateWalletUserTask.class,
                getContext(),
                pListener,
                pUser);
    }

    /**
     * Get the MCSA defined security questions from the server.
     *
     * @param pListener  The listener object in order to get response to the caller.
     * @return Returns SUCCESS, INVALID_PARAMETER, NEED_SET_COUNTRY_CODE or another error code.
     */
    public final IMcsaResult getSecurityQuestions(IGetSecurityQuestions pListener) {

        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IGetSecurityQuestions can't be NULL): getSecurityQuestions");
            }
            return INVALID_PARAMETER;
        }

        // check if the country code is set
        String countryCode = CredentialStore.getCountryCode();
        if ((countryCode == null) || (countryCode.length() == 0)) {
            return NEED_SET_COUNTRY_CODE;
        }

        // execution of the main body
        return executeFunction("getSecurityQuestions",
                GetSecurityQuestionsTask.class,
                getContext(),
                pListener);
    }

    /**
     * Get the MCSA defined security questions of a user from the server.
     *
     * @param pUsername  The user name
     * @param pIndex     The numeric argument passed along with the user name
     * @param pListener  The listener object in order to get response to the caller.
     * @return Returns SUCCESS, INVALID_PARAMETER, NEED_SET_COUNTRY_CODE or another error code.
     */
    public final IMcsaResult getSecurityQuestions(String pUsername,
                                                  int pIndex,
                                                  IGetSecurityQuestions pListener) {

        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IGetSecurityQuestions can't be NULL): getSecurityQuestions");
            }
            return INVALID_PARAMETER;
        }

        // checking the user name
        if (ErrorCode.SUCCESS != checkStringParameter("getSecurityQuestions", "username", pUsername)) {
            return INVALID_PARAMETER;
        }

        // check if the country code is set
        String countryCode = CredentialStore.getCountryCode();
        if ((countryCode == null) || (countryCode.length() == 0)) {
            return NEED_SET_COUNTRY_CODE;
        }

        // execution of the main body
        return executeFunction("getSecurityQuestions",
                GetSecurityQuestionsTask.class,
                getContext(),
                pListener,
                countryCode,
                pUsername,
                Integer.valueOf(pIndex));
    }

    /**
     * Change the username of the MCSA wallet user
     *
     * @param pNewUsername  PII value for user identification: user name
     * @param pAnswer       Security question and answer
     * @param pListener     The listener object that receives the result in asynchronous manner.
     * @return The immediate processing result of this API request (SUCCESS or an error code)
     */
    public final IMcsaResult changeUsername(String pNewUsername,
                                            QuestionAnswer pAnswer,
                                            IChangeUsername pListener) {
        // validate the input parameter fields
        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IChangeUsername can't be NULL): changeUsername");
            }
            return INVALID_PARAMETER;
        }

        if (ErrorCode.SUCCESS != checkStringParameter("changeUsername", "newUsername", pNewUsername)) {
            return INVALID_PARAMETER;
        }

        return executeFunction("changeUsername",
                ChangeUsernameTask.class,
                getContext(),
                pListener,
                pNewUsername,
                pAnswer);
    }

    /**
     * Set the country code to the MCSA wallet user
     *
     * @param pCountryCode      Country code
     * @param pListener         The listener to receive the result
     * @return The immediate processing result of this API request (SUCCESS or an error code)
     */
    public final IMcsaResult setCountryCode(String pCountryCode,
                                            ISetCountryCode pListener) {
        // validate the input parameter fields
        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (ISetCountryCode can't be NULL): setCountryCode");
            }
            return INVALID_PARAMETER;
        }

        if (ErrorCode.SUCCESS != checkStringParameter("setCountryCode", "countryCode", pCountryCode)) {
            return INVALID_PARAMETER;
        }

        return executeFunction("setCountryCode",
                SetCountryCodeTask.class,
                getContext(), pListener, pCountryCode);
    }

    /**
     * Check if the specified email address is already registered on the MCSA wallet service.
     *
     * @param pEmailAddress  the subscriber's email address used for MCSA wallet service registration.
     * @param pListener      the listener object in order to get response to the caller.
     * @return Returns the result with one of the following: SUCCESS, INVALID_PARAMETER, NEED_SET_COUNTRY_CODE, or EXCEPTION.
     */
    public final IMcsaResult isEmailRegistered (String pEmailAddress,
                                                IIsEmailRegistered pListener) {

        // validate the input parameter fields
        // checking the listener object
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IIsEmailRegistered can't be NULL): isEmailRegistered");
            }
            return INVALID_PARAMETER;
        }

        // checking the email address
        if (ErrorCode.SUCCESS != checkStringParameter("isEmailRegistered", "emailAddress", pEmailAddress)) {
            return INVALID_PARAMETER;
        }

        String countryCode = CredentialStore.getCountryCode();
        if ((countryCode == null) || (countryCode.length() == 0)) {
            return NEED_SET_COUNTRY_CODE;
        }

        // get the WKS initial data set
        WKSInitialDataSet initialDataSet = CryptoUtil.getInitialDataSet();

        // encrypt the email address
        String encryptedEmail = CryptoUtil.encryptEmail(pEmailAddress);

        if ((initialDataSet == null) || (encryptedEmail == null)) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Internal Error: some exception occurred while the email address is being encrypted.");
            }
            return EXCEPTION;
        }

        // execution of the main body
        return executeFunction("isEmailRegistered",
                IsEmailRegisteredTask.class,
                getContext(),
                pListener,
                countryCode,
                encryptedEmail,
                ScrollCallbacks.encodeRandom(initialDataSet.getRandom()),
                initialDataSet.getIndex());
    }



    /**
     * Check if the user is logged in
     *
     * @param pListener      the listener object in order to get response to the caller.
     * @return The immediate processing result of this API request (SUCCESS or an error code)
     */
    public final IMcsaResult isLoginUser (IIsLoginUser pListener) {
        if (pListener == null) {
            if (LOG_ENABLED) {
                OSLog.i(TAG, "Invalid Param (IIsLoginUser can't be NULL): isLoginUser");
            }
            return INVALID_PARAMETER;
        }

        // execution of the main body
        return executeFunction("isLoginUser",
                IsLoginUserTask.class,
                getContext(),
                pListener,
                preferences);
    }

}
