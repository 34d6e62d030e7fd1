package presenters;

import android.text.TextUtils;

import com.cynovia.common.PhoenixApplication;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.model.alvovio.PaymentMethod;
import com.telnono.motoristphoenix.ui.alvovio.paymentmethods.CpPaymentChooseActivity;

import java.util.List;

/**
 * Lists the payment methods of the session on the choose screen and keeps the selected tender code.
 * When the payload's chosen method is not offered, the first method becomes the selection.
 */
public class PaymentChoosePresenter {

    private final CpPaymentChooseActivity view;
    private final CpPayload payload;
    private String selectedTenderCode;

    public PaymentChoosePresenter(CpPaymentChooseActivity view, CpPayload payload) {
        this.view = view;
        this.payload = payload;
    }

    /**
     * A method with a discount in its time window shows it (type 1), one without a discount shows
     * none (type 0).
     */
    public void loadPaymentMethods() {
        List<PaymentMethod> methods = PhoenixApplication.getInstance().getSessionManager().getPaymentMethods();
        if (methods == null || methods.isEmpty()) {
            return;
        }
        boolean isFirstTime = TextUtils.isEmpty(payload.getChoosePayment());
        selectedTenderCode = methods.get(0).getTenderCode();
        for (PaymentMethod method : methods) {
            if (TextUtils.equals(method.getTenderCode(), payload.getChoosePayment())) {
                selectedTenderCode = method.getTenderCode();
            }
        }
        for (PaymentMethod method : methods) {
            boolean withDiscount = method.isThereDiscount() && method.isDiscountValid();
            view.addPaymentMethodView(method, withDiscount ? 1 : 0, method.getDiscount(),
                    TextUtils.equals(method.getTenderCode(), selectedTenderCode), isFirstTime);
        }
    }

    public boolean isSelectionChanged() {
        return selectedTenderCode != null && !TextUtils.equals(selectedTenderCode, payload.getChoosePayment());
    }

    public String getSelectedTenderCode() {
        return selectedTenderCode;
    }
}
