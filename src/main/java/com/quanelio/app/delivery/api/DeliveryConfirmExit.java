/*
 * Read-only texts for a confirmation dialog, mapped from the JSON keys titleLostChanges,
 * textLostChanges, textButtonAccept and textButtonCancel to the title, the message and the two
 * button labels.
 */
package com.quanelio.app.delivery.api;

import com.google.gson.annotations.SerializedName;

public class DeliveryConfirmExit {

	@SerializedName("titleLostChanges")
	private String title;

	@SerializedName("textLostChanges")
	private String message;

	@SerializedName("textButtonAccept")
	private String positiveButton;

	@SerializedName("textButtonCancel")
	private String negativeButton;

	public String title() {
		return title;
	}

	public String message() {
		return message;
	}

	public String positiveButton() {
		return positiveButton;
	}

	public String negativeButton() {
		return negativeButton;
	}
}
