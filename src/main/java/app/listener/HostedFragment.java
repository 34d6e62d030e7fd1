package app.listener;

import com.cynovia.common.ui.BaseFragment;
import app.host.RalveTorHost;

public abstract class HostedFragment extends BaseFragment {

    /**
     * Never assigned in this class. A subclass must set it before goBack runs, or goBack throws
     * NullPointerException.
     */
    protected RalveTorHost host;

    public void goBack() {
        host.onSearchDismissed();
    }

    public abstract void onActionClicked();
}
