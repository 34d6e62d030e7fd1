/*
 * Fetches a chosen sequence of wallet data, user transactions and user info, one request at a
 * time. Each result is stored both in the MpUserSession singleton and in one shared RetrievedInfo.
 * retrieve copies the requested values into a mutable list; continueRetrieval takes the head
 * value, starts that request, and its success callback calls continueRetrieval again with the same
 * list and info. A request therefore starts only after the one before it has completed. When the
 * list runs out, the listener gets onComplete with the gathered info; an error ends the chain and
 * reports a code. The listener may be null.
 */
package com.telnono.motoristphoenix.ui.mobilepayment.utils;

import com.dramebex.wallet.service.fuelingpayment.listener.IGetUserTransactions;
import com.dramebex.wallet.service.fuelingpayment.type.UserTransaction;
import com.dramebex.wallet.service.wallet.listener.IGetWalletUser;
import com.dramebex.wallet.service.wallet.type.WalletUser;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MpRetrieveInfoManager {

    /**
     * Filled in by continueRetrieval through package-level field access; a field stays null when
     * its value was not requested.
     */
    public static class RetrievedInfo {
        UserTransaction[] transactions;
        WalletUser user;

        public final UserTransaction[] getTransactions() {
            return transactions;
        }

        public final WalletUser getUser() {
            return user;
        }
    }

    public interface RetrieveInfoListener {

        public void onComplete(RetrievedInfo info);

        public void onError(int error);
    }

    public enum RetrievedInfoEnum {
        USER_TRANSACTIONS,
        USER_INFO
    }

    /**
     * The copy into an ArrayList is needed because the list from Arrays.asList is fixed-size, so
     * the remove(0) below would throw. For example, retrieve(l, USER_INFO, USER_TRANSACTIONS)
     * fetches the user, then the transactions, then calls onComplete once. A duplicated value is
     * fetched twice, and the later result overwrites the earlier one.
     */
    public static void retrieve(RetrieveInfoListener listener, RetrievedInfoEnum... data) {
        continueRetrieval(listener, new ArrayList<>(Arrays.asList(data)), new RetrievedInfo());
    }

    /**
     * Consumes the given list as it goes, so a caller must not reuse that list afterwards.
     */
    static void continueRetrieval(final RetrieveInfoListener listener, final List<RetrievedInfoEnum> data, final RetrievedInfo info) {
        // With no values requested at all, this branch runs at once and onComplete gets an info
        // whose two fields are both null.
        if (data.isEmpty()) {
            if (listener != null)
                listener.onComplete(info);

        } else {
            // The head value is removed before its request starts, so the callback's recursive
            // call sees only the values still to fetch.
            switch (data.remove(0)) {
                case USER_TRANSACTIONS: {
                    IMcsaResult result = MpWalletServices.fuelingPaymentService.getUserTransactions("", "", new IGetUserTransactions() {

                        @Override
                        public void onComplete(UserTransaction[] uts) {
                            String TAG = "makeUserTransactionsRequest completed size = " + uts.length;
                            // The session gets a list view over the same array that is also stored
                            // in info.
                            MpUserSession.getInstance().setUserTransactions(Arrays.asList(uts));
                            info.transactions = uts;
                            // The next step runs from inside this callback, on whatever thread the
                            // wallet service delivers it.
                            continueRetrieval(listener, data, info);
                        }

                        @Override
                        public void onError(int errorCode, Object causeDetails) {
                            String TAG = "makeUserTransactionsRequest onError " + errorCode;
                            // An error ends the chain: later values are never fetched and
                            // onComplete is not called.
                            if (listener != null)
                                listener.onError(errorCode);
                        }
                    });

                    // When the call itself returns a failure code, the listener gets that code
                    // through onError.
                    if (result.getErrorCode() != ErrorCode.SUCCESS) {
                        String TAG = "makeUserTransactionsRequest error " + result.getErrorCode();
                        if (listener != null)
                            listener.onError(WalletError.ERR_UNKNOWN_ERROR);
                    }
                    break;
                }
                case USER_INFO: {
                    IMcsaResult result = MpWalletServices.walletService.getUserInfo(new IGetWalletUser() {

                        @Override
                        public void onComplete(WalletUser walletUser) {
                            // The password is cleared before the user object reaches the session
                            // or the listener.
                            walletUser.setPassword(null);
                            String TAG = "user loyaltyID = " + walletUser.getLoyaltyId();
                            String TAG2 = "user email = " + walletUser.getEmail();
                            String TAG3 = "user contact email = " + walletUser.getContactEmail();
                            MpUserSession.getInstance().setWalletUser(walletUser);
                            info.user = walletUser;
                            continueRetrieval(listener, data, info);
                        }

                        @Override
                        public void onError(int errorCode, Object causeDetails) {
                            String TAG = "makeGetUserInfoRequest onError " + errorCode;
                            if (listener != null)
                                listener.onError(errorCode);

                        }
                    });

                    if (result.getErrorCode() != ErrorCode.SUCCESS) {
                        String TAG = "makeGetUserInfoRequest error " + result.getErrorCode();
                        if (listener != null)
                            listener.onError(WalletError.ERR_UNKNOWN_ERROR);
                    }
                    break;
                }
            }
        }

    }
}
