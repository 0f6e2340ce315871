/*
 * Argument-free counterpart of CompletionLambda. invoke builds a new instance around the given
 * completion, runs its invokeSuspend with Unit and returns Unit.
 */
package app.messages;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/** Suspend lambda without arguments that does nothing. */
public final class StartLambda extends SuspendLambda implements Function1<Object, Object> {
   @Override
   public final Object invoke(Object completion) {
      Continuation continuation = (Continuation) completion;
      StartLambda lambda = new StartLambda(1, continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return Unit.INSTANCE;
   }

   public StartLambda(int arity, Continuation completion) {
      super(arity, completion);
   }
}
