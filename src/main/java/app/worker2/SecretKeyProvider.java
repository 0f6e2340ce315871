/*
 * Supplies the AES key used to encrypt the worker token, kept in the Android Keystore under a
 * fixed alias. getOrCreateKey returns the stored secret key when one exists, and otherwise
 * generates a 256-bit GCM key with no padding under that alias, so later calls find the same key.
 * The method is static, so the SecretKeyProvider instance WorkerPrefs creates carries no state.
 */
package app.worker2;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import kotlin.jvm.internal.Intrinsics;

public final class SecretKeyProvider {
   public static SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      KeyStore.SecretKeyEntry secretKeyEntry = null;
      // The keystore has to be loaded before getEntry can be called on it.
      keyStore.load(null);
      KeyStore.Entry entry = keyStore.getEntry("letterman-worker-token", null);
      // An entry under the alias that is not a secret-key entry is treated as absent, so the code
      // goes on to generate a new key.
      if (entry instanceof KeyStore.SecretKeyEntry) {
         secretKeyEntry = (KeyStore.SecretKeyEntry)entry;
      }
      if (secretKeyEntry != null) {
         SecretKey secretKey = secretKeyEntry.getSecretKey();
         Intrinsics.checkNotNullExpressionValue(secretKey, "getSecretKey(...)");
         return secretKey;
      } else {
         KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
         KeyGenParameterSpec spec = (new KeyGenParameterSpec.Builder("letterman-worker-token", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)).setBlockModes(new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).setKeySize(256).build();
         keyGenerator.init(spec);
         SecretKey key = keyGenerator.generateKey();
         Intrinsics.checkNotNullExpressionValue(key, "generateKey(...)");
         return key;
      }
   }
}
