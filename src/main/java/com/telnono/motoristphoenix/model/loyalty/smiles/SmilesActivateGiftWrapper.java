/*
 * Reads the gift activation reply. It holds the "Respons_Activatie" messages on top of the error
 * list inherited from SmilesWrapper, and only the first message decides both the text and the
 * outcome.
 */
package com.telnono.motoristphoenix.model.loyalty.smiles;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SmilesActivateGiftWrapper extends SmilesWrapper {

	@SerializedName("Respons_Activatie")
	private ArrayList<SmilesActivateGiftMessage> message;

	public String getActivationMessage() {
		if (message != null && message.size() > 0) {
			return message.get(0).getMessageText();
		} else {
			return "";
		}
	}

	public boolean isActivationSuccess() {
		if (message != null && message.size() > 0) {
			return message.get(0).isMessageIdSuccess();
		} else {
			return false;
		}
	}

	private class SmilesActivateGiftMessage {

		@SerializedName("MessageID")
		private String messageId;
		@SerializedName("Message")
		private String messageText;

		private final String SUCCESS = "00";

		public String getMessageText() {
			// Puts the id in front of the text, so id "00" with text "Ok" gives "00: Ok".
			return messageId + ": " + messageText;
		}

		public boolean isMessageIdSuccess() {
			return SUCCESS.equals(messageId);
		}

	}

}
