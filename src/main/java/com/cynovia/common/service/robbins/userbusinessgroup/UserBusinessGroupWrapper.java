/*
 * Reply holding an account id and its business group. Only the group id has an accessor.
 */
package com.cynovia.common.service.robbins.userbusinessgroup;

import com.google.gson.annotations.SerializedName;

public class UserBusinessGroupWrapper {

  @SerializedName("AccountId")
  private String accountId;

  @SerializedName("BusinessGroup")
  private String businessGroupId;

  public final String getBusinessGroupId() {
	  return businessGroupId;
  }

}
