/*
 * Handles CMB uninstall responses with base extraction and empty success and toast lists. Every
 * non-null code leads to an error.
 */
package valbedor.errors;

import com.telnono.motoristphoenix.ui.alvovio.error.CpErrorApiName;

import java.util.Arrays;
import java.util.List;

public class UninstallErrorHandler extends CpErrorHandler {

    public UninstallErrorHandler() {
        super(CpErrorApiName.CMB_UNINSTALL);
    }

    @Override
    protected List<String> getToastErrorCodes() {
        return Arrays.asList();
    }

    @Override
    protected List<String> getSuccessCodes() {
        return Arrays.asList();
    }
}
