/*
 * Edit block that writes all worker settings in one data-store edit. The base URL, instance name
 * and reported number are trimmed with StringsKt.trim (the base URL also loses trailing '/'
 * through StringsKt.trimEnd) before they are stored, and the number-from-SIM flag is stored as
 * given. The token is encrypted with the keystore key and stored as IV plus ciphertext.
 */
package app.worker2;

import android.util.Base64;

import javax.crypto.Cipher;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class SaveSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String $baseUrl;
   public final String $token;
   public final WorkerPrefs store;
   public final String $instanceName;
   public final String $reportedNumber;
   public final boolean $numberFromSim;
   public Object L$0;

   public SaveSettingsAction(String baseUrl, String token, WorkerPrefs store, String instanceName, String reportedNumber, boolean numberFromSim, Continuation completion) {
      super(2, completion);
      this.$baseUrl = baseUrl;
      this.$token = token;
      this.store = store;
      this.$instanceName = instanceName;
      this.$reportedNumber = reportedNumber;
      this.$numberFromSim = numberFromSim;
   }

   @Override
   public final Object invoke(Object preferences, Object completion) {
      SaveSettingsAction action = (SaveSettingsAction)this.create((MutablePreferences)preferences, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Copies every captured value into a new instance for each run, binding that run's
      // preferences through L$0.
      String reportedNumber = this.$reportedNumber;
      boolean numberFromSim = this.$numberFromSim;
      SaveSettingsAction action = new SaveSettingsAction(this.$baseUrl, this.$token, this.store, this.$instanceName, reportedNumber, numberFromSim, completion);
      action.L$0 = value;
      return action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         ResultKt.throwOnFailure(result);
         MutablePreferences preferences = (MutablePreferences)this.L$0;
         String baseUrl = StringsKt.trimEnd(StringsKt.trim(this.$baseUrl).toString(), '/');
         preferences.set(WorkerPrefs.baseUrlKey, baseUrl);
         String token = this.$token;
         // When the token is blank (StringsKt.isBlank), token_enc keeps its previous value, so
         // saving with such a token input leaves the stored encrypted token in place.
         if (!StringsKt.isBlank(token)) {
            String plaintext = StringsKt.trim(token).toString();
            // A new cipher for each save, keyed by SecretKeyProvider.getOrCreateKey. The IV is
            // read back after init because the cipher picks it, and GCM decryption needs that IV
            // stored with the ciphertext.
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyProvider.getOrCreateKey());
            byte[] iv = cipher.getIV();
            byte[] bytes = plaintext.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] encrypted = cipher.doFinal(bytes);
            // Stored as base64(iv):base64(ciphertext).
            String tokenEnc = Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + Base64.encodeToString(encrypted, Base64.NO_WRAP);
            preferences.set(WorkerPrefs.tokenEncKey, tokenEnc);
         }

         String instanceName = StringsKt.trim(this.$instanceName).toString();
         preferences.set(WorkerPrefs.instanceKey, instanceName);
         String reportedNumber = StringsKt.trim(this.$reportedNumber).toString();
         preferences.set(WorkerPrefs.reportedNumberKey, reportedNumber);
         Boolean numberFromSim = this.$numberFromSim;
         preferences.set(WorkerPrefs.reportedNumberFromSimKey, numberFromSim);
         return Unit.INSTANCE;
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   // Passes checked exceptions on without declaring them.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
