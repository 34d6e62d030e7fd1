/*
 * Vertical layout of security questions in which each question row is followed by an answer edit
 * row. In selectable mode, each question row opens a shared single-choice dialog. The dialog lists
 * the questions not already picked by other rows, and the choice is recorded in visibleQ.
 * Otherwise only the first question is shown, fixed. getAnswers walks the children in order: each
 * question row starts an answer object, and the answer row after it completes that object.
 * setPlaceholderQuestion only affects the hints if it is called before setQuestions.
 */
package com.telnono.motoristphoenix.ui.customviews;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.telnono.motoristphoenix.model.Question;
import com.telnono.motoristphoenix.service.loyalty.listsecurityquestions.QuestionListWrapper;
import com.telnono.motoristphoenix.service.loyalty.personalizeuser.LoyaltyPersonalizeUserAnswerParam;
import com.cynovia.common.T;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Layout to display security questions and their answer fields
 *
 */
public class CustomQuestionsLayout extends LinearLayout implements View.OnClickListener {

    /* maps each question view to its selected question */
    private Map<CustomFormRowView, Question> visibleQ = new HashMap<CustomFormRowView, Question>();
    /**
     * Replaced on each question click with an adapter over the filtered list, so the dialog's
     * click index refers to that list.
     */
    private ArrayAdapter<Question> adapter;
    private AlertDialog alertDialog;
    /**
     * The question row whose click opened the dialog; the dialog callback writes the chosen
     * question into this row.
     */
    private CustomTextView currentView;
    protected Context context;
    private QuestionListWrapper questions;
    private String placeholderQuestion;
    private boolean moreThanOneQuestion;

    /**
     * @param context - the context of the app
     * @param moreQuestions - true to let the user pick each question from a list, false to show only the first question
     */
    public CustomQuestionsLayout(Context context, boolean moreQuestions) {
        super(context);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        moreThanOneQuestion = moreQuestions;
    }

    public void setQuestions(QuestionListWrapper nr) {
        this.questions = nr;
        initScreenToDisplay();
    }

    private void initScreenToDisplay() {
        // With null or empty questions nothing is added, and in selectable mode no dialog is
        // created either.
        if (questions != null && questions.getQuestions() != null && questions.getQuestions().size() > 0) {
            int number = 0;
            // nrOfQuestions, when present, sets how many pairs are shown instead of the list size;
            // for example, 5 questions with nrOfQuestions 2 give two question and answer pairs.
            if (questions.getNrOfQuestions() != null) {
                number = questions.getNrOfQuestions();
            } else {
                number = questions.getQuestions().size();
            }
            if (moreThanOneQuestion) {
                for (int i = 0; i < number; i++) {
                    CustomTextView childQ = new CustomTextView(context);
                    childQ.getTextView().setTextColor(ContextCompat.getColor(context, R.color.light_grey));
                    childQ.getTextView().setHintTextColor(ContextCompat.getColor(context, R.color.light_grey));
                    childQ.getTextView().setHint(placeholderQuestion == null ? T.solRegisterCard.placeholderQuestion : placeholderQuestion);
                    childQ.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.standard17sp));
                    childQ.setOnClickListener(this);
                    // A null value marks a question row that has no chosen question yet.
                    visibleQ.put(childQ, null);
                    CustomEditView childR = new CustomEditView(context);
                    childR.setHint(T.solForgotPassword.placeholderSecurityAnswer);
                    addView(childQ);
                    addView(childR);
                }
                // The initial adapter lists every question, and -1 leaves no item checked.
                adapter = new ArrayAdapter<Question>(context, R.layout.layout_registration_selection_item, questions.getQuestions());
                alertDialog = new AlertDialog.Builder(context).setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is an index into the adapter set in onClick, so it picks from the
                        // filtered list shown, not from the full list.
                        currentView.getTextView().setText(adapter.getItem(which).toString());
                        visibleQ.put(currentView, adapter.getItem(which));
                        alertDialog.dismiss();

                    }
                }).create();
            } else {
                CustomTextView childQ = new CustomTextView(context);
                childQ.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.standard17sp));
                childQ.getTextView().setText(questions.getQuestions().get(0).getQuestion());
                // The fixed question is recorded so getAnswers can attach its ID to the answer.
                visibleQ.put(childQ, questions.getQuestions().get(0));
                CustomEditView childR = new CustomEditView(context);
                childR.setHint(T.solForgotPassword.placeholderSecurityAnswer);
                addView(childQ);
                addView(childR);
            }
        }
    }

    @Override
    public void onClick(View v) {
        currentView = (CustomTextView) v;
        currentView.notifyValidField();

        // The list is copied so that removing questions doesn't touch the wrapper's own list.
        List<Question> list = new ArrayList<Question>(questions.getQuestions());
       // Remove selected items from the list.
        for (Map.Entry<CustomFormRowView, Question> item : visibleQ.entrySet()) {
            // Questions held by other rows are removed, while the clicked row's own choice stays
            // available; with A, B and C and row 1 holding A, row 2 sees B and C.
            if (item.getKey() != currentView) {
                list.remove(item.getValue());
            }
        }
        adapter = new ArrayAdapter<Question>(context, R.layout.layout_registration_selection_item, list);
        // The filtered adapter is put on the existing dialog's list view, so the dialog is reused
        // rather than rebuilt.
        alertDialog.getListView().setAdapter(adapter);
        alertDialog.show();
    }

    public Map<CustomFormRowView, Question> getVisibleQuestions() {
        return visibleQ;
    }

    /**
     * @return a list with all the questions and answers, or null if any field is empty.
     */
    public List<LoyaltyPersonalizeUserAnswerParam> getAnswers() {
        boolean isValid = true;
        List<LoyaltyPersonalizeUserAnswerParam> answers = new ArrayList<>();
        LoyaltyPersonalizeUserAnswerParam answer = null;

        Map<CustomFormRowView, Question> questions = getVisibleQuestions();
        // Children alternate question row and answer row, in the order initScreenToDisplay added
        // them, and each child is cast to CustomFormRowView.
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            CustomFormRowView view = (CustomFormRowView) getChildAt(i);
            // Every empty field is flagged; the loop doesn't stop at the first one, so all
            // problems show at once.
            if ("".equals(view.getValue())) {
                view.notifyNotValidField();
                isValid = false;
            } else {
                view.notifyValidField();
            }
            // A question row starts a new answer that carries an ID only if a question was chosen.
            // The next answer row fills in the text and adds the answer, so the first child must
            // be a question row.
            if (questions.containsKey(view)) {
                answer = new LoyaltyPersonalizeUserAnswerParam();
                if (questions.get(view) != null) {
                    answer.setIdQuestion(Long.valueOf(questions.get(view).getId()));
                }
            } else {
                answer.setAnswer(view.getValue());
                answers.add(answer);
            }
        }
        // A single empty field discards every answer collected so far.
        if (!isValid) {
            answers = null;
        }
        return answers;
    }

    public void setPlaceholderQuestion(String placeholder) {
        this.placeholderQuestion = placeholder;
    }

}
