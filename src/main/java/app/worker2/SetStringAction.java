/*
 * Edit block that sets or clears the halted reason in preferences: a null value removes the
 * halted_reason key rather than storing anything, so readers find the key absent, while any
 * non-null string replaces the stored one.
 */
package app.worker2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SetStringAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String $value;
   public Object L$0;

   public SetStringAction(String value, Continuation completion) {
      super(2, completion);
      this.$value = value;
   }

   @Override
   public final Object invoke(Object preferences, Object completion) {
      SetStringAction action = (SetStringAction)this.create((MutablePreferences)preferences, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Copies the captured value into a fresh instance and keeps the preferences in L$0 for
      // invokeSuspend to read; invoke runs that copy at once and returns Unit.
      SetStringAction action = new SetStringAction(this.$value, completion);
      action.L$0 = value;
      return action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      MutablePreferences preferences = (MutablePreferences)this.L$0;
      Preferences.Key key = WorkerPrefs.haltedReasonKey;
      String value = this.$value;
      if (value == null) {
         preferences.remove(key);
      } else {
         preferences.set(key, value);
      }

      return Unit.INSTANCE;
   }
}
