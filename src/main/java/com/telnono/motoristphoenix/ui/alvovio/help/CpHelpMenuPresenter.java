/*
 * start() sets the title and the three option labels. Each click handler sends its analytics event
 * first and then asks the view to act: open the walkthrough, dial, or open the FAQ.
 */
package com.telnono.motoristphoenix.ui.alvovio.help;

import android.net.Uri;

import com.cynovia.common.AppState;
import com.cynovia.common.T;
import com.cynovia.common.util.googleanalitics.GAEvent;

public class CpHelpMenuPresenter {
    private CpHelpMenuActivity view;

    public CpHelpMenuPresenter(CpHelpMenuActivity view) {
        this.view = view;
    }

    public void start() {
        view.setTitle(T.paymentsHelpCenter.title);
        view.setShellPaymentLabel(T.paymentsHelpCenter.shellPayment);
        view.setCallUsLabel(T.paymentsHelpCenter.callUs);
        view.setFaqLabel(T.paymentsHelpCenter.faq);
    }

    public void onShellPaymentClicked() {
        GAEvent.CpHelpCenterMenuClickGoToInstructions.send(); //GA
        view.openWalkthrough();
    }

    public void onCallUsClicked() {
        GAEvent.CpHelpCenterMenuClickCall.send(); //GA
        // The dial URI is "tel:" followed by the helpdesk contact from the local config.
        Uri phoneNumber = Uri.parse("tel:" + AppState.getLocalConfig().getMobilePaymentsChina().getHelpdeskContact());
        view.dialPhone(phoneNumber);
    }

    public void onFaqClicked() {
        GAEvent.CpHelpCenterMenuEnterFaq.send(); //GA
        view.openFaq();
    }
}
