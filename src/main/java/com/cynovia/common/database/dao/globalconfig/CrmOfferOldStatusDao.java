/*
 * Looks up a CRM offer's old-status record by its offer uid, using the ORMLite query builder on
 * the inherited dao, with rows keyed by Integer.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.CrmOfferOldStatus;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

public class CrmOfferOldStatusDao extends MGBaseDao<CrmOfferOldStatus, Integer> {

    public static final String ID_FIELD = "id_field";

    public CrmOfferOldStatus findByUid(final String uid) throws SQLException {
        List<CrmOfferOldStatus> crmOfferOldStatuses = dao
                .queryBuilder()
                    .where()
                        .eq("crm_offer_uid", uid)
                .query();

        // A null or empty result gives null. If several rows share the uid, the first row the
        // query returns is used, since no ordering is applied.
        return (crmOfferOldStatuses == null || crmOfferOldStatuses.isEmpty()) ? null : crmOfferOldStatuses.get(0);
    }

}
