/*
 * Request parameters that Gson sends as "Name" and "GeneralUserId", in addition to whatever
 * RobbinsBaseParam adds.
 */
package com.telnono.motoristphoenix.service.connectedcar;

import com.google.gson.annotations.SerializedName;
import com.cynovia.common.service.robbins.RobbinsBaseParam;

public class GeneralUserEventServiceParam extends RobbinsBaseParam {

		@SerializedName("GeneralUserId")
		private String anonymousUserId;

		@SerializedName("Name")
		protected String name;

		/**
		 * The name comes first here, so swapping the two String arguments compiles but sends the
		 * wrong values.
		 */
		public GeneralUserEventServiceParam(String name, String anonymousUserId) {
				this.anonymousUserId = anonymousUserId;
				this.name = name;
		}
}
