package com.telnono.motoristphoenix.ui.alvovio.error.apihandler;

import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;

import java.util.ArrayList;
import java.util.List;

/**
 * Both code lists are empty, so every non-null code with a null or 200 status goes through the
 * configured error lookup.
 */
public class FinalizeTransactionErrorHandler extends CpErrorHandler {

    public FinalizeTransactionErrorHandler() {
        super(CpErrorApiName.FINALIZE_TRANSACTION_AND_OFFER);
    }

    @Override
    protected List<String> getMessageCodes() {
        // currently no error code for finalize transaction
        return new ArrayList<>();
    }

    @Override
    protected List<String> getSilentCodes() {
        // currently no error code for finalize transaction. any error here is displayed.
        return new ArrayList<>();
    }
}
