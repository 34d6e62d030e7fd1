package locatorui;

import android.content.DialogInterface;

import com.cynovia.common.business.OneTimeMessageBusiness;
import com.telnono.motoristphoenix.ui.ralvetor.fragment.FirstTimeTorbeRexDialogFragment;

import callback.DatabaseCallback;

/**
 * The station locator's fuel filter hint: the first-launch fuel picker shown as a dialog. Once it
 * is closed the hint is marked shown, then its closing is reported to the dismiss listener.
 */
public class StationFilterDialog extends FirstTimeTorbeRexDialogFragment {

    public interface DismissListener {
        void onDismiss();
    }

    private DismissListener dismissListener;

    public static StationFilterDialog create() {
        return new StationFilterDialog();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        OneTimeMessageBusiness.markShownIfCountryKnown(OneTimeMessageBusiness.MessageId.TorbeRexSelector, new DatabaseCallback<Void>() {
            @Override
            public void onDatabaseSuccess(Void result) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }
}
