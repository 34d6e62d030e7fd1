/*
 * Generic request base that fixes WebService's third type parameter to Object.
 */
package com.cynovia.common.service.robbins.auth;

import com.cynovia.mgcommon.webservice.WebService;

public class RobbinsRequest<P, L> extends WebService<P, L, Object> {

}
