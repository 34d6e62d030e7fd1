/*
 * Callback for loading security questions, delivered as a QuestionAnswer array.
 */
package com.dramebex.wallet.service.wallet.listener;

import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.type.IResultListener;

public interface IGetSecurityQuestions extends IResultListener {
	void onComplete(QuestionAnswer[] qas);
}
