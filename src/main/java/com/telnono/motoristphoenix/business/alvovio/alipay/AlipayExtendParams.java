/*
 * Wraps one value so that it serializes as a nested object holding sys_service_provider_id, inside
 * the business content's extend_params.
 */
package com.telnono.motoristphoenix.business.alvovio.alipay;

import com.google.gson.annotations.SerializedName;

public class AlipayExtendParams {
    @SerializedName("sys_service_provider_id")
    private String sysServiceProviderId;

    public void setSysServiceProviderId(String sysServiceProviderId) {
        this.sysServiceProviderId = sysServiceProviderId;
    }
}
