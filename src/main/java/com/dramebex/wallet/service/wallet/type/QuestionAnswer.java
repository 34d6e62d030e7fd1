package com.dramebex.wallet.service.wallet.type;

/**
 * A security question with the user's answer to it.
 */
public class QuestionAnswer {

	private int questionId;
	private String question;
	private String answer;

	public QuestionAnswer(int questionId, String answer) {
		this.questionId = questionId;
		this.answer = answer;
	}

	public int getQuestionId() {
		return questionId;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

}
