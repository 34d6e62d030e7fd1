/*
 * Collects the ids of the chosen types in list order and sends them with a PUT to the Robbins
 * "UserZalmevoTypes" entity through RobbinsEntityRequest, passing the callback on; the store step
 * builds nothing from the answer.
 */
package com.cynovia.common.business.user;

import com.cynovia.common.model.global.ZalmevoType;
import com.cynovia.common.service.robbins.RobbinsEntityRequest;
import com.cynovia.common.service.robbins.motoristtypes.UpdateUserTypesParams;
import com.google.gson.JsonObject;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.webservice.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver types (private, business, fleet, ...) the user chose, kept on the Robbins account.
 */
public class UserTypeBusiness {

    public static void saveUserTypes(List<ZalmevoType> types, WebServiceCallback callback) {
        // types must not be null, since the loop reads it; an empty list sends an empty id list,
        // and duplicate types give duplicate ids.
        List<Integer> ids = new ArrayList<>();
        for (ZalmevoType type : types) {
            ids.add(type.getId());
        }
        RobbinsEntityRequest.send(HttpMethod.PUT, "UserZalmevoTypes", null, new UpdateUserTypesParams(null, ids), callback,
                new RobbinsEntityRequest.StoreOperation() {
                    @Override
                    public Object store(JsonObject result) {
                        // Returning null means no object is made from the answer, whatever it
                        // holds.
                        return null;
                    }
                });
    }
}
