package com.telnono.motoristphoenix.ui.mobilepayment.utils;

import com.dramebex.wallet.service.fuelingpayment.type.TransactionDetails;
import com.dramebex.wallet.service.fuelingpayment.type.UserTransaction;
import com.dramebex.wallet.service.fuelingpayment.type.UserTransactionDetails;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.telnono.motoristphoenix.ui.mobilepayment.common.PaymentMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the signed-in wallet user's session holds in memory: the user, the transactions and their
 * details, the fill-up in progress, and the payment methods (those the wallet offers, those the
 * user added, the default and the one chosen for the next payment). clear() forgets it all.
 */
public class MpUserSession {

    private static MpUserSession instance;

    private WalletUser walletUser;
    private List<UserTransaction> transactions = new ArrayList<>();
    private final Map<String, UserTransactionDetails> transactionDetailsById = new HashMap<>();
    private TransactionDetails transactionDetails;
    private List<PaymentMethod> availablePaymentMethods = new ArrayList<>();
    private List<PaymentMethod> userPaymentMethods = new ArrayList<>();
    private PaymentMethod selectedPaymentMethod;
    private PaymentMethod lastUsedPaymentMethod;

    private MpUserSession() {
    }

    public static synchronized MpUserSession getInstance() {
        if (instance == null) {
            instance = new MpUserSession();
        }
        return instance;
    }

    public void clear() {
        instance = new MpUserSession();
    }

    public WalletUser getWalletUser() {
        return walletUser;
    }

    public void setWalletUser(WalletUser walletUser) {
        this.walletUser = walletUser;
    }

    public List<UserTransaction> getTransactions() {
        return transactions;
    }

    public void setUserTransactions(List<UserTransaction> transactions) {
        this.transactions = transactions != null ? transactions : new ArrayList<UserTransaction>();
    }

    public UserTransaction getTransaction(String transactionId) {
        for (UserTransaction transaction : transactions) {
            if (transaction.getTransactionId() != null && transaction.getTransactionId().equals(transactionId)) {
                return transaction;
            }
        }
        return null;
    }

    /**
     * The most recent transaction, or null when there is none.
     */
    public UserTransaction getLatestTransaction() {
        UserTransaction latest = null;
        for (UserTransaction transaction : transactions) {
            if (latest == null || (transaction.getTimestamp() != null && latest.getTimestamp() != null
                    && transaction.getTimestamp().after(latest.getTimestamp()))) {
                latest = transaction;
            }
        }
        return latest;
    }

    public void storeTransactionDetails(String transactionId, UserTransactionDetails details) {
        transactionDetailsById.put(transactionId, details);
    }

    public UserTransactionDetails getTransactionDetails(String transactionId) {
        return transactionDetailsById.get(transactionId);
    }

    /**
     * The fill-up in progress.
     */
    public TransactionDetails getTransactionDetails() {
        return transactionDetails;
    }

    public void setTransactionDetails(TransactionDetails transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    /**
     * The methods the wallet offers; set by the payment methods request.
     */
    public List<PaymentMethod> getAvailablePaymentMethods() {
        return availablePaymentMethods;
    }

    public void setAvailablePaymentMethods(List<PaymentMethod> paymentMethods) {
        this.availablePaymentMethods = paymentMethods != null ? paymentMethods : new ArrayList<PaymentMethod>();
    }

    /**
     * The methods the user added; set by the payment methods request.
     */
    public List<PaymentMethod> getUserPaymentMethods() {
        return userPaymentMethods;
    }

    public void setUserPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.userPaymentMethods = paymentMethods != null ? paymentMethods : new ArrayList<PaymentMethod>();
    }

    public void addPaymentMethod(PaymentMethod paymentMethod) {
        if (!userPaymentMethods.contains(paymentMethod)) {
            userPaymentMethods.add(paymentMethod);
        }
    }

    /**
     * The method used for the next payment.
     */
    public PaymentMethod getSelectedPaymentMethod() {
        return selectedPaymentMethod;
    }

    public void setSelectedPaymentMethod(PaymentMethod paymentMethod) {
        this.selectedPaymentMethod = paymentMethod;
    }

    /**
     * The method the user last chose as default.
     */
    public PaymentMethod getLastUsedPaymentMethod() {
        return lastUsedPaymentMethod;
    }

    public void setDefaultPaymentMethod(PaymentMethod paymentMethod) {
        this.lastUsedPaymentMethod = paymentMethod;
    }
}
