/*
 * Entry point for the worker's stored settings: it holds the preference keys the edit actions
 * write, a settings flow derived from the shared data store's data, and setServiceEnabled, which runs
 * SetBooleanAction as one data-store edit.
 */
package app.worker2;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKt;

import cz.marekl.letterman.smsworker.App;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.Flow;

public final class WorkerPrefs {
   public final App app;
   public final SecretKeyProvider keyProvider;
   public final Flow<WorkerSettings> settingsFlow;
   public static final Preferences.Key baseUrlKey = new Preferences.Key("base_url");
   public static final Preferences.Key tokenEncKey = new Preferences.Key("token_enc");
   public static final Preferences.Key instanceKey = new Preferences.Key("instance");
   public static final Preferences.Key reportedNumberKey = new Preferences.Key("reported_number");
   public static final Preferences.Key reportedNumberFromSimKey = new Preferences.Key("reported_number_from_sim");
   public static final Preferences.Key enabledKey = new Preferences.Key("enabled");
   public static final Preferences.Key haltedReasonKey = new Preferences.Key("halted_reason");

   public WorkerPrefs(App app) {
      this.app = app;
      this.keyProvider = new SecretKeyProvider();
      Flow data = DataStoreHolder.getDataStore(app).getData();
      this.settingsFlow = new SettingsFlow(data);
   }

   public final Object setServiceEnabled(boolean enabled, Continuation continuation) {
      DataStore dataStore = DataStoreHolder.getDataStore(this.app);
      // The action gets a null completion; create binds a real one for each run.
      SetBooleanAction action = new SetBooleanAction(enabled, null);
      Object result = PreferencesKt.edit(dataStore, action, continuation);
      // Returns the suspension marker when the edit suspends, so the caller suspends too;
      // otherwise the edit has finished and Unit is returned.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   // The pairing, written in one edit by SaveSettingsAction (the token encrypted).
   public final Object savePairing(String baseUrl, String token, String instanceName, String reportedNumber, boolean numberFromSim, Continuation continuation) {
      SaveSettingsAction action = new SaveSettingsAction(baseUrl, token, this, instanceName, reportedNumber, numberFromSim, null);
      Object result = PreferencesKt.edit(DataStoreHolder.getDataStore(this.app), action, continuation);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   // The scheduler state is the halted reason, written through SetStringAction; a blank one removes it.
   public final Object saveSchedulerState(String reason, Continuation continuation) {
      SetStringAction action = new SetStringAction(StringsKt.isBlank(reason) ? null : reason, null);
      Object result = PreferencesKt.edit(DataStoreHolder.getDataStore(this.app), action, continuation);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   // WorkerLoop clears the quarantine before each start. No stored setting is quarantined: the only
   // state kept here is the halted reason, which is the scheduler state that the loop compares with its
   // own copy read before this call, so clearing it here would lose a repeated refusal. Nothing to clear.
   public final Object clearQuarantine(Continuation continuation) {
      return Unit.INSTANCE;
   }
}
