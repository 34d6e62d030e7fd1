/*
 * Lets one warning code, CpWarningEnum.CTT00006, pass alongside "0". Responses carrying that code
 * reach the success path instead of onFailure.
 */
package com.telnono.motoristphoenix.service.alvovio;

import com.telnono.motoristphoenix.model.alvovio.CpErrorResponse;
import com.telnono.motoristphoenix.ui.alvovio.error.CpWarningEnum;

import java.util.Arrays;
import java.util.List;

public abstract class CpWarningTolerantService<T extends CpErrorResponse> extends CpResponseValidatingService<T> {

    private static final List<String> WARNING_CODE_LIST = Arrays.asList(CpWarningEnum.CTT00006.toString());

    @Override
    protected List<String> getWarningCodeList() {
        return WARNING_CODE_LIST;
    }

}
