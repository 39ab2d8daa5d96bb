/*
 * Hides the platform Vibrator behind one vibrate(VibratorEffect) call. create picks the
 * implementation once, so callers hold a VibratorCompat and never check whether the service
 * exists.
 */
package com.quanelio.core.vibrator;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.quanelio.ui.utils.ContextUtils;

public abstract class VibratorCompat {

  public static VibratorCompat create(Context context) {
    Vibrator vibrator = (Vibrator) ContextUtils.systemService(context, Context.VIBRATOR_SERVICE);
    // Without a vibrator service, the anonymous instance ignores every effect; otherwise the Oreo
    // wrapper is used.
    return vibrator != null 
      ? new VibratorCompat.Oreo(vibrator) 
      : new VibratorCompat() {
          public void vibrate(VibratorEffect effect) {}
        };
  }


  static class Impl extends VibratorCompat {

    private final Vibrator vibrator;

    Impl(Vibrator vibrator) {
      this.vibrator = vibrator;
    }

    @Override public void vibrate(VibratorEffect effect) {
      // Passes the effect's duration straight to the legacy vibrate(long), which takes
      // milliseconds.
      vibrator.vibrate(effect.duration);
    }
  }

  static class Oreo extends VibratorCompat {

    private final Vibrator vibrator;

    Oreo(Vibrator vibrator) {
      this.vibrator = vibrator;
    }

    @Override
    public void vibrate(VibratorEffect effect) {
      // Builds a one-shot effect at the device's default amplitude, so only the duration differs
      // between effects.
      vibrator.vibrate(VibrationEffect.createOneShot(effect.duration, VibrationEffect.DEFAULT_AMPLITUDE));
    }
  }

  public abstract void vibrate(VibratorEffect effect);
}
