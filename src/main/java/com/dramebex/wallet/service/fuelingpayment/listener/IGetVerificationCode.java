/*
 * Callback whose onComplete receives the verification code prefix as a String.
 */
package com.dramebex.wallet.service.fuelingpayment.listener;

import com.dramebex.wallet.type.IResultListener;

public interface IGetVerificationCode extends IResultListener{
	void onComplete(String verificationCodePrefix);
}
