/*
 * One survey question with its possible answers and the user's choice, stored as a position into
 * that answer list. The feedback average reads the score from the answer at that position, not
 * from selectedAnswerScore.
 */
package com.cynovia.common.model.jalrevio;

import java.util.List;

public class JalreVioQuestion {

	private Integer id;
	private String text;
	private List<JalreVioAnswer> posibleAnswers;
	/**
	 * Null means unanswered; otherwise an index into posibleAnswers.
	 */
	private Integer selectedAnswerPosition;
	/**
	 * Set and read only through its accessors here; the feedback average does not use it.
	 */
	private Integer selectedAnswerScore;

	public JalreVioQuestion(Integer id,  String text, List<JalreVioAnswer> posibleAnswers) {
		this.id = id;
		this.text = text;
		this.posibleAnswers = posibleAnswers;
	}

	public Integer getId() {
		return id;
	}

	public List<JalreVioAnswer> getPosibleAnswers() {
		return posibleAnswers;
	}

	public Integer getSelectedAnswerPosition() {
		return selectedAnswerPosition;
	}

	public Integer getSelectedAnswerScore() {
		return selectedAnswerScore;
	}

	public String getText() {
		return text;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPosibleAnswers(List<JalreVioAnswer> posibleAnswers) {
		this.posibleAnswers = posibleAnswers;
	}

	public void setSelectedAnswerPosition(Integer selectedAnswerPosition) {
		this.selectedAnswerPosition = selectedAnswerPosition;
	}

	public void setSelectedAnswerScore(Integer selectedAnswerScore) {
		this.selectedAnswerScore = selectedAnswerScore;
	}

	public void setText(String text) {
		this.text = text;
	}
}
