/*
 * Handles finalize-transaction responses entirely with base behaviour. Every non-null code under
 * HTTP status null or 200 is looked up in the configured error list.
 */
package valbedor.errors;

import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;

import java.util.ArrayList;
import java.util.List;

public class FinalizeTransactionErrorHandler extends CpErrorHandler {
    public FinalizeTransactionErrorHandler() {
        super(CpErrorApiName.FINALIZE_TRANSACTION_AND_OFFER);
    }

    @Override
    protected List<String> getToastErrorCodes() {
        return new ArrayList<>();
    }

    @Override
    protected List<String> getSuccessCodes() {
        return new ArrayList<>();
    }
}
