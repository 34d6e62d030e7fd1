package locatorui;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.dorberel.StationFilterFragment;

/**
 * The station locator's filters (StationFilterFragment) shown as a dialog; its closing is reported
 * to the dismiss listener.
 */
public class StationFilterDialog extends DialogFragment {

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(getActivity());
        content.setId(android.R.id.widget_frame);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), new StationFilterFragment()).commit();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
