/*
 * Thin entry points for the screens. The China loyalty methods only forward to LoyaltyHelper. Each
 * SOL method builds a one-off SolWebService for a path and sends either a request object or a
 * credentials map taken from the signed-in SOL user. Some add work on success: setting and saving
 * the SOL user, marking catalogue products against the wish list, or updating a product's local
 * wish-list mark. The rest read local state, namely the stored wish list and which gifts the point
 * balance covers. Several methods are aliases that call another with the same arguments.
 */
package com.telnono.motoristphoenix.business;

import com.telnono.motoristphoenix.model.chinaloyalty.LoyaltyUserSession;
import com.telnono.motoristphoenix.model.sso.SsoProfile;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.database.dao.loyalty.SolCategoryProductDao;
import com.telnono.motoristphoenix.database.dao.loyalty.SolUserDao;
import com.telnono.motoristphoenix.model.loyalty.SolCategory;
import com.telnono.motoristphoenix.model.loyalty.SolCategoryProduct;
import com.telnono.motoristphoenix.model.loyalty.SolUser;
import com.telnono.motoristphoenix.model.registrationform.RegistrationForm;
import com.telnono.motoristphoenix.service.loyalty.SmartOnlineErrorResponse;
import com.telnono.motoristphoenix.service.loyalty.SolWebService;
import com.telnono.motoristphoenix.service.loyalty.getcustomerinfo.UserWrapper;
import com.telnono.motoristphoenix.service.loyalty.getrewarddesc.RewardDesc;
import com.telnono.motoristphoenix.service.loyalty.listcatalogcategories.CategoryWrapper;
import com.telnono.motoristphoenix.service.loyalty.getrewarddesc.RewardDescRequest;
import com.telnono.motoristphoenix.service.loyalty.listactivepromotions.LoyaltyListActivePromotionsParam;
import com.telnono.motoristphoenix.service.loyalty.listactivepromotions.PromotionWrapper;
import com.telnono.motoristphoenix.service.loyalty.listsecurityquestions.QuestionListWrapper;
import com.telnono.motoristphoenix.service.loyalty.listsecurityquestions.SecurityQuestionsRequest;
import com.telnono.motoristphoenix.service.loyalty.listusersecurityquestions.ListSecurityQuestionsRequest;
import com.telnono.motoristphoenix.service.loyalty.personalizeuser.PersonalizeUserRequest;
import com.telnono.motoristphoenix.service.loyalty.registrationform.RegistrationFormRequest;
import com.telnono.motoristphoenix.service.loyalty.request.RedeemProductRequest;
import com.telnono.motoristphoenix.service.loyalty.user.LoyaltyUserParam;
import com.telnono.motoristphoenix.service.loyalty.wishlist.AddToWishListRequest;
import com.telnono.motoristphoenix.service.loyalty.wishlist.RemoveFromWishListRequest;
import com.cynovia.mgcommon.callback.listener.DbListener;
import com.cynovia.mgcommon.core.task.DatabaseTask;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.ForwardingCallback;
import com.cynovia.mgcommon.webservice.error.MGFailureType;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;

import auth.loyalty.LoyaltyHelper;
import callback.AnySuccessCallback;
import callback.DatabaseCallback;
import error.ApiError;

/**
 * Loyalty entry points of the screens. The China loyalty session, its signing keys and the
 * pending-refresh flag are kept by {@link LoyaltyHelper}. The SmartOnline (SOL) calls go through
 * {@link SolWebService}; the signed-in SOL user is kept in ZalmevoConfig, its gift catalogue and wish
 * list in the local database.
 */
public class LoyaltyBusiness {

    /**
     * The methods down to getSecretKey return or start exactly what the LoyaltyHelper method they
     * call does; their names differ from the helper's, so their behaviour is defined there.
     */
    public static void markPendingRefresh() {
        LoyaltyHelper.markPending();
    }

    public static void fetchLoyaltySession(DatabaseCallback<LoyaltyUserSession> callback) {
        LoyaltyHelper.requestSession(callback);
    }

    public static void fetchSsoProfile(LoyaltyUserSession session, AnySuccessCallback<SsoProfile> callback) {
        LoyaltyHelper.registerProfile(session, callback);
    }

