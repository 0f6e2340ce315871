/*
 * Argument-free counterpart of CompletionLambda. h builds a new instance around the given
 * completion, runs its o with r2.r_2.a and returns r2.r_2.a.
 */
package app.messages;

/** Suspend lambda without arguments that does nothing. */
public final class StartLambda extends x2.i_2 implements E2.c_2 {
   @Override
   public final Object h(Object completion) {
      v2.d_2 continuation = (v2.d_2) completion;
      StartLambda lambda = new StartLambda(1, continuation);
      r2.r_2 unit = r2.r_2.a;
      lambda.o(unit);
      return unit;
   }

   @Override
   public final Object o(Object result) {
      a.a_2.F(result);
      return r2.r_2.a;
   }

   public StartLambda(int arity, v2.d_2 completion) {
      super(arity, completion);
   }
}
