/*
 * Entry point for the worker's stored settings: it holds the preference keys the edit actions
 * write, a settings flow derived from the shared data store's data, and setEnabled, which runs
 * SetBooleanAction as one data-store edit.
 */
package app.worker2;

import C0.H_2;

import cz.marekl.letterman.smsworker.App;

import r2.Unit;

import w2.CoroutineSingletons;

import x2.SuspendLambda;

public final class WorkerPrefs {
   private static final WorkerPrefsCompanion Companion = new WorkerPrefsCompanion();
   public final App app;
   public final SecretKeyProvider keyProvider;
   public final S2.p_2 settingsFlow;
   public static final d1.d_2 baseUrlKey = new d1.d_2("base_url");
   public static final d1.d_2 tokenEncKey = new d1.d_2("token_enc");
   public static final d1.d_2 instanceKey = new d1.d_2("instance");
   public static final d1.d_2 reportedNumberKey = new d1.d_2("reported_number");
   public static final d1.d_2 reportedNumberFromSimKey = new d1.d_2("reported_number_from_sim");
   public static final d1.d_2 enabledKey = new d1.d_2("enabled");
   public static final d1.d_2 haltedReasonKey = new d1.d_2("halted_reason");

   public WorkerPrefs(App app) {
      this.app = app;
      this.keyProvider = new SecretKeyProvider();
      S2.h_2 data = ((Z0.h_2) DataStoreHolder.getDataStore(app).d).c();
      this.settingsFlow = new S2.p_2(data, 5, this);
   }

   public static final WorkerPrefsCompanion getCompanion() {
      return Companion;
   }

   public final Object setEnabled(boolean enabled, SuspendLambda continuation) {
      H_2 dataStore = DataStoreHolder.getDataStore(this.app);
      // The action gets a null completion; create binds a real one for each run.
      SetBooleanAction action = new SetBooleanAction(enabled, null);
      Object result = dataStore.d(new d1.f_2(action, null), continuation);
      // Returns the suspension marker when the edit suspends, so the caller suspends too;
      // otherwise the edit has finished and Unit is returned.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