    public static void requestAccessToken(DatabaseCallback<String> callback) {
        LoyaltyHelper.fetchLoyaltyId(callback);
    }

    public static void logoutLoyalty() {
        LoyaltyHelper.clearLocalData();
    }

    public static void clearLoyaltySession() {
        LoyaltyHelper.clearSessionData();
    }

    public static String getAppId() {
        return LoyaltyHelper.getAppId();
    }

    public static String getZalmevoId() {
        return LoyaltyHelper.getZalmevoId();
    }

    public static String getSecretKey() {
        return LoyaltyHelper.getAppKey();
    }

    /**
     * Activating a loyalty offer needs the loyalty offer service, for which the app has no request
     * class or endpoint, so activation ends in the caller's failure path.
     */
    public static void activateOffer(String promotionId, ActivityWebServiceCallback<Object> callback) {
        // Nothing is sent; onStart, onFailure with OTHER_ERROR and onFinish all run synchronously
        // on the caller's thread before the method returns.
        WebServiceFailure failure = new WebServiceFailure();
        failure.setFailureType(MGFailureType.OTHER_ERROR);
        callback.onStart();
        callback.onFailure(failure);
        callback.onFinish();
    }

    /**
     * Shared DAOs for the local gift catalogue and for the stored SOL user.
     */
    private static final SolCategoryProductDao productDao = new SolCategoryProductDao();
    private static final SolUserDao userDao = new SolUserDao();

    public static void getRegistrationForm(RegistrationFormRequest request, ActivityWebServiceCallback callback) {
        // Each of these calls creates a one-off SolWebService for its path and passes the caller's
        // callback on unchanged.
        new SolWebService<RegistrationForm>("registrationform") {}.send(request, callback);
    }

    public static void getSecurityQuestions(SecurityQuestionsRequest request, ActivityWebServiceCallback callback) {
        new SolWebService<QuestionListWrapper>("securityquestions") {}.send(request, callback);
    }

    public static void loadSecurityQuestions(SecurityQuestionsRequest request, ActivityWebServiceCallback callback) {
        // Alias of getSecurityQuestions.
        getSecurityQuestions(request, callback);
    }

    public static void getUserSecurityQuestions(ListSecurityQuestionsRequest request, ActivityWebServiceCallback callback) {
        new SolWebService<QuestionListWrapper>("usersecurityquestions") {}.send(request, callback);
    }

    public static void getRewardDescription(RewardDescRequest request, ActivityWebServiceCallback callback) {
        new SolWebService<RewardDesc>("rewarddesc") {}.send(request, callback);
    }

    public static void loadRewardDesc(RewardDescRequest request, ActivityWebServiceCallback callback) {
        // Alias of getRewardDescription.
        getRewardDescription(request, callback);
    }

    public static void personalizeUser(PersonalizeUserRequest request, ActivityWebServiceCallback callback) {
        // The response is read as SmartOnlineErrorResponse, as it is for registerUser,
        // forgotPassword and checkRegistrationStatus.
        new SolWebService<SmartOnlineErrorResponse>("personalizeuser") {}.send(request, callback);
    }

    public static void registerUser(LoyaltyUserParam user, ActivityWebServiceCallback callback) {
        new SolWebService<SmartOnlineErrorResponse>("registeruser") {}.send(user, callback);
    }

    public static void forgotPassword(LoyaltyUserParam user, ActivityWebServiceCallback callback) {
        new SolWebService<SmartOnlineErrorResponse>("forgotpassword") {}.send(user, callback);
    }

    /** The answer carries the links (registration, personalization) of the card's next step. */
    public static void checkRegistrationStatus(ActivityWebServiceCallback callback) {
        // credentials() is empty when no SOL user is signed in, so the request then carries no
        // card or password.
        new SolWebService<SmartOnlineErrorResponse>("registrationstatus") {}.send(credentials(), callback);
    }

    public static void listActivePromotions(LoyaltyListActivePromotionsParam param, final ActivityWebServiceCallback callback) {
        new SolWebService<PromotionWrapper>("activepromotions") {}.send(param, new ForwardingCallback<PromotionWrapper>(callback) {
            @Override
            public void onSuccess(PromotionWrapper result) {
                // The caller gets the promotion list itself, or null when the wrapper is null.
                callback.onSuccess(result != null ? result.getList() : null);
            }
        });
    }

