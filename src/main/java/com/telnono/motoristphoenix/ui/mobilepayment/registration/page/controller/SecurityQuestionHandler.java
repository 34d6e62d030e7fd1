package com.telnono.motoristphoenix.ui.mobilepayment.registration.page.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dramebex.wallet.service.wallet.listener.IGetSecurityQuestions;
import com.dramebex.wallet.service.wallet.type.QuestionAnswer;
import com.dramebex.wallet.type.ErrorCode;
import com.dramebex.wallet.type.IMcsaResult;
import com.dramebex.wallet.type.WalletError;
import com.telnono.motoristphoenix.ui.mobilepayment.MpWalletServices;
import com.telnono.motoristphoenix.ui.mobilepayment.fillupandgo.common.WalletErrorMapper;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.MpUserModel;
import com.telnono.motoristphoenix.ui.mobilepayment.registration.page.RegistrationPageListener;

import java.util.Arrays;

/**
 * The security question step: lists the wallet's questions; choosing one opens the answer screen,
 * which stores the answer in the user model.
 */
public class SecurityQuestionHandler extends RegistrationPageController {

    private final ViewGroup questionList;
    private final RegistrationPageListener listener;

    public SecurityQuestionHandler(ViewGroup questionList, RegistrationPageListener listener) {
        this.questionList = questionList;
        this.listener = listener;
    }

    /** Shows the questions again, nothing chosen; they are loaded from the wallet the first time. */
    public void reset() {
        final MpUserModel model = MpUserModel.getInstance();
        if (model.hasSecurityQuestions()) {
            showQuestions(model);
            return;
        }
        IMcsaResult result = MpWalletServices.walletService.getSecurityQuestions(new IGetSecurityQuestions() {
            @Override
            public void onComplete(QuestionAnswer[] questions) {
                model.setSecurityQuestions(Arrays.asList(questions));
                showQuestions(model);
            }

            @Override
            public void onError(int resultCode, Object resultObject) {
                listener.showError(WalletErrorMapper.getError(resultCode).message);
            }
        });
        if (result.getErrorCode() != ErrorCode.SUCCESS) {
            listener.showError(WalletErrorMapper.getError(WalletError.ERR_UNKNOWN_ERROR).message);
        }
    }

    private void showQuestions(MpUserModel model) {
        questionList.removeAllViews();
        for (final QuestionAnswer question : model.getSecurityQuestions()) {
            final TextView row = new TextView(questionList.getContext());
            row.setText(question.getQuestion());
            // the answer screen opens with the row as its shared element, which needs a name
            row.setTransitionName("security_question_" + question.getQuestionId());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.openSecurityAnswer(question, row);
                }
            });
            questionList.addView(row);
        }
    }

    @Override
    public void loadFrom(MpUserModel model) {
        // the questions are loaded by reset when the page is shown
    }

    @Override
    public void storeData(MpUserModel model) {
        // the chosen answer is stored by the answer screen
    }
}
