/*
 * Gson target for the invitations endpoint: a list of contacts, each read by field name. Every
 * value, status and color included, stays a raw string for callers to interpret.
 */
package com.quanelio.app.aquamigo.api;

import java.util.List;

public class AquamigoInvitationsResponse {

	private List<Contact> contacts;

	public List<Contact> contacts() {
		return contacts;
	}

	public static class Contact {

		private String id;
		private String name;
		private String color;
		private String text;
		private String status;

		public String id() {
			return id;
		}

		public String name() {
			return name;
		}

		public String color() {
			return color;
		}

		public String text() {
			return text;
		}

		public String status() {
			return status;
		}
	}
}
