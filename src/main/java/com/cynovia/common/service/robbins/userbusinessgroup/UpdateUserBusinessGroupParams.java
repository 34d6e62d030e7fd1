/*
 * Request body that pairs an account id with a business group id, serialized as "AccountId" and
 * "BusinessGroup" alongside the base class credentials, which receive the auth string.
 */
package com.cynovia.common.service.robbins.userbusinessgroup;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.service.robbins.credentials.AuthorizationCredentials;

public class UpdateUserBusinessGroupParams extends AuthorizationCredentials {

  @SerializedName("AccountId")
  private String accountId;

  @SerializedName("BusinessGroup")
  private String businessGroupId;
 
  /**
   * The fields are set only here and there are no setters, so the values are fixed after
   * construction.
   */
  public UpdateUserBusinessGroupParams(final String auth, final String accountId, final String businessGroupId) {
	  super(auth);
	  this.accountId = accountId;
	  this.businessGroupId = businessGroupId;
  }
  
}
