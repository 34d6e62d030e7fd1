/*
 * Persisted and serialized survey submission: an ORMLite table row that owns a collection of
 * answered questions, which Gson writes out under the key UserSurveys. The two transient fields
 * are stored in the database but, under Gson's default exclusion of transient fields, do not
 * appear in the JSON.
 */
package com.cynovia.common.service.jalrevio;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.cynovia.common.service.robbins.IdentifiedParam;

import java.util.Collection;

@DatabaseTable()
public class RobbinsSurveyParam extends IdentifiedParam {
    @DatabaseField
    private transient boolean doResendAction = false;

    @DatabaseField
    private transient String anonUserId;

    @SerializedName("UserSurveys")
    @ForeignCollectionField(eager = true, maxEagerForeignCollectionLevel = 2)
    private Collection<RobbinsSurveyQuestion> questions;

    public RobbinsSurveyParam() { super(); }

    public RobbinsSurveyParam(String anonUserId, Collection<RobbinsSurveyQuestion> questions){
        super();
        this.anonUserId = anonUserId;
        this.questions = questions;
    }

    public String getAnonUserId(){ return anonUserId; }
}
