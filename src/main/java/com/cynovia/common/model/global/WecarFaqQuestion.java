/*
 * A FAQ question that always reports no parent FAQ.
 */
package com.cynovia.common.model.global;

public class WecarFaqQuestion extends AbstractFaqQuestion {

    @Override
    public AbstractFaq getParent() {
        return null;
    }
}
