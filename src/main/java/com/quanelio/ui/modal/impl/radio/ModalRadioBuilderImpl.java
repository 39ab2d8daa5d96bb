/*
 * Extends the base builder with a list of radio data and a selection handler, and overrides
 * build() so the result is a RadioModal. The list is stored by reference, and a second
 * addRadioItems call replaces it rather than appending. RadioModal reads the list without a null
 * check when it creates its view and calls the handler on each tap. So items must be set before
 * the dialog is created, and the handler before the first tap.
 */
package com.quanelio.ui.modal.impl.radio;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quanelio.ui.modal.BasicModal;
import com.quanelio.ui.modal.ModalBuilderImpl;

import java.util.List;

public class ModalRadioBuilderImpl extends ModalBuilderImpl implements
    RadioModalBuilder {
  private List<RadioData> radioItems;
  private BaseRadioActionHandler radioActionHandler;
  public ModalRadioBuilderImpl(Context context) {
    super(context);
  }
  
  @Override
  public List<RadioData> getRadioItems() {
    return radioItems;
  }
  
  @Override
  public BaseRadioActionHandler getRadioActionHandler() {
    return radioActionHandler;
  }
  
  @Override
  public RadioModalBuilder addRadioItems(@NonNull List<RadioData> radioData) {
    this.radioItems = radioData;
    return this;
  }
  
  @Override
  public RadioModalBuilder addRadioActionHandler(@NonNull RadioActionHandler radioActionHandler) {
    this.radioActionHandler = new BaseRadioActionHandler(radioActionHandler);
    return this;
  }
  
  @Override
  public BasicModal build() {
    // Returns a RadioModal, which uses the radio layout whatever style is set.
    return new RadioModal(context, this);
  }
}
