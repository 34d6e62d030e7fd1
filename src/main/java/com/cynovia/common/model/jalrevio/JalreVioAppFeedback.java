/*
 * Holds one user's feedback on the app: answered questions, a free-text comment and whether they
 * would recommend it. getAverageScore and toString both walk the same question list, reading each
 * question's selected position and looking up that entry in its possible answers.
 */
package com.cynovia.common.model.jalrevio;

import com.cynovia.common.T;

import java.util.List;

import app.log.Logger;

public class JalreVioAppFeedback {

	private String comment;
	private List<JalreVioQuestion> questions;
	/**
	 * Starts as true, so feedback where setRecommendApp is never called counts as a
	 * recommendation.
	 */
	private boolean recommendApp = true;

	/**
	 * Returns 0 when the question list is null or empty; otherwise the sum of selected answer
	 * scores divided by the total number of questions.
	 */
	public float getAverageScore() {
		float result = 0.0f;
		if (this.questions != null && this.questions.size() > 0) {
			for (JalreVioQuestion jalreVioQuestion : this.questions) {
				Integer selectedAnswerPosition = jalreVioQuestion.getSelectedAnswerPosition();
				if (selectedAnswerPosition != null) {
					// The position is used as a list index with no range check, so a position
					// outside the answer list throws here.
					JalreVioAnswer jalreVioAnswer = jalreVioQuestion.getPosibleAnswers().get(selectedAnswerPosition);
					result += jalreVioAnswer.getScore();
				}
			}
			// Unanswered questions still count in the divisor: scores 4 and 2 with one unanswered
			// question give 6 / 3 = 2.0, not 3.0.
			result = ((result / this.questions.size()) * 1.0f);
		}
		return result;
	}

	@Override
	public String toString() {
		String result = "";

		result += T.jalreVioApplicationFeedback.textRecommendToOthers + " - " + (recommendApp ? T.jalreVioApplicationFeedback.checkYes : T.jalreVioApplicationFeedback.checkNo) + "\n\n";
		for (JalreVioQuestion jalreVioQuestion : questions) {
			result += jalreVioQuestion.getText() + " - ";
			Integer selectedAnswerPosition = jalreVioQuestion.getSelectedAnswerPosition();
			// Unlike getAverageScore, an out-of-range position is skipped and leaves only the
			// question text and dash.
			if (selectedAnswerPosition != null && selectedAnswerPosition < jalreVioQuestion.getPosibleAnswers().size()) {
				result += jalreVioQuestion.getPosibleAnswers().get(selectedAnswerPosition).getText() + "\n\n";
			}
		}
		// The free-text comment always comes last, after the recommendation line and every
		// question.
		result += comment;

		// The whole assembled text is written to the log on every call.
		Logger.logInfo("Jordan-tell", "result: " + result);

		return result;
	}

	public String getComment() {
		return comment;
	}

	public List<JalreVioQuestion> getQuestions() {
		return questions;
	}

	public boolean isRecommendApp() {
		return recommendApp;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setQuestions(List<JalreVioQuestion> questions) {
		this.questions = questions;
	}

	public void setRecommendApp(boolean recommendApp) {
		this.recommendApp = recommendApp;
	}

}
