package com.telnono.motoristphoenix.service.frn;

import com.google.gson.annotations.SerializedName;
import com.telnono.motoristphoenix.model.frn.FrnErrorResponse;

/**
 * Gson target for an error body whose details sit under a top-level "error" key; the empty
 * constructor lets Gson build it before filling that field.
 */
public class FrnErrorWrapper {

		@SerializedName("error")
		private FrnErrorResponse error;

		public FrnErrorWrapper() {
		}

		public FrnErrorWrapper(FrnErrorResponse error) {
				this.error = error;
		}

		public final FrnErrorResponse getError() {
				return error;
		}

		public final void setError(FrnErrorResponse error) {
				this.error = error;
		}
}
