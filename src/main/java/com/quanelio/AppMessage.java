/*
 * Declares one operation, show, which takes a message string to display.
 */
package com.quanelio;

public interface AppMessage {
  public void show(String message);
}
