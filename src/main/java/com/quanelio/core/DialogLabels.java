/*
 * Immutable value holding four strings that the accessors return as given, nulls included.
 * toString prints each one inside single quotes, so a null appears as 'null'. There is no equals
 * or hashCode override, so two holders with the same texts are still distinct under equals.
 */
package com.quanelio.core;

public class DialogLabels {

  private final String title;
  private final String message;
  private final String positiveButton;
  private final String negativeButton;

  public DialogLabels(String title, String message, String positiveButton, String negativeButton) {
    this.title = title;
    this.message = message;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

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

  @Override
  public String toString() {
    return "DialogLabels{" +
        "title='" + title + '\'' +
        ", message='" + message + '\'' +
        ", positiveButton='" + positiveButton + '\'' +
        ", negativeButton='" + negativeButton + '\'' +
        '}';
  }
}
