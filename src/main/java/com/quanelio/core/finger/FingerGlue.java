/*
 * Holds the prompt's title and negative-button text plus optional callbacks, passed to encrypt and
 * decrypt to configure the dialog. The texts are fixed at creation. The listeners are set through
 * chainable setters and may stay null; the dialog code checks for null before calling them.
 */
package com.quanelio.core.finger;

public class FingerGlue {

  public interface OnNegativeClickListener {
    void onNegativeClick();
  }

  public interface OnCancelledListener {
    void onCancelled();
  }


  public static FingerGlue create(CharSequence titleText, CharSequence negativeButtonText) {
    return new FingerGlue(titleText, negativeButtonText);
  }


  private final CharSequence titleText;

  private final CharSequence negativeButtonText;

  private OnNegativeClickListener onNegativeClickListener;

  private OnCancelledListener onCancelledListener;


  FingerGlue(CharSequence titleText, CharSequence negativeButtonText) {
    this.titleText = titleText;
    this.negativeButtonText = negativeButtonText;
  }


  public CharSequence titleText() {
    return titleText;
  }

  public CharSequence negativeButtonText() {
    return negativeButtonText;
  }

  public OnNegativeClickListener onNegativeClickListener() {
    return onNegativeClickListener;
  }

  public OnCancelledListener onCancelledListener() {
    return onCancelledListener;
  }


  /**
   * Returns this so calls chain, e.g. FingerGlue.create(title,
   * cancel).onNegativeClickListener(l).onCancelledListener(c).
   */
  public FingerGlue onNegativeClickListener(OnNegativeClickListener listener) {
    this.onNegativeClickListener = listener;
    return this;
  }

  public FingerGlue onCancelledListener(OnCancelledListener listener) {
    this.onCancelledListener = listener;
    return this;
  }
}
