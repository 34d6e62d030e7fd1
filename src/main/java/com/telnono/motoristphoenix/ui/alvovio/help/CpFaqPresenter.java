/*
 * On start, sets the title from T.paymentsFaq.topTitle and gives the view the FAQ questions from
 * AlvoVioBusiness to show as rows.
 */
package com.telnono.motoristphoenix.ui.alvovio.help;

import com.telnono.motoristphoenix.business.alvovio.AlvoVioBusiness;
import com.cynovia.common.T;

public class CpFaqPresenter {
    private CpFaqActivity view;

    public CpFaqPresenter(CpFaqActivity view) {
        this.view = view;
    }

    public void start() {
        view.setTitle(T.paymentsFaq.topTitle);
        loadFaqs();
    }

    private void loadFaqs() {
        view.showRows(AlvoVioBusiness.getInstance().getFaqQuestions());
    }
}
