/*
 * POST service that appends UserOffers to the base Robbins URL and sends the params object as its
 * JSON body.
 */
package com.cynovia.common.service.robbins.offers;

import com.cynovia.common.service.robbins.RobbinsService;
import com.cynovia.mgcommon.webservice.HttpMethod;
import com.cynovia.mgcommon.webservice.annotation.Method;

import json.gson.GsonFactory;

/**
 * Sends the offers the user activated to Robbins.
 */
@Method(HttpMethod.POST)
public class RobbinsOffersService extends RobbinsService<RobbinsOffersParam, Object> {

    @Override
    public String getUrl(RobbinsOffersParam param) {
        return super.getUrl(param) + "UserOffers";
    }

    @Override
    public String getBody(RobbinsOffersParam param) {
        // The Gson from GsonFactory turns the whole params object into the request body text.
        return GsonFactory.getGson().toJson(param);
    }
}
