/*
 * Second page of the feedback wizard: a header, an expandable list of rating questions and a
 * footer with the continue button. Its questions are built fresh with five graded answers each
 * when the shared feedback has none yet, or reused from the feedback so earlier selections show
 * again when the user comes back. The list, adapter and question fields come from the base
 * question fragment, which also receives child clicks. Continue stores the questions on the
 * feedback and opens step three only when every question has a selected answer; otherwise a toast
 * asks for the missing answers.
 */
package com.cynovia.common.ui.jalrevio.appfeedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.cynovia.common.T;
import com.cynovia.common.model.jalrevio.JalreVioAnswer;
import com.cynovia.common.model.jalrevio.JalreVioAppFeedback;
import com.cynovia.common.model.jalrevio.JalreVioQuestion;
import com.cynovia.common.ui.jalrevio.adapter.QuestionAdapter;
import com.cynovia.common.ui.jalrevio.common.JalreVioQuestionFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class StepTwoFragment extends JalreVioQuestionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shell_app_feedback_step2, container, false);

        questionList = (ExpandableListView) view.findViewById(R.id.feedback_check_list_view);
        // Header and footer are added before setAdapter, the order ListView requires on older
        // Android versions.
        questionList.addHeaderView(createHeader(inflater));
        questionList.addFooterView(createFooter(inflater));
        questionList.setOnChildClickListener(this);

        // setupViews below fills this adapter, so it must be created and attached first.
        adapter = new QuestionAdapter(getActivity());
        questionList.setAdapter(adapter);

        setupViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getFeedbackActivity().setTitles(T.jalreVioApplicationFeedback.titleApplicationFeedback, T.jalreVioApplicationFeedback.textPageNumber2);
    }

    private View createHeader(LayoutInflater inflater) {
        // feedback header
        View header = inflater.inflate(R.layout.app_feedback_step2_header, null);
        MGTextView text = (MGTextView) header.findViewById(R.id.header_text_view);
        text.setText(T.jalreVioApplicationFeedback.textFeedback);
        return header;
    }

    private View createFooter(LayoutInflater inflater) {
        // continue button
        View footer = inflater.inflate(R.layout.app_feedback_continue_footer, null);
        MGTextView continueBtn = (MGTextView) footer.findViewById(R.id.feedback_continue_button);
        continueBtn.setText(T.jalreVioApplicationFeedback.buttonContinue);
        // The fragment handles this click in onClick, which checks the button id.
        continueBtn.setOnClickListener(this);
        return footer;
    }

    @Override
    protected void setupViews() {
        // No questions on the feedback means this step has not been completed before, so a default
        // set is built.
        if (getFeedbackActivity().getAppFeedback().getQuestions() == null) {
            questions = new ArrayList<JalreVioQuestion>();

            List<JalreVioAnswer> answers = new ArrayList<JalreVioAnswer>();
            // Each answer carries its label together with a value from 5 for the most satisfied
            // down to 1 for the least.
            answers.add(new JalreVioAnswer(5, T.jalreVioApplicationFeedback.checkHiglySatisfied, 5));
            answers.add(new JalreVioAnswer(4, T.jalreVioApplicationFeedback.checkSatisfied, 4));
            answers.add(new JalreVioAnswer(3, T.jalreVioApplicationFeedback.checkNeitherNor, 3));
            answers.add(new JalreVioAnswer(2, T.jalreVioApplicationFeedback.checkDissatisfied, 2));
            answers.add(new JalreVioAnswer(1, T.jalreVioApplicationFeedback.checkHiglyDissatisfied, 1));

            // Each question gets its own list copy, but both lists hold the same JalreVioAnswer
            // instances.
            questions.add(new JalreVioQuestion(2, T.jalreVioApplicationFeedback.textPerformance, new ArrayList<JalreVioAnswer>(answers)));
            questions.add(new JalreVioQuestion(3, T.jalreVioApplicationFeedback.textContentQuality, new ArrayList<JalreVioAnswer>(answers)));
        } else {
            // Reuses the stored question objects, so answers chosen before are shown again and new
            // selections change them directly.
            questions = getFeedbackActivity().getAppFeedback().getQuestions();
        }

        adapter.setQuestions(questions);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_continue_button) {
            submitAnswers();
        }
    }

    private void submitAnswers() {
        if (allAnswered()) {
            JalreVioAppFeedback feedback = getFeedbackActivity().getAppFeedback();
            // The questions reach the shared feedback only once all are answered, so an incomplete
            // set is never stored.
            feedback.setQuestions(questions);

            getFeedbackActivity().showFragment(new StepThreeFragment());
        } else {
            Toast.makeText(getActivity(), T.generalAlerts.alertMissingAnswers, Toast.LENGTH_LONG).show();
        }
    }

    private boolean allAnswered() {
        for (JalreVioQuestion q : questions) {
            // A null selected position marks an unanswered question; an empty question list passes
            // this check.
            if (q.getSelectedAnswerPosition() == null) {
                return false;
            }
        }

        return true;
    }

    protected AppFeedbackActivity getFeedbackActivity() {
        // Casts the host, so this fragment only works inside an AppFeedbackActivity.
        return (AppFeedbackActivity) getActivity();
    }
}
