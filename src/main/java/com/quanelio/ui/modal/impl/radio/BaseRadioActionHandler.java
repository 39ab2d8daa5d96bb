/*
 * Wraps a RadioActionHandler so the radio builder can store it and RadioModal can unwrap it with
 * handler() after each tap on a row.
 */
package com.quanelio.ui.modal.impl.radio;

import androidx.annotation.NonNull;

public class BaseRadioActionHandler {

  private final RadioActionHandler handler;
  
  public BaseRadioActionHandler(
      @NonNull RadioActionHandler handler) {
    this.handler = handler;
  }
  
  public RadioActionHandler handler() {
    return handler;
  }
}
