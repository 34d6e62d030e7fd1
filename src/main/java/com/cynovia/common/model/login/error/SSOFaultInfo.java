/*
 * A Gson holder for the JSON "faultstring" value, which is read back through getFaultString.
 */
package com.cynovia.common.model.login.error;

import com.google.gson.annotations.SerializedName;

public class SSOFaultInfo {

    @SerializedName("faultstring")
    private String fault;

    public SSOFaultInfo() {

    }

    public String getFaultString() {
        return fault;
    }

    public void setFault(String fault) {
        this.fault = fault;
    }
}
