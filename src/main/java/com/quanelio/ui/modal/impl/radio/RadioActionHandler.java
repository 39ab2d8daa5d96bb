/*
 * Callback that receives a tapped RadioItem; it serves both for row clicks and for the caller's
 * handler.
 */
package com.quanelio.ui.modal.impl.radio;

public interface RadioActionHandler {
  
  void handle(final RadioItem radioItem);
}
