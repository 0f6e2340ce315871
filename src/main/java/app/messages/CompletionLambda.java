/*
 * Two-argument suspend lambda with an empty body. invoke gets a fresh instance from create, which ignores
 * the value, runs that instance's invokeSuspend with Unit and returns Unit. invokeSuspend only passes its input to
 * throwOnFailure before returning Unit.
 */
package app.messages;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Suspend lambda of two arguments that does nothing. */
public final class CompletionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   @Override
   public final Object invoke(Object value, Object completion) {
      CompletionLambda lambda = (CompletionLambda) create(value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CompletionLambda(2, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return Unit.INSTANCE;
   }

   public CompletionLambda(int arity, Continuation completion) {
      super(arity, completion);
   }
}
