/*
 * Edit block the data store runs against mutable preferences when WorkerPrefs.setServiceEnabled is
 * called: it writes the enabled flag and removes any halted reason in the same edit, so turning
 * the worker on or off always clears the reason it was last halted.
 */
package app.worker2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SetBooleanAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean $enabled;
   public Object L$0;

   public SetBooleanAction(boolean enabled, Continuation completion) {
      super(2, completion);
      this.$enabled = enabled;
   }

   @Override
   public final Object invoke(Object preferences, Object completion) {
      // Each run gets its own copy, bound to the preferences through create; the edit completes
      // without suspending, so Unit is returned straight away.
      SetBooleanAction action = (SetBooleanAction)this.create((MutablePreferences)preferences, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      SetBooleanAction action = new SetBooleanAction(this.$enabled, completion);
      action.L$0 = value;
      return action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences)this.L$0;
      Boolean enabled = this.$enabled;
      preferences.set(WorkerPrefs.enabledKey, enabled);
      Preferences.Key key = WorkerPrefs.haltedReasonKey;
      preferences.remove(key);
      return Unit.INSTANCE;
   }
}
