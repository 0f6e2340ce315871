/*
 * Two-argument suspend lambda with an empty body. f gets a fresh instance from k, which ignores
 * the value, runs that instance's o with r2.r_2.a and returns r2.r_2.a. o only passes its input to
 * a.a_2.F before returning r2.r_2.a.
 */
package app.messages;

/** Suspend lambda of two arguments that does nothing. */
public final class CompletionLambda extends x2.i_2 implements E2.e_2 {
   @Override
   public final Object f(Object value, Object completion) {
      CompletionLambda lambda = (CompletionLambda) k(value, (v2.d_2) completion);
      r2.r_2 unit = r2.r_2.a;
      lambda.o(unit);
      return unit;
   }

   @Override
   public final v2.d_2 k(Object value, v2.d_2 completion) {
      return new CompletionLambda(2, completion);
   }

   @Override
   public final Object o(Object result) {
      a.a_2.F(result);
      return r2.r_2.a;
   }

   public CompletionLambda(int arity, v2.d_2 completion) {
      super(arity, completion);
   }
}
