/*
 * Adds radio-list setters and getters to the builder contract; radio setters return
 * RadioModalBuilder, so they chain with each other.
 */
package com.quanelio.ui.modal.impl.radio;

import androidx.annotation.NonNull;

import com.quanelio.ui.modal.ModalBuilder;

import java.util.List;

public interface RadioModalBuilder extends ModalBuilder {
  
  RadioModalBuilder addRadioItems(@NonNull final List<RadioData> radioData);
  
  RadioModalBuilder addRadioActionHandler(@NonNull final RadioActionHandler radioActionHandler);
  
  List<RadioData> getRadioItems();
  
  BaseRadioActionHandler getRadioActionHandler();
}
