/*
 * Edit block the data store runs against mutable preferences when WorkerPrefs.setEnabled is
 * called: it writes the enabled flag and removes any halted reason in the same edit, so turning
 * the worker on or off always clears the reason it was last halted.
 */
package app.worker2;

import E2.Function2;

import F2.Intrinsics;

import r2.Unit;

import v2.Continuation;

import x2.SuspendLambda;

public final class SetBooleanAction extends SuspendLambda implements Function2 {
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
      SetBooleanAction action = (SetBooleanAction)this.create((d1.b_2)preferences, (Continuation)completion);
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
      a.a_2.F(result);
      d1.b_2 preferences = (d1.b_2)this.L$0;
      WorkerPrefs.getCompanion().getClass();
      Boolean enabled = this.$enabled;
      preferences.d(WorkerPrefs.enabledKey, enabled);
      WorkerPrefs.getCompanion().getClass();
      d1.d_2 key = WorkerPrefs.haltedReasonKey;
      Intrinsics.checkNotNullParameter(key, "key");
      preferences.b();
      preferences.a.remove(key);
      return Unit.INSTANCE;
   }
}
