/*
 * Stores one help-FAQ question as a row linked to its HelpFaq. The eager questions collection on
 * HelpFaq is filled by matching this foreign link.
 */
package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class HelpFaqQuestion extends AbstractFaqQuestion {

    @DatabaseField(foreign = true)
    protected HelpFaq parent;

    //ORMLite needs a no-arg constructor
    public HelpFaqQuestion() {
        super();
    }

    /**
     * Assigns the inherited protected fields directly, so no base-class setter runs.
     */
    public HelpFaqQuestion(Integer id, String question, String answer, HelpFaq parent) {
        super();
        this.id = id;
        this.question = question;
        this.answer = answer;
        this.parent = parent;
    }

    @Override
    public AbstractFaq getParent() {
        return parent;
    }

    public void setParent(HelpFaq parent) {
        this.parent = parent;
    }
}
