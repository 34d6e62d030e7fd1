/*
 * Second step: shows rating questions in an ExpandableListView, with a header text above the
 * QuestionAdapter rows and a continue button in the footer. setupViews either builds two new
 * questions that share one five-point answer scale, or reuses the question list already stored on
 * the host's feedback object by an earlier continue, together with its selections. On continue,
 * allAnswered checks that each question has a selected answer. Only then are the questions saved
 * and the comment step shown; otherwise a long toast asks for the missing answers. The fields
 * questionList, adapter and questions are inherited from JalreVioQuestionFragment.
 */
package app.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.cynovia.common.T;
import com.cynovia.common.model.jalrevio.JalreVioAnswer;
import com.cynovia.common.model.jalrevio.JalreVioQuestion;
import com.cynovia.common.ui.jalrevio.appfeedback.AppFeedbackActivity;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

import com.cynovia.common.ui.jalrevio.adapter.QuestionAdapter;
import com.cynovia.common.ui.jalrevio.common.JalreVioQuestionFragment;

public class FeedbackQuestionsFragment extends JalreVioQuestionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	View v = inflater.inflate(R.layout.fragment_shell_app_feedback_step2, container, false);
	questionList = (ExpandableListView) v.findViewById(R.id.feedback_check_list_view);
	// Header and footer are added before setAdapter, because on older Android versions ListView
	// throws if a header is added after an adapter is set.
	questionList.addHeaderView(createHeader(inflater));
	questionList.addFooterView(createFooter(inflater));
	questionList.setOnChildClickListener(this);
	adapter = new QuestionAdapter(getActivity());
	questionList.setAdapter(adapter);
	// setupViews must run after the adapter is created, since it ends by handing the questions to
	// that adapter.
	setupViews();
	return v;
    }

    private View createFooter(LayoutInflater inflater) {
	// Inflated without a parent; addFooterView makes the list its parent.
	View v = inflater.inflate(R.layout.app_feedback_continue_footer, null);
	MGTextView continueButton = (MGTextView) v.findViewById(R.id.feedback_continue_button);
	continueButton.setText(T.jalreVioApplicationFeedback.buttonContinue);
	// This fragment's onClick receives the footer button's clicks and matches them by id.
	continueButton.setOnClickListener(this);
	return v;
    }

    private View createHeader(LayoutInflater inflater) {
	View v = inflater.inflate(R.layout.app_feedback_step2_header, null);
	MGTextView textView = (MGTextView) v.findViewById(R.id.header_text_view);
	textView.setText(T.jalreVioApplicationFeedback.textFeedback);
	return v;
    }

    @Override
    public void onClick(View v) {

	if (v.getId() == R.id.feedback_continue_button) {
	    submitAnswers();
	}
    }

    @Override
    public void onResume() {
	super.onResume();
	getFeedbackActivity().setTitles(T.jalreVioApplicationFeedback.titleApplicationFeedback,
		T.jalreVioApplicationFeedback.textPageNumber2);
    }

    private void submitAnswers() {
	if (allAnswered()) {
	    // The live list is stored, not a copy, so a later visit to this step reuses the same
	    // question objects and their selections.
	    getFeedbackActivity().getAppFeedback().setQuestions(questions);
	    getFeedbackActivity().showFragment(new FeedbackCommentFragment());

	} else {
	    Toast.makeText(getActivity(), T.generalAlerts.alertMissingAnswers, Toast.LENGTH_LONG).show();
	}

    }

    /**
     * A null selected position means the question has no answer yet. An empty list returns true,
     * because the loop then finds nothing missing.
     */
    private boolean allAnswered() {
	for (JalreVioQuestion question : questions) {
	    if (question.getSelectedAnswerPosition() == null)
		return false;
	}
	return true;
    }

    protected AppFeedbackActivity getFeedbackActivity() {
	return (AppFeedbackActivity) getActivity();
    }

    protected void setupViews() {

	// Null means no questions have been saved yet; after submitAnswers stores them, the else
	// branch reuses that stored list.
	if (getFeedbackActivity().getAppFeedback().getQuestions() == null) {

	    questions = new ArrayList<JalreVioQuestion>();
	    
	    List<JalreVioAnswer> list = new ArrayList<JalreVioAnswer>();
	    // Five answers, ordered from highest to lowest; each constructor gets the same number
	    // twice, counting down from 5 to 1.
	    list.add(new JalreVioAnswer(5, T.jalreVioApplicationFeedback.checkHiglySatisfied, 5));
	    list.add(new JalreVioAnswer(4, T.jalreVioApplicationFeedback.checkSatisfied, 4));
	    list.add(new JalreVioAnswer(3, T.jalreVioApplicationFeedback.checkNeitherNor, 3));
	    list.add(new JalreVioAnswer(2, T.jalreVioApplicationFeedback.checkDissatisfied, 2));
	    list.add(new JalreVioAnswer(1, T.jalreVioApplicationFeedback.checkHiglyDissatisfied, 1));
	    
	    // Each question gets its own list copy, so changing one list does not change the other.
	    // The JalreVioAnswer objects inside are still shared between them.
	    questions.add(new JalreVioQuestion(2, T.jalreVioApplicationFeedback.textPerformance,  new ArrayList<JalreVioAnswer>(list)));
	    questions.add(new JalreVioQuestion(3, T.jalreVioApplicationFeedback.textContentQuality,  new ArrayList<JalreVioAnswer>(list)));

	} else {
	    questions = getFeedbackActivity().getAppFeedback().getQuestions();
	}

	// Both branches end here, so the adapter always shows the list that submitAnswers will later
	// save.
	adapter.setQuestions(questions);

    }

}
