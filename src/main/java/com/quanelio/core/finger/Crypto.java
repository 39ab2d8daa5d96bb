/*
 * Manages an AES/CBC/PKCS7 key in the Android keystore that needs user authentication before use.
 * The key is created on first use under one alias and deleted when the platform reports it
 * invalidated. To encrypt, create an encrypt cipher, have the user authenticate it, then encrypt;
 * the result is Base64(ciphertext) + "|" + Base64(IV). Decryption reads the IV from that string to
 * set up the decrypt cipher, and after authentication decrypts the ciphertext part. Every failure
 * is wrapped as a FingerException with a cause name.
 */
package com.quanelio.core.finger;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.quanelio.core.utils.Android;

import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.KeyStore;
import java.util.Enumeration;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

abstract class Crypto {

  /**
   * Always returns the keystore-backed implementation.
   */
  static Crypto create() {
    return new Impl();
  }


  abstract Cipher createEncryptCipher() throws FingerException;

  abstract Cipher createDecryptCipher(String encrypted) throws FingerException;

  abstract String encrypt(Cipher cipher, String toEncrypt) throws FingerException;

  abstract String decrypt(Cipher cipher, String encrypted) throws FingerException;


  static class Impl extends Crypto {

    private static final int AES_KEY_SIZE = 256;

    private static final String SEPARATOR = "|";

    private static final String KEY_ALIAS = "quanelio";

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    /**
     * Must agree with the block mode and padding the key allows in createKey; a cipher whose mode
     * or padding the key was not generated with cannot be initialised with it.
     */
    private static final String CIPHER_SUITE =
        KeyProperties.KEY_ALGORITHM_AES + "/" +
        KeyProperties.BLOCK_MODE_CBC + "/" +
        KeyProperties.ENCRYPTION_PADDING_PKCS7;


    @Override Cipher createEncryptCipher() throws FingerException {
      KeyStore keyStore = keyStore();
      SecretKey key = getKey(keyStore);
      Cipher cipher = createCipher();
      try {
        // No IV is passed, so the cipher generates one; encrypt later reads it back from the
        // cipher parameters.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher;
      } catch (Throwable throwable) {
        throw processCipherInitException(throwable);
      }
    }

    @Override Cipher createDecryptCipher(String encrypted) throws FingerException {
      // Parsed before any keystore work, so a string without the separator fails at once with
      // FAILED_TO_DECRYPT.
      byte[] iv = extractIvFromEncryptedString(encrypted);
      KeyStore keyStore = keyStore();
      SecretKey key = getKey(keyStore);
      Cipher cipher = createCipher();
      try {
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        return cipher;
      } catch (Throwable throwable) {
        // An invalidated key is removed here too, but this path reports FAILED_TO_INIT_CIPHER
        // rather than NEW_FINGERPRINT_ENROLLED.
        if (throwable instanceof KeyPermanentlyInvalidatedException) {
          removeKey();
        }
        throw new FingerException(FingerException.CauseName.FAILED_TO_INIT_CIPHER, throwable);
      }
    }

    @Override String encrypt(Cipher cipher, String toEncrypt) throws FingerException {
      try {
        AlgorithmParameters parameters = cipher.getParameters();
        byte[] iv = parameters.getParameterSpec(IvParameterSpec.class).getIV();

        byte[] encrypted = cipher.doFinal(toEncrypt.getBytes(StandardCharsets.UTF_8));

        // Base64 never emits "|", so the first separator splits the parts. For example, 32
        // ciphertext bytes and a 16-byte IV give 44 + 1 + 24 = 69 characters.
        return
            Base64.encodeToString(encrypted, Base64.NO_WRAP) +
            SEPARATOR +
            Base64.encodeToString(iv, Base64.NO_WRAP);
      } catch (Throwable throwable) {
        throw processCipherOperationException(throwable, FingerException.CauseName.FAILED_TO_ENCRYPT);
      }
    }

    @Override String decrypt(Cipher cipher, String encrypted) throws FingerException {
      try {
        byte[] encryptedData = extractEncryptedData(encrypted);
        // The cipher must come from createDecryptCipher for this same string, since it already
        // holds the matching IV.
        return new String(cipher.doFinal(encryptedData), StandardCharsets.UTF_8);
      } catch (Throwable throwable) {
        throw processCipherOperationException(throwable, FingerException.CauseName.FAILED_TO_DECRYPT);
      }
    }

    private static KeyStore keyStore() throws FingerException {
      KeyStore keyStore;
      try {
        keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        // Loading with null parameters opens the AndroidKeyStore without any password stream.
        keyStore.load(null);
      } catch (Throwable throwable) {
        throw new FingerException(FingerException.CauseName.FAILED_TO_LOAD_KEY_STORE, throwable);
      }
      return keyStore;
    }

