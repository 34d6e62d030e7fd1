/*
 * Collects a nozzle number, a fuel amount and optional goods quantities for an order, and passes
 * them to CpNozzleNumberAndFuelPricePresenter. onCreateBase builds the presenter from the
 * CpPayload in the intent and binds the views. It then has the presenter preload payment methods
 * and fill the screen through the public setters such as setGoodsPages, setTotalAmount and the
 * error methods. Focus listeners, text watchers and a keyboard-close listener keep the presenter's
 * active input and the shown total current. Submitting needs payment methods in the session.
 * Results of launched screens return through onActivityResult, where paymentChosen decides between
 * resetting the order and reporting an error.
 */
package com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.ui.alvovio.confirmation.CpConfirmationActivity;
import com.telnono.motoristphoenix.ui.alvovio.error.CpError;
import com.telnono.motoristphoenix.ui.alvovio.findstation.CpFindStationsContainerActivity;
import com.telnono.motoristphoenix.ui.alvovio.help.CpHelpMenuActivity;
import com.telnono.motoristphoenix.ui.alvovio.nozzlenumberandfuel.bean.CpGoodsBean;
import com.telnono.motoristphoenix.ui.customviews.MarqueeTextView;
import com.telnono.motoristphoenix.ui.customviews.SoftKeyBroadManager;
import com.telnono.motoristphoenix.ui.mobilepayment.customviews.MpButton;
import com.cynovia.common.PhoenixApplication;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseNoInternetActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.common.ui.customviews.sso.FormInputView;
import com.cynovia.common.util.CustomDialogBuilder;
import com.cynovia.common.util.CustomFragmentClickListener;
import com.cynovia.common.util.StringUtils;
import com.cynovia.sitibv.zalmevo.china.R;

import app.china.payments.PaymentMethodHolder;

