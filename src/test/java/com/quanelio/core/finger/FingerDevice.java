/*
 * Fakes the device side of biometric unlock for Robolectric tests. install marks the keyguard as
 * secure and registers a JCA provider under the name AndroidKeyStore; that provider's AES
 * KeyGenerator and KeyStore share one static alias-to-key map, so a key made under an alias can
 * later be loaded back by that alias. Sensor wraps the prompt callback so that a success hands
 * back the CryptoObject given to authenticate. recognise and tapNegativeButton then drive the
 * prompt in progress. Tests call install before the code under test asks for the keystore, and
 * uninstall afterwards to drop the provider and every key.
 */
package com.quanelio.core.finger;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.KeyStoreSpi;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the device side of biometrics, which Robolectric doesn't have whole: a screen lock, the Android
 * keystore (a JCA provider named AndroidKeyStore keeping AES keys by alias, as the device keeps them in its secure
 * hardware) and the sensor: Robolectric's BiometricPrompt shadow ({@link Sensor}), which hands back on success the
 * CryptoObject the prompt was given, as the system does.
 */
public final class FingerDevice {

    /**
     * Serves both as the provider's name and as the KeyStore type it registers, so a lookup of
     * that type by name reaches Store.
     */
    private static final String KEY_STORE = "AndroidKeyStore";
    /**
     * Static and shared: Generator writes to it, every Store instance reads it, and only uninstall
     * empties it, so keys outlive single KeyStore or KeyGenerator instances within a test.
     */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    /** The device has a screen lock and its keystore. */
    public static void install(Context context) {
        // After this, KeyguardManager reports a secure device, which is the screen-lock condition
        // for biometric keys.
        shadowOf(context.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        // Security.addProvider adds nothing and returns -1 when a provider of that name is already
        // installed, so a second install without uninstall keeps the first provider.
        Security.addProvider(new KeyStoreProvider());
    }

    public static void uninstall() {
        // Removal is by name; clearing the map as well stops a later test from finding this test's
        // aliases.
        Security.removeProvider(KEY_STORE);
        KEYS.clear();
    }

    /** The finger on the sensor is recognised. */
    public static void recognise() {
        // Completes the session Sensor started, which reaches the app through the wrapped callback
        // in Sensor.authenticate.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
    }

    /** The user taps the prompt's negative button. */
    public static void tapNegativeButton() {
        // The button's executor and listener sit in private fields of the framework's prompt, so
        // they are read by reflection.
        final Object button = ReflectionHelpers.getField(ShadowBiometricPrompt.getCurrentPrompt(), "mNegativeButtonInfo");
        final Executor executor = ReflectionHelpers.getField(button, "executor");
        final DialogInterface.OnClickListener listener = ReflectionHelpers.getField(button, "listener");
        // The listener runs on the prompt's own executor, with a null dialog and BUTTON_NEGATIVE
        // as the pressed button.
        executor.execute(() -> listener.onClick(null, DialogInterface.BUTTON_NEGATIVE));
    }

    /** Robolectric's prompt, handing back the CryptoObject it was given once the finger is recognised. */
    @Implements(BiometricPrompt.class)
    public static class Sensor extends ShadowBiometricPrompt {

        @Implementation
        @Override
        protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
                BiometricPrompt.AuthenticationCallback callback) {
            // super still records the session that recognise completes; only the callback is
            // swapped for one that forwards errors and failures unchanged.
            super.authenticate(crypto, cancel, executor, new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int code, CharSequence message) {
                    callback.onAuthenticationError(code, message);
                }

                @Override
                public void onAuthenticationFailed() {
                    callback.onAuthenticationFailed();
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    // The result handed to the app is built with the CryptoObject from this
                    // authenticate call, through the result class's non-public constructor,
                    // keeping the authentication type of the shadow's result.
                    callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(
                            BiometricPrompt.AuthenticationResult.class,
                            ClassParameter.from(BiometricPrompt.CryptoObject.class, crypto),
                            ClassParameter.from(int.class, result.getAuthenticationType())));
                }
            });
        }
    }

    public static final class KeyStoreProvider extends Provider {
        public KeyStoreProvider() {
            super(KEY_STORE, "1", "keys of the device's keystore");
            // JCA creates these classes from their names through a public no-argument constructor,
            // which is why both are public static classes.
            put("KeyStore." + KEY_STORE, Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }
    }

    /** Keys made for an alias of the KeyGenParameterSpec. */
    public static final class Generator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Only a KeyGenParameterSpec is accepted; any other parameter type fails this cast.
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // The spec's size is in bits: a 256-bit spec gives 32 random bytes. Calling
            // generateKey without the spec init leaves spec null and fails here.
            final byte[] bytes = new byte[spec.getKeySize() / 8];
            new SecureRandom().nextBytes(bytes);
            final SecretKey key = new SecretKeySpec(bytes, "AES");
            // A second key for the same alias replaces the first.
            KEYS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }

    /** The keys by alias; no certificates. */
    public static final class Store extends KeyStoreSpi {
        /**
         * Nothing to load, since the map always exists; callers can still follow the usual
         * KeyStore.load(null) step.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        /**
         * The password is ignored; an unknown alias gives null from the map.
         */
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a key, so this matches engineContainsAlias.
            return KEYS.containsKey(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Keys enter only through Generator, never through the store's setters.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException();
        }
    }

    private FingerDevice() { /* no instances */ }
}
