/*
 * Checks each response before it reaches the success path. A null response, or one whose error
 * code is neither "0" nor in the warning list, is wrapped in an ApiError and passed to onFailure;
 * any other response goes to the superclass.
 */
package com.telnono.motoristphoenix.service.alvovio;

import error.ApiError;
import app.garrotia.SuccessGarroTia;

import com.telnono.motoristphoenix.model.alvovio.CpErrorResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class CpResponseValidatingService<T extends CpErrorResponse> extends SuccessGarroTia<T> {

    public static final String SUCCESS_CODE = "0";

    @Override
    public void onResponse(T response, Boolean successFlg) {
        List<String> warningCodeList = getWarningCodeList();
        if (response == null ||
                (!response.getErrorCode().equals(SUCCESS_CODE) && !warningCodeList.contains(response.getErrorCode()))) {
            ApiError error = new ApiError();
            error.setErrorResponse(response);
            onFailure(error);
        } else {
            super.onResponse(response, successFlg);
        }
    }

    protected List<String> getWarningCodeList() {
        // Empty by default, so only the code "0" passes unless a subclass supplies more codes.
        return new ArrayList<>();
    }
}
