/*
 * Models a loyalty member as sent by the API through Gson and cached by ORMLite: card ids, point
 * balance, profile names, status flags and the member's transactions. Integer and string status
 * codes are turned into booleans by comparing them against the private constants. A null field
 * never equals a constant and falls to whichever side that comparison leaves. Transactions are
 * loaded eagerly, newest first. getTransactions narrows them to the last three months and sorts
 * them again, while getLatestTransaction takes the first one in stored order.
 */
package com.telnono.motoristphoenix.model.loyalty;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@DatabaseTable
public class SolUser implements Serializable {

    /**
     * The constant serialVersionUID.
     */
    private static final long serialVersionUID = 7519886625257937L;

    public static final String ID_FIELD = "id";

    /**
     * Only this exact flag value makes isPasswordChangeNeeded true. Any other string, or null,
     * means no change is needed.
     */
    private static final String STATUS_PASSWORD_CHANGE_NEEDED = "Y";

    /**
     * The status constants are boxed and each check calls equals on the constant. A null field
     * therefore gives a plain false from equals instead of an exception, and never matches.
     */
    private static final Integer NOT_FIRST_LOGIN = 0;

    private static final Integer OPT_IN_NOT_ANSWERED = -1;

    private static final Integer OPT_IN_REFUSED = 0;

    private static final Integer PM_ACCEPT_REQUIRED_YES = 1;

    /**
     * Names the SolTransaction column used to order the eager transaction collection. It must stay
     * equal to that column's name in SolTransaction.
     */
    private static final String TRANSACTIONS_FIELD = "transactionDate";

    @DatabaseField
    @SerializedName("cardid")
    private String cardId;

    @DatabaseField
    @SerializedName("display_cardid")
    private String displayCardId;

    /**
     * Long version of the card id, preferred by {@link #getAvailableCardId()} when present.
     */
    @DatabaseField
    @SerializedName("long_cardid")
    private String cardIdLong;

    @DatabaseField
    private String uaUserId;

    @DatabaseField
    @SerializedName("username")
    private String username;

    @DatabaseField
    @SerializedName("password")
    private String password;

    @DatabaseField
    @SerializedName("point_balance")
    private Integer pointBalance;

    @DatabaseField(dataType = DataType.DATE_LONG)
    @SerializedName("balance_date")
    private Date balanceDate;

    @DatabaseField
    @SerializedName("pending_points")
    private Integer pendingPoints;

    @DatabaseField
    @SerializedName("family_name")
    private String familyName;

    @DatabaseField
    @SerializedName("middle_name")
    private String middleName;

    @DatabaseField
    @SerializedName("first_name")
    private String firstName;

    @DatabaseField
    @SerializedName("title")
    private String title;

    @DatabaseField
    @SerializedName("first_login")
    private Integer firstLogin;

    @DatabaseField
    @SerializedName("pm_accept_required")
    private Integer pmAcceptRequired;

    @DatabaseField
    @SerializedName("loyalty_scheme_id")
    private Integer loyaltySchemeId;

    @DatabaseField
    @SerializedName("transactions_available")
    private Integer transactionsAvailable;

    @DatabaseField
    @SerializedName("welcome_points")
    private Integer welcomePoints;

    @DatabaseField
    @SerializedName("password_status_flag")
    private String passwordStatusFlag;

    @DatabaseField
    @SerializedName("email")
    private String email;

    /**
     * ORMLite fills this when the user row is read, ordered by transaction date with the newest
     * first, and follows foreign links up to three levels deep. getLatestTransaction depends on
     * that order.
     */
    @ForeignCollectionField(eager = true, orderColumnName = TRANSACTIONS_FIELD, orderAscending = false, maxEagerLevel = 3)
    private Collection<SolTransaction> transactions;

    /**
     * Offer opt-in status
     */
    @DatabaseField
    private Integer offerOptinStatus;

    @DatabaseField(generatedId = true, columnName = ID_FIELD)
    private Long id;

    /**
     * Variable to control when the user changes
     */
    @DatabaseField
    private transient Date updateDate;

    /**
     * Whether the missing card id has already been reported
     */
    @DatabaseField
    private Boolean missingCardIdReported = false;

    /**
     * Constructor
     */
    public SolUser() {
        super();
    }

    public String getCardId() {
        return cardId;
    }

    public String getDisplayCardId() {
        return displayCardId;
    }

