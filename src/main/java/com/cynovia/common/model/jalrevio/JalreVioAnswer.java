package com.cynovia.common.model.jalrevio;

/**
 * One possible answer to a feedback question: its id, the text shown and the score it counts.
 */
public class JalreVioAnswer {

	private Integer id;
	private String text;
	private Integer score;

	public JalreVioAnswer(Integer id, String text, Integer score) {
		this.id = id;
		this.text = text;
		this.score = score;
	}

	public Integer getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public Integer getScore() {
		return score;
	}
}
