/*
 * Result of the add-note call: an alert flag plus a title and message; with no setters or
 * constructor, only reflection fills it.
 */
package com.quanelio.app.delivery.api;

import com.quanelio.core.api.php.PhpBool;

public class AddDeliveryNoteResponse {

	private PhpBool alert;
	private String title;
	private String message;

	public PhpBool alert() {
		return alert;
	}

	public String title() {
		return title;
	}

	public String message() {
		return message;
	}
}
