/*
 * Shared base for terms requests: appends the TermsAndConditionsV2 segment to the URL the parent
 * service builds, so subclasses only add their own suffix.
 */
package com.cynovia.common.service.robbins.terms;

import com.cynovia.common.service.robbins.LanguageParam;
import com.cynovia.common.service.robbins.RobbinsService;

public abstract class TermsEndpointBase<P extends LanguageParam, L> extends
        RobbinsService<P, L> {

    @Override
    public String getApiUrl( P params ) {
        return super.getApiUrl(params) + "TermsAndConditionsV2";
    }
}