import com.cynovia.common.ui.common.DialogListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CpNozzleNumberAndFuelPriceActivity extends BaseNoInternetActionBarActivity implements View.OnClickListener {

    private ViewPager goodsPager;
    private LayoutInflater inflater;
    private ImageView slidingImage;
    private LinearLayout slidingLayout;
    /**
     * Index of the last selected goods page. It is the start point of the slider animation and is
     * updated after each page change.
     */
    private int currentPage = 0;
    private GoodsPagerAdapter pagerAdapter;
    /**
     * Inflated goods pages in page order, shared with GoodsPagerAdapter. Its size sets the slider
     * width.
     */
    private List<View> pageViews = new ArrayList<>();
    private MarqueeTextView preferentialText;
    private ImageView preferentialImage;
    private TextView totalAmountText;
    private TextView goodsTitleText;
    private TextView errorText;
    private LinearLayout preferentialLayout;
    private LinearLayout rootLayout;
    private RelativeLayout bottomLayout;

    private MpButton submitButton;

    private CpNozzleNumberAndFuelPricePresenter presenter;
    private FormInputView nozzleInput;
    private FormInputView fuelPriceInput;

    /**
     * One adapter per goods page, appended in setupGoodsPage. refreshGoodsAdapters redraws them
     * all after the goods dialog closes.
     */
    private List<NozzleGoodsAdapter> goodsAdapters = new ArrayList<>();

    /**
     * Set to true only when request 101 returns RESULT_OK, and back to false on each submit tap.
     * When request 947 returns, true means cancel and reset instead of handling an error.
     */
    private boolean paymentChosen = false;

    /**
     * Tells the presenter which input is active when the nozzle field gains focus. Losing focus is
     * ignored here.
     */
    private FormInputView.FocusListener nozzleFocusListener = new FormInputView.FocusListener() {
        @Override
        public void focusHappened(View focusedView, boolean hasFocus) {
            if (hasFocus) {
                CpNozzleNumberAndFuelPriceActivity.this.presenter.setInputView(focusedView);
            }
        }
    };

    private FormInputView.FocusListener fuelPriceFocusListener = new FormInputView.FocusListener() {
        @Override
        public void focusHappened(View focusedView, boolean hasFocus) {
            if (hasFocus) {
                CpNozzleNumberAndFuelPriceActivity.this.presenter.setInputView(focusedView);
            } else {
                setTotalAmount(CpNozzleNumberAndFuelPriceActivity.this.presenter.getTotalText());
            }
        }
    };

    private SoftKeyBroadManager.SoftKeyboardStateListener keyboardListener = new SoftKeyBroadManager.SoftKeyboardStateListener() {
        @Override
        public void onSoftKeyboardOpened(int keyboardHeightInPx) {

        }

        @Override
        public void onSoftKeyboardClosed() {
            focusNozzleNumber();
        }
    };

    /**
     * Needs this.presenter to exist already, because both inputs register it as their color button
     * controller.
     */
    private void initViews() {
        // Help menu
        ImageView helpImage = (ImageView) findViewById(R.id.secondaryButton);
        helpImage.setVisibility(View.VISIBLE);
        helpImage.setImageResource(R.drawable.icon_helpdesk);
        helpImage.setOnClickListener(this);

        // Nozzle and price
        this.nozzleInput = (FormInputView) findViewById(R.id.nozzle_number);
        this.nozzleInput.setHint(T.enterFuelInfo.placeholderNozzleNumber);
        this.nozzleInput.setFloatingLabel(T.enterFuelInfo.promptNozzleNumber);
        this.nozzleInput.setColorButtonController(this.presenter);
        this.nozzleInput.getEditText().addTextChangedListener(createNozzleWatcher());
        this.nozzleInput.setFocusListener(nozzleFocusListener);

        this.fuelPriceInput = (FormInputView) findViewById(R.id.fuel_price);
        this.fuelPriceInput.setHint(T.enterFuelInfo.placeholderFuelAmount);
        this.fuelPriceInput.setFloatingLabel(T.enterFuelInfo.promptFuelAmount);
        this.fuelPriceInput.setColorButtonController(this.presenter);
        this.fuelPriceInput.getEditText().addTextChangedListener(createFuelPriceWatcher());
        this.fuelPriceInput.setFocusListener(fuelPriceFocusListener);

        // Goods
        this.goodsTitleText = (TextView) findViewById(R.id.tv_goodstitle);
        this.errorText = (TextView) findViewById(R.id.error);
        this.goodsPager = (ViewPager) findViewById(R.id.migarage_card_view_pager);
        this.slidingImage = (ImageView) findViewById(R.id.sliding_img);
        this.slidingLayout = (LinearLayout) findViewById(R.id.sliding_linear);

        this.preferentialText = (MarqueeTextView) findViewById(R.id.tv_preferential);
        // Marquee scrolling only runs while the view is selected. A repeat limit of -1 makes it
        // repeat without end.
        this.preferentialText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.preferentialText.setSelected(true);
        this.preferentialText.setMarqueeRepeatLimit(-1);
        this.preferentialLayout = (LinearLayout) findViewById(R.id.lin_preferential);
        this.preferentialImage = (ImageView) findViewById(R.id.img_preferential);
        this.totalAmountText = (TextView) findViewById(R.id.tv_total_amount);

        this.rootLayout = (LinearLayout) findViewById(R.id.linear_all);
        // Taps on the background or the bottom bar hide the keyboard and refresh the total; see
        // onClick.
        this.rootLayout.setOnClickListener(CpNozzleNumberAndFuelPriceActivity.this);

        this.bottomLayout = (RelativeLayout) findViewById(R.id.relat_bottom);
        this.bottomLayout.setOnClickListener(CpNozzleNumberAndFuelPriceActivity.this);

        this.submitButton = (MpButton) findViewById(R.id.ok);
        this.submitButton.setLabel("立即下单");
        this.submitButton.setOnClickListener(CpNozzleNumberAndFuelPriceActivity.this);

        // Watches rootLayout so keyboardListener hears when the keyboard opens and closes.
        SoftKeyBroadManager softKeyBroadManager = new SoftKeyBroadManager(this.rootLayout);
        softKeyBroadManager.addSoftKeyboardStateListener(this.keyboardListener);
    }

    private void refreshGoodsAdapters() {
        for (NozzleGoodsAdapter nozzleGoodsAdapter : this.goodsAdapters) {
            // Null entries are skipped, so an empty or partly filled list is harmless.
            if (nozzleGoodsAdapter != null) {
                nozzleGoodsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Gives one page a three-column grid with its own adapter. The adapter gets the page index, so
     * add and reduce callbacks report pageNum and localPos to the presenter, which applies the
     * change.
     */
    private void setupGoodsPage(View pageView, List<CpGoodsBean> pageGoods, int page) {
        RecyclerView recyclerGoods = (RecyclerView) pageView.findViewById(R.id.recycler_nfr_goods);
        NozzleGoodsAdapter goodsAdapter = new NozzleGoodsAdapter(this,pageGoods, page);
        this.goodsAdapters.add(goodsAdapter);
        recyclerGoods.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerGoods.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new NozzleGoodsAdapter.NozzleGoodsListener() {
            @Override
            public void onQuantityChanged(int totalGoodsQuantity) {
                new StringBuilder().append("onGoodsNumChange").append(totalGoodsQuantity);

                // A toast appears only when the reported quantity is above zero, with the number
                // placed inside the fixed message.
                if (totalGoodsQuantity > 0) {
                    CpNozzleNumberAndFuelPriceActivity.this.showToast("每人限购" + totalGoodsQuantity + "件");
                }

                // The total is taken again from the presenter after every quantity change, so
                // goods and fuel stay summed together.
                CpNozzleNumberAndFuelPriceActivity.this.setTotalAmount(CpNozzleNumberAndFuelPriceActivity.this.presenter.getTotalText());
            }

            @Override
            public void onItemClick() {
                CpNozzleNumberAndFuelPriceActivity.this.hideKeyboard(CpNozzleNumberAndFuelPriceActivity.this.rootLayout);
            }

            @Override
            public void onReduceClick(NozzleGoodsAdapter adapter, int pageNum, int localPos) {
                CpNozzleNumberAndFuelPriceActivity.this.presenter.decreaseQuantity(adapter, pageNum, localPos);
            }

            @Override
            public void onAddClick(NozzleGoodsAdapter adapter, int pageNum, int localPos) {
                CpNozzleNumberAndFuelPriceActivity.this.presenter.increaseQuantity(adapter, pageNum, localPos);
            }
        });
    }

    /**
     * Two-button alert. The first button, labelled with buttonNo, cancels and resets the order.
     * The second, labelled with buttonYes, asks the presenter to retry the payment.
     */
    private void showAlert(String title, String message) {
        new CustomDialogBuilder(this)
                .setTitle(title)
                .setText(message)
                .setButtonTexts(T.generalAlerts.buttonNo, T.generalAlerts.buttonYes)
                .setButtonOneStyle(R.color.white, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Book)
                .setButtonTwoStyle(R.color.yellow, R.color.dark_grey, PhoenixTypefaceUtils.PhoenixFont.Bold)
                .setListener(new CustomFragmentClickListener() {
                    @Override
                    public void onFirstButton() {
                        CpNozzleNumberAndFuelPriceActivity.this.presenter.cancelAndReset();
                    }

                    @Override
                    public void onSecondButton() {
                        CpNozzleNumberAndFuelPriceActivity.this.presenter.retryPayment();
                    }
                })
                .show();
    }

    /**
     * Marks the field's underline, shows the error area and puts the cursor at the end. The
     * message text is appended only when showRawMessage is true; otherwise the area shows whatever
     * text it already holds.
     */
    private void showInputError(FormInputView inputView, String errorMessage, boolean showRawMessage) {
        inputView.setUnderlineColorAsError();
        this.errorText.setVisibility(View.VISIBLE);
        moveCursorToEnd(inputView);

        if (showRawMessage) {
            appendError(errorMessage);
        }
    }

    /**
     * Passes the payload under "payload_key". "fuel_price_cursor_key" is not set here, so
     * onCreateBase reads false for screens opened this way.
     */
    public static void start(Activity activity, CpPayload payload) {
        Intent intent = new Intent(activity, CpNozzleNumberAndFuelPriceActivity.class);
        intent.putExtra("payload_key", payload);

        activity.startActivity(intent);
    }

    private void appendError(String errorMessage) {
        // Each message is added after a newline. Starting from empty text, "A" gives "\nA", and
        // then "B" gives "\nA\nB". clearErrors empties the text again.
        String error = errorText.getText() + "\n" + errorMessage;
        this.errorText.setText(error);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        // The order matters: the presenter must exist before initViews, and the views must be
        // bound before presenter.initView fills them. Any exception during setup is printed and
        // not rethrown.
        try {
            CpPayload payload = (CpPayload) getIntent().getSerializableExtra("payload_key");
            boolean cursorOnFuelPrice = getIntent().getBooleanExtra("fuel_price_cursor_key", false);
            this.presenter = new CpNozzleNumberAndFuelPricePresenter(this,payload,cursorOnFuelPrice);
            initViews();
            this.presenter.preloadPaymentMethods();
            this.presenter.initView();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getFuelPriceOrZero() {
        // The currency prefix is already stripped. For example, "¥ 12" gives "12", while an empty
        // field gives "0.0".
        String fuelPrice = getFuelPriceText();

        if (TextUtils.isEmpty(fuelPrice)) {
            return "0.0";
        }

        return fuelPrice;
    }

    /**
     * Inflates one page per inner list, indexed from 0, and wires it through setupGoodsPage. Pages
     * are inflated with no parent so the pager can attach them later. The slider width is then
     * scaled by the presenter from the page count.
     */
    public void setGoodsPages(List<List<CpGoodsBean>> pages) {
        this.inflater = getLayoutInflater();

        for (int i = 0; i < pages.size(); i++) {
            View pageView = this.inflater.inflate(R.layout.layout_nfr_goods, null);
            List<CpGoodsBean> pageGoods = pages.get(i);

            setupGoodsPage(pageView, pageGoods, i);
            this.pageViews.add(pageView);
        }

        ViewGroup.LayoutParams params = this.slidingLayout.getLayoutParams();
        params.width = this.presenter.getScaledPx(this,this.pageViews.size());

        this.slidingLayout.setLayoutParams(params);

        this.pagerAdapter = new GoodsPagerAdapter(this, this.pageViews);

        this.goodsPager.setAdapter(this.pagerAdapter);
        this.goodsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Animates the slider from the previous page to the new one and then stores the
                // new index. For example, going from page 0 to page 2 builds the animation with
                // (2, 0) and leaves currentPage at 2.
                int curItem = CpNozzleNumberAndFuelPriceActivity.this.goodsPager.getCurrentItem();

                CpNozzleNumberAndFuelPriceActivity.this.slidingImage.startAnimation(CpNozzleNumberAndFuelPriceActivity.this.presenter.
                        createSlideAnimation(CpNozzleNumberAndFuelPriceActivity.this, curItem, CpNozzleNumberAndFuelPriceActivity.this.currentPage));

                CpNozzleNumberAndFuelPriceActivity.this.currentPage = curItem;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets both underlines and hides and empties the error area. Every text change in either
     * input calls this.
     */
    public void clearErrors() {
        this.nozzleInput.setUnderlineColorAsOk();
        this.fuelPriceInput.setUnderlineColorAsOk();

        this.errorText.setVisibility(View.GONE);
        this.errorText.setText("");
    }

    public void focusFuelPrice() {
        fuelPriceInput.getEditText().requestFocus();
        moveCursorToEnd(fuelPriceInput);
    }

    private void moveCursorToEnd(FormInputView form) {
        // Places the cursor after the last character of the field's text, so typing continues at
        // the end.
        Selection.setSelection(form.getEditText().getText(), form.getText().length());
    }

    public String getFuelPriceText() {
        // Removes the "¥ " prefix that the amount watcher adds, so "¥ 35.5" becomes "35.5".
        return this.fuelPriceInput.getText().replace("¥ ", "");
    }

    public String getNozzleNumberText() {
        return this.nozzleInput.getText();
    }

    public void focusNozzleNumber() {
        nozzleInput.getEditText().requestFocus();
        moveCursorToEnd(nozzleInput);
    }

    public void setFuelPrice(String fuelPrice) {
        this.fuelPriceInput.setText(fuelPrice);
        moveCursorToEnd(fuelPriceInput);
    }

    public void setNozzleNumber(String nozzleNumber) {
        this.nozzleInput.setText(nozzleNumber);
        moveCursorToEnd(nozzleInput);
    }

    /**
     * Turns the promotion bar yellow and shows its icon before setting the text.
     */
    public void setPreferentialText(String text) {
        this.preferentialLayout.setBackgroundResource(R.color.yellow);
        this.preferentialImage.setVisibility(View.VISIBLE);

        int width = StringUtils.displayWidth(text);

        // Pad short texts so the marquee scrolls smoothly
        if (width < 100) {
            StringBuffer content = new StringBuffer();
            content.append(text);

            for (int i = 0; i < 100 - width; i++) {
                content.append(" ");
            }

            text = content.toString();
        }

        this.preferentialText.setText(text);
    }

    public void setGoodsVisible(boolean visible) {
        if (visible) {
            this.goodsTitleText.setVisibility(View.VISIBLE);
            this.slidingLayout.setVisibility(View.VISIBLE);
        } else {
            this.goodsTitleText.setVisibility(View.GONE);
            this.slidingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the selected goods and the error code to the dialog through its arguments. The cast
     * means the list must be Serializable.
     */
    public void showGoodsDialog(List<CpGoodsBean> selectedGoods, String errorCode) {
        final CpGoodsMessageDialog dialog = new CpGoodsMessageDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) selectedGoods);

        bundle.putString("errorCode", errorCode);
        dialog.setArguments(bundle);
        dialog.setListener(new DialogListener() {
            // Both buttons behave the same: dismiss, redraw every goods page, cancel and reset the
            // order, and clear the presenter's submitting state.
            @Override
            public void onConfirm() {
                dialog.getDialog().dismiss();

                CpNozzleNumberAndFuelPriceActivity.this.refreshGoodsAdapters();
                CpNozzleNumberAndFuelPriceActivity.this.presenter.cancelAndReset();
                CpNozzleNumberAndFuelPriceActivity.this.presenter.resetSubmitting();
            }

            @Override
            public void onCancel() {
                dialog.getDialog().dismiss();

                CpNozzleNumberAndFuelPriceActivity.this.refreshGoodsAdapters();
                CpNozzleNumberAndFuelPriceActivity.this.presenter.cancelAndReset();
                CpNozzleNumberAndFuelPriceActivity.this.presenter.resetSubmitting();
            }
        });

        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onTagChanged(String errorMessage) {
        focusNozzleNumber();
        this.fuelPriceInput.setUnderlineColorAsError();
        this.nozzleInput.setUnderlineColorAsError();
        appendError(errorMessage);
        this.errorText.setVisibility(View.VISIBLE);
    }

    public void disableInputs() {
        // While the presenter submits, the button shows its loading state and both inputs are
        // locked. enableInputs undoes both.
        this.submitButton.showLoading();
        this.nozzleInput.setEnabled(false);
        this.fuelPriceInput.setEnabled(false);
    }

    public void enableInputs() {
        this.submitButton.hideLoading();
        this.nozzleInput.setEnabled(true);
        this.fuelPriceInput.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 947) {
            if (this.paymentChosen) {
                this.presenter.cancelAndReset();
            } else if (data != null) {
                CpError cpError = (CpError) data.getSerializableExtra("cp_error_key");

                this.presenter.onErrorDismiss(cpError);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            this.presenter.getPayload().setChoosePayment(data.getStringExtra("payload_key"));
            this.paymentChosen = true;

            this.presenter.onConfirm(true);
        }
    }

    @Override
    public void onBackPressed() {
        if (!this.presenter.isSubmitting()) {
            CpFindStationsContainerActivity.startForMultipleStations(this, presenter.hasStationLetter());
        }
    }

    @Override
    public void onClick(View view) {
        PaymentMethodHolder sessionManager;

        // Dispatches taps from the submit button, the background, the bottom bar and the help
        // icon.
        switch (view.getId()) {
            case R.id.mp_button:
                setTotalAmount(this.presenter.getTotalText());
                sessionManager = PhoenixApplication.getInstance().getSessionManager();

                // Submitting needs a session manager with at least one payment method. Otherwise
                // only a toast is shown.
                if ((sessionManager != null) && (sessionManager.getPaymentMethods() != null) && (sessionManager.getPaymentMethods().size() > 0)) {
                    // Clearing the flag makes a later 947 result go to the error path unless a
                    // payment is chosen first.
                    this.paymentChosen = false;
                    this.presenter.onConfirm(false);
                } else {
                    showToast("获取支付方式失败");
                }

                break;
            case R.id.linear_all:
            case R.id.relat_bottom:
                hideKeyboard(this.rootLayout);
                setTotalAmount(this.presenter.getTotalText());
                break;
            case R.id.secondaryButton:
                CpHelpMenuActivity.start(this);
                break;
        }
    }

    /**
     * Updates both the enabled state and the active look, so the button never looks active while
     * it is disabled.
     */
    public void setSubmitEnabled(boolean enabled) {
        this.submitButton.setEnabled(enabled);
        this.submitButton.setActive(enabled);
    }

    /**
     * Any edit to the nozzle number clears all shown errors.
     */
    private TextWatcher createNozzleWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                CpNozzleNumberAndFuelPriceActivity.this.clearErrors();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }

    private TextWatcher createFuelPriceWatcher() {
        return new TextWatcher() {
            private boolean wasEmpty;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Records, before the edit, whether the field was empty and characters are being
                // inserted. It is false for deletions and for edits to text that is already there.
                this.wasEmpty = (CpNozzleNumberAndFuelPriceActivity.this.fuelPriceInput.getText().length() == 0) && (after > 0);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                CpNozzleNumberAndFuelPriceActivity.this.clearErrors();

                // Prefix the first typed character with the currency sign
                if (this.wasEmpty) {
                    CpNozzleNumberAndFuelPriceActivity.this.fuelPriceInput.setText("¥ " + charSequence.toString());
                    CpNozzleNumberAndFuelPriceActivity.this.moveCursorToEnd(CpNozzleNumberAndFuelPriceActivity.this.fuelPriceInput);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the currency prefix is left, clear it
                if (editable.length() == 2) {
                    editable.delete(0, editable.length());
                }
            }
        };
    }

    public void openConfirmation(CpPayload payload) {
        CpConfirmationActivity.start(this, payload);
    }

    /**
     * Shows the total text exactly as the presenter formatted it.
     */
    public void setTotalAmount(String total) {
        this.totalAmountText.setText(total);
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
    }

    public void setFuelPriceError(String errorMessage, boolean showRawMessage) {
        showInputError(this.fuelPriceInput, errorMessage, showRawMessage);
    }

    public void setNozzleError(String errorMessage, boolean showRawMessage) {
        // Same handling as the amount error, but on the nozzle field.
        showInputError(this.nozzleInput, errorMessage, showRawMessage);
    }

    public void showErrorAlert(String title, String message) {
        showAlert(title, message);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cp_nozzle_number_fuel_price;
    }
}
