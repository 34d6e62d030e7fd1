package com.cynovia.common.business.group;

import com.cynovia.common.AppSettings;
import com.cynovia.common.model.robbins.RobbinsAccount;
import com.cynovia.common.service.robbins.RobbinsEntityRequest;
import com.cynovia.common.service.robbins.userbusinessgroup.UpdateUserBusinessGroupParams;
import com.google.gson.JsonObject;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.HttpMethod;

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
        final RobbinsAccount account = AppSettings.getAccount();
        UpdateUserBusinessGroupParams body = new UpdateUserBusinessGroupParams(null, account != null ? account.getAccountId() : null, groupId);
        RobbinsEntityRequest.send(HttpMethod.POST, USER_BUSINESS_GROUPS, null, body, callback, new RobbinsEntityRequest.StoreOperation() {
            @Override
            public Object store(JsonObject result) {
                if (account != null && account.getUserBusinessGroup() != null) {
                    account.getUserBusinessGroup().setBusinessGroup(groupId);
                }
                return groupId;
            }
        });
    }
}
