// Stand-in for the MCSA wallet SDK's credential store and its wallet service's accounts: holds, in memory, the login state,
// the country code and the users registered here (the user with password and PIN, the security answers, the payment types
// attached), signs them in and changes the signed-in user's password, PIN, details and e-mail.
package mcsa;

import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.dramebex.wallet.type.WalletError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.session.AppSession;

public final class CredentialStore {

    private static boolean loggedIn;
    private static boolean subscribed;
    private static String pinStatus = "";
    private static int passwordRetryCount = -1;
    private static int pinRetryCount = -1;
    private static String countryCode;
    private static final Map<String, WalletUser> users = new HashMap<>();
    private static final Map<String, QuestionAnswer[]> answers = new HashMap<>();
    private static final Map<String, List<Integer>> paymentTypes = new HashMap<>();
    private static WalletUser user;

    public static boolean isLoggedIn() { return loggedIn; }
    public static void setLoggedIn(boolean value) { loggedIn = value; }
    public static boolean isSubscribed() { return subscribed; }
    public static void setSubscribed(boolean value) { subscribed = value; }
    public static String getPinStatus() { return pinStatus; }
    public static void setPinStatus(String value) { pinStatus = value; }
    public static int getPasswordRetryCount() { return passwordRetryCount; }
    public static void setPasswordRetryCount(int value) { passwordRetryCount = value; }
    public static int getPinRetryCount() { return pinRetryCount; }
    public static void setPinRetryCount(int value) { pinRetryCount = value; }
    /** The country code the wallet was given; until one is set, the country of the app's market. */
    public static String getCountryCode() {
        if (countryCode == null && AppSession.getMarket() != null) return AppSession.getMarket().getCountryCode();
        return countryCode;
    }
    public static void setCountryCode(String value) { countryCode = value; }
    /** The signed-in user's stored credentials (its customer id); none while nobody is signed in. */
    public static String getCredentials() { return loggedIn && user != null ? user.getCustomerId() : null; }

    public static boolean isRegistered(String email) { return users.containsKey(email.toLowerCase()); }

    /** Registers the user with its password, PIN and security answers and signs it in; false if the e-mail is taken. */
    public static boolean register(WalletUser newUser, QuestionAnswer[] securityAnswers) {
        if (isRegistered(newUser.getEmail())) return false;
        newUser.setCustomerId(UUID.randomUUID().toString());
        users.put(newUser.getEmail(), newUser);
        answers.put(newUser.getEmail(), securityAnswers);
        subscribed = true;
        return signIn(newUser.getEmail(), newUser.getPassword(), newUser.getPin()) == WalletError.SUCCESS;
    }

    /** Signs a registered user in by password, and by PIN where one is given; else the wallet's error code. */
    public static int signIn(String email, String password, String pin) {
        WalletUser registered = users.get(email.toLowerCase());
        if (registered == null) return WalletError.ERR_CUSTOMER_NOT_REGISTERED;
        if (!registered.getPassword().equals(password)) return WalletError.ERR_INVALID_PASSWORD;
        if (pin != null && !pin.isEmpty() && !registered.getPin().equals(pin)) return WalletError.ERR_INVALID_PIN;
        user = registered;
        loggedIn = true;
        return WalletError.SUCCESS;
    }

    /** Keeps a payment type (1 PayPal, 4 Android Pay) the signed-in user attached. */
    public static void addPaymentType(int type) {
        List<Integer> types = paymentTypes.computeIfAbsent(user.getEmail(), k -> new ArrayList<>());
        if (!types.contains(type)) types.add(type);
    }

    /** The payment types the signed-in user attached, in the order attached. */
    public static int[] getPaymentTypes() {
        List<Integer> types = user == null ? null : paymentTypes.get(user.getEmail());
        return types == null ? new int[0] : types.stream().mapToInt(Integer::intValue).toArray();
    }

    public static void signOut() {
        user = null;
        loggedIn = false;
    }

    public static boolean isPin(String pin) { return user != null && user.getPin().equals(pin); }

    /** Changes the signed-in user's password if the old one is right; else the wallet's error code. */
    public static int changePassword(String oldPassword, String newPassword) {
        if (user == null) return WalletError.ERR_LOGIN_NEED_TO_USERLOGIN;
        if (!user.getPassword().equals(oldPassword)) return WalletError.ERR_INVALID_PASSWORD;
        user.setPassword(newPassword);
        return WalletError.SUCCESS;
    }

    /** Changes the signed-in user's PIN if the old one is right; else the wallet's error code. */
    public static int changePin(String oldPin, String newPin) {
        if (user == null) return WalletError.ERR_LOGIN_NEED_TO_USERLOGIN;
        if (!isPin(oldPin)) return WalletError.ERR_INVALID_PIN;
        user.setPin(newPin);
        return WalletError.SUCCESS;
    }

    /** Keeps the signed-in user's new names, loyalty id and opt-ins; its e-mail, password and PIN stay. */
    public static void updateUser(WalletUser details) {
        user.setFirstName(details.getFirstName());
        user.setLastName(details.getLastName());
        user.setLoyaltyId(details.getLoyaltyId());
        user.setInboxOptOutYn(details.getInboxOptOutYn());
        user.seteReceiptYn(details.geteReceiptYn());
    }

    /** Moves the signed-in user, its answers and payment types to a new e-mail; ERR_ALREADY_REGISTERED if it is taken. */
    public static int changeEmail(String email) {
        if (isRegistered(email)) return WalletError.ERR_ALREADY_REGISTERED;
        String old = user.getEmail();
        WalletUser moved = new WalletUser(email, user.getFirstName(), user.getLastName(), user.getPassword(), user.getPin(), user.getLoyaltyId(), user.getInboxOptOutYn());
        moved.setCustomerId(user.getCustomerId());
        moved.seteReceiptYn(user.geteReceiptYn());
        users.put(moved.getEmail(), moved);
        users.remove(old);
        answers.put(moved.getEmail(), answers.remove(old));
        if (paymentTypes.containsKey(old)) paymentTypes.put(moved.getEmail(), paymentTypes.remove(old));
        user = moved;
        return WalletError.SUCCESS;
    }

    /** The signed-in user's details, without password and PIN. */
    public static WalletUser getUser() {
        WalletUser copy = new WalletUser(user.getEmail(), user.getFirstName(), user.getLastName(), "", "", user.getLoyaltyId(), user.getInboxOptOutYn());
        copy.setCustomerId(user.getCustomerId());
        copy.seteReceiptYn(user.geteReceiptYn());
        return copy;
    }
}
