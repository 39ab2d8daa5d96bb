/*
 * Names the vibration effects; each carries its length in milliseconds, which VibratorCompat reads
 * directly.
 */
package com.quanelio.core.vibrator;

public enum VibratorEffect {
  ONE_SHOT(75);

  final long duration;

  VibratorEffect(long duration) {
    this.duration = duration;
  }
}
