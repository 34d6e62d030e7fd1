/*
 * Fetches the list of user agreements from the server and shows them one at a time in a
 * non-cancelable dialog. Each dialog shows a fixed notice text and the agreement's HTML body in a
 * WebView. Tapping agree sends a signature request, and a 200 status moves on to the next
 * agreement. After the last one, when a listener is set, it stores the local agreed flag, calls
 * ZalmevoApplication.initAllSdks and reports result 2. Tapping the other button reports 3, and a
 * failed or empty fetch reports 1. One shared instance and the agreement on screen are each held
 * through a SoftReference, so show can redisplay the agreement without a new request.
 */
package app.business;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.telnono.motoristphoenix.ZalmevoApplication;
import error.ApiError;
import app.garrotia.SuccessGarroTia;
import app.request.SignUserAgreementRequest;
import app.request.UserAgreementRequest;
import com.cynovia.common.model.common.UserAgreement;
import com.cynovia.common.model.common.UserAgreementSign;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.sitibv.zalmevo.china.R;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.SoftReference;
import java.util.List;

public class UserAgreementDialog {

    /**
     * Agreement last shown. While the garbage collector has not cleared it, show and showAgreement
     * reuse it instead of reading the list.
     */
    private SoftReference<UserAgreement.UserAgreementData> cachedAgreement;
    private List<UserAgreement.UserAgreementData> agreements;
    /**
     * Index into agreements of the one being signed; reset to 0 on each successful fetch and
     * advanced after each accepted signature.
     */
    private int agreementIndex;
    private Context context;
    private Dialog dialog;
    private UserAgreement.UserAgreementData currentAgreement;
    private Listener listener;
    /**
     * True while a signature request is in flight, so further agree taps are ignored until it
     * succeeds or fails.
     */
    private boolean submitting;
    /**
     * Shared instance for getInstance. Because it is a soft reference, it can be collected and
     * later recreated with a new listener.
     */
    private static SoftReference<UserAgreementDialog> instance = new SoftReference<>(null);

    public interface Listener {
        void onResult(int action);
    }