    private static Cipher createCipher() throws FingerException {
      Cipher cipher;
      try {
        cipher = Cipher.getInstance(CIPHER_SUITE);
      } catch (Throwable throwable) {
        throw new FingerException(FingerException.CauseName.FAILED_TO_CREATE_CIPHER, throwable);
      }
      return cipher;
    }

    private static SecretKey getKey(KeyStore keyStore) throws FingerException {
      // A missing key is generated on demand, so the first call of either kind creates the key.
      if (!keyExists(keyStore)) {
        return createKey();
      }

      SecretKey key;
      try {
        // No password is used for the entry, and the entry is cast as a SecretKey.
        key = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
      } catch (Throwable throwable) {
        throw new FingerException(FingerException.CauseName.FAILED_TO_OBTAIN_KEY, throwable);
      }
      return key;
    }

    /**
     * Any failure while listing aliases counts as absent, which makes getKey generate a new key.
     */
    private static boolean keyExists(KeyStore keyStore) {
      Enumeration<String> aliases;
      try {
        aliases = keyStore.aliases();
        if (aliases == null) {
          return false;
        }
      } catch (Throwable ignore) {
        return false;
      }

      while (aliases.hasMoreElements()) {
        if (KEY_ALIAS.equals(aliases.nextElement())) {
          return true;
        }
      }

      return false;
    }

    private static SecretKey createKey() throws FingerException {
      // Requiring user authentication means a cipher initialised with this key can only process
      // data after the fingerprint prompt succeeds.
      KeyGenParameterSpec.Builder builder =
        new KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
          .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
          .setUserAuthenticationRequired(true)
          .setKeySize(AES_KEY_SIZE)
          .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

      // From Android N on, the key stays valid when new fingerprints are enrolled; below N the
      // platform default applies.
      if (Android.version >= Build.VERSION_CODES.N) {
        builder.setInvalidatedByBiometricEnrollment(false);
      }

      try {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        keyGenerator.init(builder.build());
        return keyGenerator.generateKey();
      } catch (Throwable throwable) {
        throw new FingerException(FingerException.CauseName.FAILED_TO_CREATE_KEY, throwable);
      }
    }

    /**
     * The key is deleted, so the next getKey creates a fresh one, and the caller sees
     * NEW_FINGERPRINT_ENROLLED.
     */
    private static FingerException processCipherInitException(Throwable throwable) {
      if (throwable instanceof KeyPermanentlyInvalidatedException) {
        removeKey();
        return new FingerException(FingerException.CauseName.NEW_FINGERPRINT_ENROLLED, throwable);
      }

      return new FingerException(FingerException.CauseName.FAILED_TO_INIT_CIPHER,  throwable);
    }

    private static FingerException processCipherOperationException(
        Throwable throwable, FingerException.CauseName defCause) {

      // Only on Android O is an IllegalBlockSizeException from doFinal treated as an invalidated
      // key. In that case the key is deleted and NEW_FINGERPRINT_ENROLLED is reported; in every
      // other case the given default cause is used.
      if (Android.version == Build.VERSION_CODES.O &&
          throwable instanceof IllegalBlockSizeException) {

        removeKey();
        return new FingerException(FingerException.CauseName.NEW_FINGERPRINT_ENROLLED, throwable);
      }

      return new FingerException(defCause, throwable);
    }

    /**
     * Best effort: any failure is swallowed because the callers are already building an error to
     * report.
     */
    private static void removeKey() {
      try {
        KeyStore keyStore = keyStore();
        if (keyExists(keyStore)) {
          keyStore.deleteEntry(KEY_ALIAS);
        }
      } catch (Throwable ignore) {}
    }

    private static byte[] extractIvFromEncryptedString(String encrypted) throws FingerException {
      // The IV is everything after the first separator; extractEncryptedData takes everything
      // before it.
      int indexOf = encrypted.indexOf(SEPARATOR);
      if (indexOf < 0) {
        throw new FingerException(FingerException.CauseName.FAILED_TO_DECRYPT);
      }

      try {
        return Base64.decode(
            encrypted.substring(indexOf + SEPARATOR.length()).getBytes(StandardCharsets.UTF_8),
            Base64.NO_WRAP);
      } catch (Throwable throwable) {
        throw new FingerException(FingerException.CauseName.FAILED_TO_DECRYPT, throwable);
      }
    }

    private static byte[] extractEncryptedData(String encrypted) throws FingerException  {
      int indexOf = encrypted.indexOf(SEPARATOR);
      if (indexOf < 0) {
        throw new FingerException(FingerException.CauseName.FAILED_TO_DECRYPT);
      }

      try {
        return Base64.decode(
            encrypted.substring(0, indexOf).getBytes(StandardCharsets.UTF_8),
            Base64.NO_WRAP);
      } catch (Throwable throwable) {
        throw new FingerException(FingerException.CauseName.FAILED_TO_DECRYPT, throwable);
      }
    }
  }
}