    /** Signs the card holder in; the user (with the password it signed in with) becomes the SOL user. */
    public static void login(String cardId, String password, ActivityWebServiceCallback callback) {
        // A fresh map with the given card and password is used rather than credentials(), which
        // would send the currently stored user's.
        Map<String, String> param = new HashMap<>();
        param.put("cardid", cardId);
        param.put("password", password);
        // save is always true here, so a successful login also writes the user to the local
        // database.
        fetchUser("login", param, password, true, callback);
    }

    /**
     * Fetches the signed-in card holder again and keeps it (with the password it signed in with) as
     * the SOL user; with save, also in the local database.
     */
    public static void getCustomerInfo(ActivityWebServiceCallback callback, boolean save) {
        // The fetched user is given the current password back, so credentials() keeps working
        // after the SOL user is replaced. With no SOL user, the request map is empty and the
        // password is null.
        String password = ZalmevoConfig.solUser != null ? ZalmevoConfig.solUser.getPassword() : null;
        fetchUser("customerinfo", credentials(), password, save, callback);
    }

    private static void fetchUser(String path, Map<String, String> param, final String password, final boolean save, final ActivityWebServiceCallback callback) {
        new SolWebService<UserWrapper>(path) {}.send(param, new ForwardingCallback<UserWrapper>(callback) {
            @Override
            public void onSuccess(UserWrapper result) {
                // Only a non-null login user changes state. Its password is set before it becomes
                // the SOL user, so credentials() reads it with the password from the start.
                final SolUser user = result != null ? result.getLogin() : null;
                if (user != null) {
                    user.setPassword(password);
                    ZalmevoConfig.setSolUser(user);
                    if (save) {
                        // The database write runs in the background with no listener, and the
                        // caller's success below does not wait for it.
                        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, Void>(null) {
                            @Override
                            protected Void dbOperation(Void... params) throws SQLException {
                                userDao.cleanAndInsert(user);
                                return null;
                            }
                        }, new Void[0]);
                    }
                }
                // This is reached also when user is null, and the caller then gets success with
                // null.
                callback.onSuccess(user);
            }
        });
    }

    public static void loadSolUser(ActivityWebServiceCallback callback, boolean save) {
        // Alias of getCustomerInfo.
        getCustomerInfo(callback, save);
    }

    public static void refreshUser(ActivityWebServiceCallback callback, boolean save) {
        // Alias of getCustomerInfo.
        getCustomerInfo(callback, save);
    }

    /** The categories of the gift catalogue (CategoryWrapper). */
    public static void getCatalogCategories(ActivityWebServiceCallback callback) {
        new SolWebService<CategoryWrapper>("catalogcategories") {}.send(credentials(), callback);
    }

    /** Loads the gifts of a category and keeps them, with their wish-list marks, in the local catalogue. */
    public static void getCategoryProducts(final SolCategory category, final ActivityWebServiceCallback callback) {
        // credentials() returns a new mutable map on each call, so adding catid here affects no
        // other request.
        Map<String, String> param = credentials();
        param.put("catid", category.getCategoryId());
        new SolWebService<List<SolCategoryProduct>>("categoryproducts") {}.send(param, new ForwardingCallback<List<SolCategoryProduct>>(callback) {
            // Stays false after a failure, so onFinish then passes straight through.
            private boolean marking;

            @Override
            public void onSuccess(final List<SolCategoryProduct> products) {
                // Set before the task starts, so any onFinish this callback receives afterwards is
                // held back until the listener below finishes.
                marking = true;
                AsyncTaskInstrumentation.execute(new DatabaseTask<Void, List<SolCategoryProduct>>(new DbListener<List<SolCategoryProduct>>() {
                    @Override
                    public void onSuccess(List<SolCategoryProduct> marked) {
                        callback.onSuccess(marked);
                        callback.onFinish();
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // A database failure does not reach the caller: the fetched products are
                        // answered anyway, marked only if the failure came after marking.
                        callback.onSuccess(products);
                        callback.onFinish();
                    }
                }) {
                    @Override
                    protected List<SolCategoryProduct> dbOperation(Void... params) throws SQLException {
                        List<SolCategoryProduct> wished = productDao.selectAllFromWishList();
                        for (SolCategoryProduct product : products) {
                            // Matching is by product code, comparing every product with every
                            // wish-list entry. For example, wish-list codes {A} with fetched
                            // products A and B leave only A marked. Marks are only set here, never
                            // cleared.
                            for (SolCategoryProduct wish : wished) {
                                if (wish.getCode() != null && wish.getCode().equals(product.getCode())) {
                                    product.setInWishList(true);
                                }
                            }
                        }
                        // The category's stored products are replaced by this list, so the stored
                        // rows carry the wish-list marks just set.
                        productDao.cleanAndInsertByCategory(products, category.getCategoryId());
                        return products;
                    }
                }, new Void[0]);
            }

            @Override
            public void onFinish() {
                // After a success the caller's finish follows the marked products.
                if (!marking) {
                    super.onFinish();
                }
            }
        });
    }

    /** The gifts on the wish list, from the local catalogue. */
    public static void loadWishlist(final ActivityWebServiceCallback callback) {
        // onStart runs on the caller's thread before the read. Success or failure, then finish,
        // follow from the listener.
        callback.onStart();
        AsyncTaskInstrumentation.execute(new DatabaseTask<Void, List<SolCategoryProduct>>(new DbListener<List<SolCategoryProduct>>() {
            // Success and failure each end with a single onFinish.
            @Override
            public void onSuccess(List<SolCategoryProduct> products) {
                callback.onSuccess(products);
                callback.onFinish();
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
                callback.onFinish();
            }
        }) {
            @Override
            protected List<SolCategoryProduct> dbOperation(Void... params) throws SQLException {
                // Only the local catalogue is read; no backend call is made.
                return productDao.selectAllFromWishList();
            }
        }, new Void[0]);
    }

    public static void execute(final AddToWishListRequest request, ActivityWebServiceCallback callback) {
        // The overloads named execute add or remove a wish-list entry; the product code from the
        // request keys the local mark update on success.
        new SolWebService<Boolean>("wishlist/add") {}.send(request, wishListCallback(request.getCode(), true, callback));
    }

    public static void execute(final RemoveFromWishListRequest request, ActivityWebServiceCallback callback) {
        new SolWebService<Boolean>("wishlist/remove") {}.send(request, wishListCallback(request.getCode(), false, callback));
    }

    public static void redeemProduct(final RedeemProductRequest request, final ActivityWebServiceCallback callback) {
        // Sent with the caller's callback alone; no local state, including the SOL user's balance,
        // is changed here.
        new SolWebService<Void>("redeemproduct") {}.send(request, callback);
    }

    /** Marks the gifts the SOL user has enough points for as redeemable. */
    public static void prepareProducts(List<SolCategoryProduct> products) {
        // The balance comes from getPointBalanceMinusPending. With a balance of 500, a 500-point
        // gift is redeemable and a 501-point gift is not. No SOL user, or a gift with null points,
        // gives false.
        Integer balance = ZalmevoConfig.solUser != null ? ZalmevoConfig.solUser.getPointBalanceMinusPending() : null;
        for (SolCategoryProduct product : products) {
            product.setRedeemable(balance != null && product.getPoints() != null && product.getPoints() <= balance);
        }
    }

    private static ActivityWebServiceCallback<Boolean> wishListCallback(final String code, final boolean inWishList, final ActivityWebServiceCallback callback) {
        return new ForwardingCallback<Boolean>(callback) {
            @Override
            public void onSuccess(Boolean result) {
                try {
                    // The local mark changes only after a successful backend call, and the
                    // caller's success follows the update attempt whether or not it worked.
                    productDao.updateWishListByProductCode(code, inWishList);
                } catch (SQLException e) {
                    // the local mark follows with the next catalogue load
                }
                callback.onSuccess(result);
            }
        };
    }

    /** The signed-in card and its password, as the SOL calls about the card holder send them. */
    static Map<String, String> credentials() {
        // A new map on each call: empty without a SOL user, otherwise cardid and password, the
        // same two keys login sends.
        Map<String, String> param = new HashMap<>();
        if (ZalmevoConfig.solUser != null) {
            param.put("cardid", ZalmevoConfig.solUser.getCardId());
            param.put("password", ZalmevoConfig.solUser.getPassword());
        }
        return param;
    }
}