    public UserAgreementDialog(
            Context context,
            Listener listener
    ) {
        this.submitting = false;
        this.agreementIndex = 0;
        this.cachedAgreement = new SoftReference<>(null);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Builds the dialog content for one agreement and records it as currentAgreement, which
     * submitSignature reads for the id and version.
     */
    private View createAgreementView(UserAgreement.UserAgreementData agreement) {
        currentAgreement = agreement;
        final SpannableStringBuilder sBuilder = new SpannableStringBuilder();
        String text = "我们非常重视隐私和个人信息保护，请您先认真阅读《个人信息保护政策》的全部条款，接受全部条款后再开始使用我们的服务。";
        sBuilder.append(text);
        // Offsets 23 to 33, end exclusive, cover the ten characters from 《 to 》 in the text above,
        // which are drawn in red.
        int redStart = 23;
        int redEnd = 33;
        highlightText(sBuilder, redStart, redEnd, 33);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_agreement, null);
        TextView tvUserArgee = (TextView) view.findViewById(R.id.tv_user_argee);
        tvUserArgee.setMovementMethod(LinkMovementMethod.getInstance());
        tvUserArgee.setText(sBuilder);
        TextView tvUnagree = (TextView) view.findViewById(R.id.tv_unagree);
        // Dismisses without any request and reports 3 to the listener.
        tvUnagree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null) {
                    listener.onResult(3);
                }
            }
        });
        PhoenixTextViewLoading tvAgree = (PhoenixTextViewLoading) view.findViewById(R.id.tv_agree);
        final PhoenixTextViewLoading finalTvAgree = tvAgree;
        tvAgree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Repeated taps are ignored while a request is pending; the flag is cleared again
                // in the request's success and failure callbacks.
                if(!submitting) {
                    submitting = true;
                    finalTvAgree.startLoadingAnimation();
                    submitSignature(true, finalTvAgree);
                }
            }
        });
        WebView webView = (WebView) view.findViewById(R.id.webview);
        // Loads only the ZH body of the agreement, as HTML with no base URL.
        webView.loadDataWithBaseURL((String) null, this.currentAgreement.getBodys().getZH(), "text/html", "utf-8", (String) null);
        return view;
    }

    private void completeAgreement() {
        setAgreedLocally(context);
        ZalmevoApplication.initAllSdks();
    }

    /**
     * setAgreedLocally and clearAgreedLocally both write the same userAgreementLocal key in the
     * ssoInfoDomain preferences; apply saves it asynchronously.
     */
    private static void storeAgreementState(Context ctx, Boolean agreed) {
        SharedPreferences.Editor editor = getPreferences(ctx).edit();
        editor.putBoolean("userAgreementLocal", agreed);
        editor.apply();
    }

    private void highlightText(SpannableStringBuilder sBuilder, int redStart, int redEnd, int flags) {
        int color = androidx.core.content.ContextCompat.getColor(context, R.color.red);
        sBuilder.setSpan(new ForegroundColorSpan(color),
                redStart, redEnd, flags);
    }

    /**
     * Does nothing while a dialog is already showing. Otherwise it shows the cached agreement if
     * still held, else the one at agreementIndex, and caches that choice again. When the cache is
     * empty, the agreements list must already be filled.
     */
    private void showAgreement() {
        if(dialog != null && dialog.isShowing()) {
            return;
        }
        UserAgreement.UserAgreementData agreement =
                cachedAgreement.get() != null
                    ? cachedAgreement.get()
                    : agreements.get(agreementIndex);
        cachedAgreement = new SoftReference<>(agreement);
        // Creates a new Dialog each time and shows it before setting its content and window size,
        // which is full width with wrapped height. Back presses and outside taps cannot cancel it.
        dialog = new Dialog(context);
        dialog.show();
        View dialogContent = createAgreementView(agreement);
        dialog.setContentView(dialogContent);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp= dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Reuses the held instance while the soft reference is set and replaces only its listener.
     * Either way, show is called here, and it replaces the context.
     */
    public static UserAgreementDialog getInstance(
            Context context,
            Listener listener
    ) {
        UserAgreementDialog agreement = instance.get();

        if(agreement == null) {
            agreement = new UserAgreementDialog(context, listener);
            instance = new SoftReference<>(agreement);
        } else {
            agreement.listener = listener;
        }

        agreement.show(context);

        return agreement;
    }

    public void show(Context context) {
        this.context = context;

        // With a cached agreement, shows it without a request. If that throws, the trace is
        // printed and the code falls through to a fresh fetch.
        if(cachedAgreement.get() != null) {
            try {
                showAgreement();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only status 200 with a non-empty data list counts as success; the list replaces
        // agreements from index 0 and the first one is shown. Any other reply, or a request
        // failure, reports 1 to the listener.
        new UserAgreementRequest().execute(null, new SuccessGarroTia<UserAgreement>() {
            @Override
            public void onSuccessUi(UserAgreement model) {
                boolean success = false;
                if (model.getStatus() == 200) {
                    if (model.getData() != null && !model.getData().isEmpty()) {
                        agreementIndex = 0;
                        agreements = model.getData();
                        showAgreement();
                        success = true;
                    }
                }

                if(!success && listener != null) {
                    listener.onResult(1);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                if (listener != null) {
                    listener.onResult(1);
                }
            }

            public void onStart() {
                super.onStart();
            }
        });
    }

    public static void setAgreedLocally(Context context) {
        storeAgreementState(context, true);
    }

    public static void clearAgreedLocally(Context context) {
        storeAgreementState(context, false);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("ssoInfoDomain", Context.MODE_PRIVATE);
    }

    /**
     * Reads the flag written by setAgreedLocally; returns false when it was never stored.
     */
    public static boolean isAgreedLocally(Context context) {
        return getPreferences(context).getBoolean("userAgreementLocal", false);
    }

    /**
     * Sends the id and version of currentAgreement along with the agreed value.
     */
    private void submitSignature(boolean agreed, final PhoenixTextViewLoading tvAgree) {
        new SignUserAgreementRequest("", "2", currentAgreement.getId(), currentAgreement.getVersion(), agreed)
            .execute(null, new SuccessGarroTia<UserAgreementSign>() {
                // Stops the button animation only when it is both loading and activated; any
                // exception is printed and not passed on.
                private void stopLoading() {
                    try {
                        if (tvAgree != null && tvAgree.isLoading() && tvAgree.isActivated()) {
                            tvAgree.stopLoadingAnimation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void onSuccessUi(UserAgreementSign model) {
                    // On status 200 the dialog is dismissed. At the last index, and only when a
                    // listener is set, the local flag is stored, the SDKs are started and 2 is
                    // reported. Otherwise the index advances and the next agreement is shown. For
                    // example, with three agreements, accepting index 1 shows index 2, and
                    // accepting index 2 finishes.
                    if (model.getStatus() == 200) {
                        dialog.dismiss();
                        if(agreementIndex == agreements.size() - 1) {
                            if(listener != null) {
                                completeAgreement();
                                listener.onResult(2);
                            }
                        } else {
                            agreementIndex++;
                            // the next agreement must be loaded instead of the cached one
                            cachedAgreement = new SoftReference<>(null);
                            showAgreement();
                        }
                    } else {
                        // Any other status keeps the dialog open, stops the animation and shows
                        // the server's info text in a toast.
                        stopLoading();
                        Toast.makeText(context, model.getInfo(), Toast.LENGTH_SHORT).show();
                    }
                    submitting = false;
                }

                // A failed request shows a network toast and clears submitting, so agree can be
                // tapped again.
                public void onFailure(ApiError error) {
                    Toast.makeText(context, "提交失败,请检查网络", Toast.LENGTH_SHORT).show();
                    new StringBuilder().append("onFailure: ").append(error.toString());
                    submitting = false;
                    stopLoading();
                }

                public void onStart() {
                    super.onStart();
                }
            });
    }
}
