/*
 * Base for fragments that close the host's right menu; subclasses must assign host.
 */
package app.listener;

import com.cynovia.common.ui.BaseFragment;
import app.host.RalveTorHost;

public abstract class HostedFragment extends BaseFragment {

    protected RalveTorHost host;

    public void goBack() {
        host.hideRightMenu();
    }

    public abstract void onActionClicked();
}
