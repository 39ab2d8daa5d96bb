/*
 * Provides only a makeIntent stub that throws RuntimeException on every call, so callers must not
 * reach it.
 */
package com.quanelio.debug;

import android.content.Context;
import android.content.Intent;

public class DebugRawResponseActivity {
  public static Intent makeIntent(Context content, String raw) {
    throw new RuntimeException("Unexpected call");
  }
}
