package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Each row records one offer uid. Nothing here stops the same uid being stored twice.
 */
public class CrmOfferReadStatus implements Serializable {

    /**
     * This names the uid column so queries can filter on it.
     */
    public static final String CRM_OFFER_UID = "crm_offer_uid";

    @DatabaseField(generatedId = true)
    private Long db_id;

    @DatabaseField(columnName = CRM_OFFER_UID)
    private String crmOfferUid;

    public CrmOfferReadStatus() {
        //since ORMLite is using reflection to define DatabaseField results, it needs some default constructor, even if not used
    }

    public CrmOfferReadStatus(String crmOfferUid) {
        this.crmOfferUid = crmOfferUid;
    }

    public String getCrmOfferUid() {
        return crmOfferUid;
    }

}
