/*
 * Gathers shared values: a placeholder email, relative endpoint paths, a posting interval, several
 * weights with a packet maximum, and a unit size.
 */
package com.norvavo.android.variant;

public interface Constants {

	String ANONYMOUS_EMAIL = "anonymous@feedback-vendor.example";

	String ATTACHMENTS_TARGET = "api/v2/attachments/upload/";
	String IDENTIFY_TARGET = "device/identify";
	String LOGIN_TARGET = "device/login";
	String MESSAGES_TARGET = "device/messages";

	long MESSAGE_POST_INTERVAL = 60;

	long ISSUE_WEIGHT = 50;
	long NOOP_WEIGHT = 0;

	long REGULAR_WEIGHT = 1;
	long PACKET_MAX_WEIGHT = 50;
	long UNIT_SIZE = 512;
}
