package com.quanelio.core.finger;

import android.content.Context;
import android.os.Build;

import com.quanelio.core.utils.Android;

import io.reactivex.disposables.Disposable;

/**
 * Entry point for fingerprint encryption. create picks the implementation by platform version: Q
 * and above, then P, otherwise M.
 */
public abstract class Finger {

  public interface EncryptionListener {

    void onSuccess(String encrypted);

    void onError(FingerException exception);
  }

  public interface DecryptionListener {

    void onSuccess(String decrypted);

    void onError(FingerException exception);
  }


  // statics

  public static Finger create(Context context) {
    return Android.version >= Build.VERSION_CODES.Q ? new FingerQ(context):
           Android.version >= Build.VERSION_CODES.P ? new FingerP(context) :
                                                      new FingerM(context);
  }


  // utils

  public abstract boolean isAvailable();

  /**
   * True while an operation started by this instance is not cancelled. In FingerM, starting
   * another operation in this state throws IllegalStateException.
   */
  public abstract boolean isInProgress();


  // encrypt/decrypt

  // <p>
  // * call encrypt first to create a cipher that is unlocked after user authentication
  //
  // * if the key gets invalidated (for example a new fingerprint is enrolled)
  //   the listener receives a FingerException
  // <p/>

  public abstract Disposable encrypt(
      Context context, FingerGlue glue, String toEncrypt, EncryptionListener listener);

  /**
   * The encrypted string must be one delivered by encrypt. Disposing the result stops
   * authentication.
   */
  public abstract Disposable decrypt(
      Context context, FingerGlue glue, String encrypted, DecryptionListener listener);
}
