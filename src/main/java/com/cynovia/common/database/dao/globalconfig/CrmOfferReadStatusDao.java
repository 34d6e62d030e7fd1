/*
 * Looks up a CRM offer's read-status record by its offer uid, using the ORMLite query builder on
 * the inherited dao.
 */
package com.cynovia.common.database.dao.globalconfig;

import com.cynovia.common.model.global.CrmOfferReadStatus;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.List;

public class CrmOfferReadStatusDao extends MGBaseDao<CrmOfferReadStatus, Integer> {

  public static final String ID_FIELD = "id_field";

  public CrmOfferReadStatus findByUid(final String uid) throws SQLException {
    List<CrmOfferReadStatus> crmOfferReadStatuses =
        dao.queryBuilder().where().eq("crm_offer_uid", uid).query();

    // No match gives null. Among rows with a duplicate uid, the first one returned wins, because
    // the query sets no order.
    return (crmOfferReadStatuses == null || crmOfferReadStatuses.isEmpty())
        ? null
        : crmOfferReadStatuses.get(0);
  }
}
