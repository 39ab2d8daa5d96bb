/*
 * A checked exception carrying a CauseName that sorts finger-auth failures. The message is the
 * enum name, and a null cause name becomes UNKNOWN, so causeName() never returns null.
 */
package com.quanelio.core.finger;

public class FingerException extends Exception {

  public enum CauseName {
    FINGERPRINT_NOT_AVAILABLE,
    KEYGUARD_IS_NOT_SECURE,
    HAS_NO_ENROLLED_FINGERPRINTS,
    FAILED_TO_LOAD_KEY_STORE,
    FAILED_TO_CREATE_KEY,
    FAILED_TO_OBTAIN_KEY,
    FAILED_TO_CREATE_CIPHER,
    FAILED_TO_INIT_CIPHER,
    NEW_FINGERPRINT_ENROLLED,
    AUTHENTICATION_FAILED,
    FAILED_TO_ENCRYPT,
    FAILED_TO_DECRYPT,
    UNKNOWN
  }


  private CauseName causeName;


  FingerException(CauseName causeName) {
    super(causeMessage(causeName));
    initCauseName(causeName);
  }

  FingerException(CauseName causeName, Throwable cause) {
    super(causeMessage(causeName), cause);
    initCauseName(causeName);
  }


  public CauseName causeName() {
    return causeName;
  }


  private void initCauseName(CauseName causeName) {
    this.causeName = causeName == null ? CauseName.UNKNOWN : causeName;
  }

  /**
   * Static because it runs inside the super(...) call, before any instance field can be set.
   */
  private static String causeMessage(CauseName causeName) {
    return causeName != null ? causeName.name() : CauseName.UNKNOWN.name();
  }
}
