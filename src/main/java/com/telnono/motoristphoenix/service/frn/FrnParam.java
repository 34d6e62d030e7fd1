package com.telnono.motoristphoenix.service.frn;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.ZalmevoConfig;

public class FrnParam {

		/**
		 * The default is read from ZalmevoConfig when each instance is created. Later changes to
		 * the config do not update instances that already exist.
		 */
		@SerializedName("programId")
		private String programId = ZalmevoConfig.defaultProgramId;

		public final void setProgramId(final String programId) {
				this.programId = programId;
		}

		public final String getProgramId() {
				return programId;
		}

		/**
		 * Returns null when ZalmevoConfig holds no FRN token at all. Otherwise it returns
		 * whatever access token that token object holds.
		 */
		public static String getCurrentAccessToken() {
				if (ZalmevoConfig.frnToken == null) {
						return null;
				}

				return ZalmevoConfig.frnToken.getAccessToken();
		}
}
