/*
 * Request base that fixes BaseRequest's third type argument to Object.
 */
package app.auth;

import webservice.BaseRequest;

public class FormRequest<P,L> extends BaseRequest<P, L, Object> {

}
