/*
 * Gives the response-validating base class one shared static list of warning codes, holding just
 * CTT00006.
 */
package com.telnono.motoristphoenix.service.alvovio;

import com.telnono.motoristphoenix.model.alvovio.CpErrorResponse;
import com.telnono.motoristphoenix.ui.alvovio.error.CpWarningEnum;

import java.util.Arrays;
import java.util.List;

public abstract class CpWarningAwareWebService<T extends CpErrorResponse> extends CpResponseValidatingService<T> {

    /**
     * Arrays.asList returns a fixed-size list, so any extra codes belong in this initializer.
     */
    private static final List<String> warningCodes = Arrays.asList(
            CpWarningEnum.CTT00006.toString()
    );

    @Override
    protected List<String> getWarningCodeList() {
        return warningCodes;
    }
}
