/*
 * Contract for showing or hiding a password and linking to another controller of the same type.
 */
package com.cynovia.common.ui.customviews.sso;

public interface PasswordMaskingController
{
	public void changePasswordVisibility(boolean isVisible);
	public void registerParent(PasswordMaskingController passwordMaskingListener);
}
