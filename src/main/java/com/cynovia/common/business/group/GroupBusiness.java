/*
 * Changes the signed-in account's business group with a POST of the UserBusinessGroups entity to
 * Robbins, then mirrors the change onto the account object and its database row in the store step.
 */
package com.cynovia.common.business.group;

import com.cynovia.common.AppSettings;
import com.cynovia.common.database.dao.robbins.RobbinsAccountDao;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.model.robbins.RobbinsUserBusinessGroup;
import com.cynovia.common.service.robbins.RobbinsEntityRequest;
import com.cynovia.common.service.robbins.userbusinessgroup.UpdateUserBusinessGroupParams;
import com.google.gson.JsonObject;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.HttpMethod;

import java.sql.SQLException;

/**
 * The Drive business group (B2B) of the signed-in account.
 */
public final class GroupBusiness {

    private static final String USER_BUSINESS_GROUPS = "UserBusinessGroups";

    private GroupBusiness() {
    }

    /**
     * Sets the account's business group on Robbins (null: no group), then on the stored account.
     */
    public static void updateUserGroup(final String groupId, WebServiceCallback<Object> callback) {
        // Read once and captured, so the store step updates this same object even if another
        // account is set meanwhile.
        final RobbinsAccount account = AppSettings.getAccount();
        // With no signed-in account the request still goes out with a null account id, and the
        // store step skips the local update.
        UpdateUserBusinessGroupParams body = new UpdateUserBusinessGroupParams(null, account != null ? account.getAccountId() : null, groupId);
        RobbinsEntityRequest.send(HttpMethod.POST, USER_BUSINESS_GROUPS, null, body, callback, new RobbinsEntityRequest.StoreOperation() {
            @Override
            public Object store(JsonObject result) throws SQLException {
                if (account != null) {
                    // A null groupId clears the group on the account instead of storing an empty
                    // one.
                    RobbinsUserBusinessGroup group = groupId != null ? new RobbinsUserBusinessGroup() : null;
                    if (group != null) {
                        group.setBusinessGroup(groupId);
                    }
                    account.setUserBusinessGroup(group);
                    new RobbinsAccountDao().createOrUpdate(account);
                }
                // The group id, null when cleared, is the value the store step hands back.
                return groupId;
            }
        });
    }
}
