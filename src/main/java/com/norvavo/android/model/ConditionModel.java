/*
 * Stores one device-condition snapshot as a JSON object, counted with regular weight rather than
 * issue weight.
 */
package com.norvavo.android.model;

import com.norvavo.android.variant.Constants;

import org.json.JSONObject;

public class ConditionModel extends BaseModel {

    JSONObject data;

    @Override
    public Type getModelType() {
        return Type.CONDITION;
    }

    @Override
    public long getWeight() {
        return Constants.REGULAR_WEIGHT;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
