/*
 * Base for the terms-and-conditions calls: it adds TermsAndConditionsV2 to the RobbinsService URL,
 * and subclasses append their own suffix after it.
 */
package com.cynovia.common.service.robbins.terms;

import com.cynovia.common.service.robbins.LanguageParam;
import com.cynovia.common.service.robbins.RobbinsService;

public abstract class TermsAndConditionsWebServiceBase<P extends LanguageParam, L>
        extends RobbinsService<P, L> {

    @Override
    public String buildUrl(P param) {
        return super.buildUrl(param) + "TermsAndConditionsV2";
    }
}
