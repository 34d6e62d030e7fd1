/*
 * The outer Gson object for an SSO error. Its JSON "fault" member becomes an SSOFaultInfo, so the
 * text sits at fault.faultstring.
 */
package com.cynovia.common.model.login.error;

import com.google.gson.annotations.SerializedName;

public class SSOFaultInfoWrapper {

    @SerializedName("fault")
    private SSOFaultInfo fault;

    public SSOFaultInfoWrapper() {

    }

    public SSOFaultInfo getFault() {
        return fault;
    }

    public void setFault(SSOFaultInfo fault) {
        this.fault = fault;
    }
}
