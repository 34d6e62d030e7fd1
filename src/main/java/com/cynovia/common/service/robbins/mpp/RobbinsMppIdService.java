/*
 * POST service that appends UserMobilePayments to the base Robbins URL and sends the params object
 * as its JSON body.
 */
package com.cynovia.common.service.robbins.mpp;

import com.cynovia.common.service.robbins.RobbinsService;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.annotation.Method;

import json.gson.GsonFactory;

/**
 * Sends the mobile-payment customer id of the user to Robbins.
 */
@Method(HttpMethod.POST)
public class RobbinsMppIdService extends RobbinsService<RobbinsMppIdParams, Object> {

    @Override
    public String getUrl(RobbinsMppIdParams param) {
        return super.getUrl(param) + "UserMobilePayments";
    }

    @Override
    public String getBody(RobbinsMppIdParams param) {
        // The params object itself becomes the body, so each field Gson serializes is sent as it
        // is.
        return GsonFactory.getGson().toJson(param);
    }
}
