/*
 * Maps one question and answer of an AboutFaq into its own table, holding the parent as a foreign
 * key.
 */
package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class AboutFaqQuestion extends AbstractFaqQuestion{

    /**
     * Only the parent's id is stored, and without auto-refresh a loaded question's parent has just
     * its id filled.
     */
    @DatabaseField(foreign = true)
    protected AboutFaq parent;

    public AboutFaqQuestion() {
    }

    public AboutFaqQuestion(Integer id, String question,String answer,AboutFaq parent) {
        this.id = id;
        this.question = question;
        this.answer = answer;
        this.parent = parent;
    }

    @Override
    public AbstractFaq getParent() {
        return parent;
    }

    public void setParent(AboutFaq parent) {
        this.parent = parent;
    }
    
    /**
     * Prints -1 as the parent id when no parent is set.
     */
    @Override
    public String toString() {
        return "AboutFaqQuestion [id=" + id + " parent=" + (parent != null ? "" + parent.getId() : "-1") + " question=" + question + "]";
    }
}
