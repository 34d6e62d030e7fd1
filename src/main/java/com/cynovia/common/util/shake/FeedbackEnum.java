/*
 * Lists the feedback kinds as plain constants, with no fields or behavior.
 */
package com.cynovia.common.util.shake;

public enum FeedbackEnum {
	ApplicationFeedback,
	RalveTorFeedback,
	PaymentsFeedback,
	LormeTix,
	ExcludedFeedback
	
}
