/*
 * Immutable holder for the result of adding a delivery note: an alert flag plus a title and a
 * message, all set once in the constructor.
 */
package com.quanelio.app.delivery;

public class AddDeliveryNoteResult {

  private final boolean alert;
  private final String title;
  private final String message;

  public AddDeliveryNoteResult(boolean alert, String title, String message) {
    this.alert = alert;
    this.title = title;
    this.message = message;
  }

  public boolean alert() {
    return alert;
  }

  public String title() {
    return title;
  }

  public String message() {
    return message;
  }

}