    public void setDisplayCardId(String displayCardId) {
        this.displayCardId = displayCardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardIdLong() {
        return cardIdLong;
    }

    public void setCardIdLong(String cardIdLong) {
        this.cardIdLong = cardIdLong;
    }


    public String getUaUserId() {
        return uaUserId;
    }

    public void setUaUserId(String userId) {
        this.uaUserId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getPointBalanceMinusPending() {
        // Subtracts pending points from the balance when pending points are known. For example,
        // 500 points with 120 pending gives 380. With no pending value, the raw balance is
        // returned as is, and it may itself be null.
        return pendingPoints == null ? pointBalance : Integer.valueOf(pointBalance - pendingPoints);
    }

    public void setPointBalance(Integer pointBalance) {
        this.pointBalance = pointBalance;
    }

    public Date getBalanceDate() {
        return balanceDate;
    }

    public void setBalanceDate(Date balanceDate) {
        this.balanceDate = balanceDate;
    }

    public Integer getPendingPoint() {
        return pendingPoints;
    }

    public void setPendingPoint(Integer pendingPoint) {
        this.pendingPoints = pendingPoint;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean isFirstLogin() {
        // Only an explicit 0 means this is not the first login. Null or any other number counts as
        // a first login.
        return !NOT_FIRST_LOGIN.equals(firstLogin);
    }

    public boolean isPmAcceptRequired() {
        // True only for the value 1. Null, 0 or any other number gives false.
        return PM_ACCEPT_REQUIRED_YES.equals(pmAcceptRequired);
    }

    public void setFirstLogin(Integer firstLogin) {
        this.firstLogin = firstLogin;
    }

    public Integer getLoyaltySchemeId() {
        return loyaltySchemeId;
    }

    public void setLoyaltySchemeId(Integer loyaltySchemeId) {
        this.loyaltySchemeId = loyaltySchemeId;
    }

    public Integer getTransactionsAvailable() {
        return transactionsAvailable;
    }

    public void setTransactionsAvailable(Integer transactionsAvailable) {
        this.transactionsAvailable = transactionsAvailable;
    }

    public Integer getWelcomePoints() {
        return welcomePoints;
    }

    public void setWelcomePoints(Integer welcomePoints) {
        this.welcomePoints = welcomePoints;
    }

    public boolean isPasswordChangeNeeded() {
        return STATUS_PASSWORD_CHANGE_NEEDED.equals(passwordStatusFlag);
    }

    public void setPasswordStatusFlag(String passwordStatusFlag) {
        this.passwordStatusFlag = passwordStatusFlag;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<SolTransaction> getTransactions() {
        // Works on a copy, so filtering and sorting leave the stored collection and its order
        // untouched.
        List<SolTransaction> transactionList = new ArrayList<>(transactions);
        List<SolTransaction> validTransactions = new ArrayList<>();
        Calendar threeMonthsAgo = Calendar.getInstance();
        // The cutoff is exactly three calendar months before now and keeps the current time of
        // day. Calendar clamps the day, so running on a month's 31st lands on the last day of a
        // shorter month.
        threeMonthsAgo.add(Calendar.MONTH, -3);
        threeMonthsAgo.getTime();
        for (SolTransaction transaction : transactionList) {
            // The after check is strict, so a transaction stamped exactly at the cutoff is
            // dropped.
            if (transaction.getTransactionDate().after(threeMonthsAgo.getTime())) {
                validTransactions.add(transaction);
            }
        }
        Collections.sort(validTransactions, new Comparator<SolTransaction>() {
            @Override
            public int compare(SolTransaction lhs, SolTransaction rhs) {
                // Comparing right against left sorts in descending order, newest first. Equal
                // dates keep their relative order because Collections.sort is stable.
                return rhs.getTransactionDate().compareTo(lhs.getTransactionDate());
            }
        });
        return validTransactions;
    }

    public void setTransactions(List<SolTransaction> transactions) {
        this.transactions = transactions;
    }

    public Boolean isOfferOptinAccepted() {
        // Only -1 (not answered) and 0 (refused) count as not accepted. Null and every other value
        // count as accepted.
        return !OPT_IN_NOT_ANSWERED.equals(offerOptinStatus) && !OPT_IN_REFUSED.equals(offerOptinStatus);
    }

    public Integer getOfferOptinStatus() {
        return offerOptinStatus;
    }

    public void setOfferOptinStatus(Integer offerOptinStatus) {
        this.offerOptinStatus = offerOptinStatus;
    }

    public SolTransaction getLatestTransaction() {
        // Returns the first transaction in the collection's own order, which is the newest when
        // ORMLite loaded it in descending date order. After setTransactions it is simply the
        // list's first element. An empty collection gives null.
        Iterator<SolTransaction> iterator = transactions.iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    public boolean isSchemeGeneral() {
        // Only 0 means the general scheme and only 1 means the advanced one, so a user can be in
        // neither.
        return loyaltySchemeId.intValue() == 0;
    }

    public boolean isSchemeAdvanced() {
        return loyaltySchemeId.intValue() == 1;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    @Override
    public String toString() {
        return "[SolUser "
                + username + " "
                + cardId
                + "]";
    }

    public String getAvailableCardId() {
        // Prefers the long card id when it is non-null and non-empty. Otherwise it falls back to
        // cardId, which may itself be null.
        if (getCardIdLong() != null && getCardIdLong().length() > 0) {
            return getCardIdLong();
        }
        return getCardId();
    }

    public void setMissingCardIdReported(boolean missingCardIdReported) {
        this.missingCardIdReported = missingCardIdReported;
    }

    public boolean getMissingCardIdReported() {
        // A null stored value is read as false, so callers always get a primitive boolean.
        return (missingCardIdReported == null) ? false : missingCardIdReported;
    }
}
