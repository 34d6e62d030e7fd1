/*
 * Base for question screens that show questions as groups of an ExpandableListView, with their
 * possible answers as children. A child click makes the answers of its group single-choice: it
 * unchecks every sibling, checks the clicked row, and writes the chosen position and the answer's
 * id into the question model. Subclasses build their views in setupViews, and adapter must be set
 * before any child click arrives.
 */
package com.cynovia.common.ui.jalrevio.common;

import android.view.View;
import android.widget.ExpandableListView;

import com.cynovia.common.model.jalrevio.JalreVioAnswer;
import com.cynovia.common.model.jalrevio.JalreVioQuestion;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.jalrevio.adapter.QuestionAdapter;

import java.util.List;

public abstract class JalreVioQuestionFragment extends BaseFragment implements View.OnClickListener, ExpandableListView.OnChildClickListener {
	
	protected ExpandableListView questionList;
	protected List<JalreVioQuestion> questions;
	protected QuestionAdapter adapter;
	
	protected abstract void setupViews();

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		
		// Check state is kept per flat list position, so the (group, child) pair is packed and
		// converted before use.
		int index = parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
		// Unchecking first leaves exactly one checked answer in the group. It also clears the
		// selected position, which the following lines set again.
		uncheckAnswers(parent, groupPosition);
		parent.setItemChecked(index, true);
		JalreVioQuestion question = adapter.getQuestion(groupPosition);
		JalreVioAnswer answer = adapter.getAnswer(groupPosition, childPosition);
		question.setSelectedAnswerPosition(childPosition);
		// The answer's id, not its position, is stored as the score.
		question.setSelectedAnswerScore(answer.getId());
		
		// Returning true marks the click as handled.
		return true;
	}
	
	private void uncheckAnswers(ExpandableListView parent, int groupPosition) {
		JalreVioQuestion question = adapter.getQuestion(groupPosition);
		List<JalreVioAnswer> itemList = question.getPosibleAnswers();
		int size = itemList.size();
		for(int i = 0; i < size; i++) {
			int index = parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, i));
			parent.setItemChecked(index, false);
		}
		question.setSelectedAnswerPosition(null);
	}
	
}
