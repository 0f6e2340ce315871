/*
 * Edit block that sets or clears the halted reason in preferences: a null value removes the
 * halted_reason key rather than storing anything, so readers find the key absent, while any
 * non-null string replaces the stored one.
 */
package app.worker2;

import E2.Function2;

import F2.Intrinsics;

import r2.Unit;

import v2.Continuation;

import x2.SuspendLambda;

public final class SetStringAction extends SuspendLambda implements Function2 {
   public final String $value;
   public Object L$0;

   public SetStringAction(String value, Continuation completion) {
      super(2, completion);
      this.$value = value;
   }

   @Override
   public final Object invoke(Object preferences, Object completion) {
      SetStringAction action = (SetStringAction)this.create((d1.b_2)preferences, (Continuation)completion);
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
      a.a_2.F(result);
      d1.b_2 preferences = (d1.b_2)this.L$0;
      d1.d_2 key = WorkerPrefs.haltedReasonKey;
      String value = this.$value;
      if (value == null) {
         WorkerPrefs.getCompanion().getClass();
         preferences.getClass();
         Intrinsics.checkNotNullParameter(key, "key");
         preferences.b();
         preferences.a.remove(key);
      } else {
         WorkerPrefs.getCompanion().getClass();
         preferences.d(key, value);
      }

      return Unit.INSTANCE;
   }
}
