/*
 * Reports a FingerException by logging it with its cause name and, when a context is given,
 * showing that enum name in a long toast.
 */
package com.quanelio.core.finger;

import android.content.Context;
import android.widget.Toast;

import io.noties.debug.Debug;

public abstract class FingerErrorHandler {

  public static void handle(Context context, FingerException exception) {
    Debug.e(exception, exception.causeName());
    if (context != null) {
      Toast.makeText(context, exception.causeName().name(), Toast.LENGTH_LONG).show();
    }
  }


  private FingerErrorHandler() {
    super();
  }
}
