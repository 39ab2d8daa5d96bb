/*
 * Fluent contract for configuring a BasicModal: each setter returns the builder so calls chain.
 * build() creates the dialog and show() builds and displays it in one step.
 */
package com.quanelio.ui.modal;

import android.content.DialogInterface;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.ui._common.buttonAction.BaseButtonAction;
import com.quanelio.ui._common.buttonAction.BaseButtonActionHandler;
import com.quanelio.ui._common.buttonAction.BaseButtonActionImpl;

public interface ModalBuilder {

  ModalBuilder style(@NonNull BasicModal.Style style);

  ModalBuilder titleAlign(int titleAlign);

  ModalBuilder titleSize(float size);

  ModalBuilder messageAlign(int messageAlign);

  ModalBuilder image(@DrawableRes int idImageResource);

  ModalBuilder title(@NonNull CharSequence title);

  /**
   * Actions accumulate in call order; BasicModal uses only the first of each type.
   */
  ModalBuilder addAction(@NonNull BaseButtonAction action);

  /**
   * Convenience overload that builds the action from its type, label and optional handler.
   */
  ModalBuilder addAction(@NonNull BaseButtonActionImpl.ActionType type, @NonNull CharSequence label,
                         @Nullable BaseButtonActionHandler action);

  ModalBuilder message(@NonNull CharSequence message);

  ModalBuilder setOnDismissListener(@NonNull DialogInterface.OnDismissListener listener);

  void show();

  BasicModal build();
}
