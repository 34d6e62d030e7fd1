/*
 * Gives the shared FAQ screen its title and questions from the session's FAQ. When the session has
 * no FAQ, it uses a placeholder title and an empty question list. Each time a question group is
 * expanded, it sends an analytics event carrying that question's text.
 */
package com.cynovia.common.ui.settings;

import android.os.Bundle;
import android.widget.ExpandableListView;

import app.session.AppSession;

import com.cynovia.common.model.global.AbstractFaqQuestion;
import com.cynovia.common.ui.common.AbstractFaqActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.ArrayList;
import java.util.List;

public class SettingsFaqActivity extends AbstractFaqActivity {
	@Override
	protected void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		// The listener is attached after super.onCreateBase because it uses faqListView and
		// faqAdapter from the base class.
		setupExpandListener();
	}
	@Override
	protected String getTitleText(){
		return AppSession.getFaq()!=null ? AppSession.getFaq().getTitle() : "No title available";
	}

	@Override
	protected String getSubTitle(){
		// Returning null means the screen has no subtitle.
		return null;
	}


	@Override
	protected List<AbstractFaqQuestion> getQuestions() {
		return AppSession.getFaq()!=null ? AppSession.getFaq().getQuestions() : new ArrayList<AbstractFaqQuestion>();
	}

	private void setupExpandListener() {
		faqListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// groupPosition indexes the adapter's groups, so the expanded item's question text
				// is sent.
				GAEvent.HelpSettingsClickedQuestionQuestion.send(faqAdapter.getGroup(groupPosition).getQuestion());
			}
		});
	}
}
