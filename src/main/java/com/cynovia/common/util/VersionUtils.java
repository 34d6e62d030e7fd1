/*
 * Builds a version banner and compares dotted version strings numerically.
 */
package com.cynovia.common.util;

import app.session.AppEnvironment;

import java.util.StringTokenizer;

public class VersionUtils {
	public static String versionInfo() {
		// Two lines, the version name and then the environment name, each ending in a newline.
		return new StringBuffer().append("VERSION "+AppDeviceInfo.getVersionName()+"\n")
				.append("ENVIRONMENT: "+AppEnvironment.app.name()+"\n").toString();
	}

	public static int compareVersions(String v1, String v2) {

		StringTokenizer v1st = new StringTokenizer(v1, ".");
		StringTokenizer v2st = new StringTokenizer(v2, ".");

		int v1Len = v1st.countTokens();
		int v2Len = v2st.countTokens();
		int maxLen = Math.max(v1Len, v2Len);

		for (int i = 0; i < maxLen; i++) {
			int num1 = 0;
			int num2 = 0;

			if (i < v1Len) {
				try {
					num1 = Integer.parseInt(v1st.nextToken());
				} catch (Exception ignore) {
				}
			}

			if (i < v2Len) {
				try {
					num2 = Integer.parseInt(v2st.nextToken());
				} catch (Exception ignore) {
				}
			}

			// Returns -1, 0 or 1. Parts compare as integers, so "1.2" is below "1.10"; missing or
			// non-numeric parts count as 0, which makes "1.0" equal to "1".
			if (num1 < num2) {
				return -1;
			} else if (num1 > num2) {
				return 1;
			}
		}

		return 0;
	}
}
