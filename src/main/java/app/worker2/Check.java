/*
 * Pairs one detected Problem with how serious it is and which kind of Fix addresses it.
 * PhoneState.buildChecks creates these and sorts them. Equality compares the three enum fields by
 * identity, which suffices for enum constants, and hashCode folds in the same three fields.
 */
package app.worker2;

import kotlin.jvm.internal.Intrinsics;

public final class Check {
   public final Problem problem;
   public final Severity severity;
   public final Fix fix;

   public Check(Problem problem, Severity severity, Fix fix) {
      Intrinsics.checkNotNullParameter(problem, "problem");
      this.problem = problem;
      this.severity = severity;
      this.fix = fix;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Check)) {
         return false;
      } else {
         Check check = (Check)other;
         if (this.problem != check.problem) {
            return false;
         } else if (this.severity != check.severity) {
            return false;
         } else {
            return this.fix == check.fix;
         }
      }
   }

   @Override
   public int hashCode() {
      return (this.problem.hashCode() * 31 + this.severity.hashCode()) * 31 + this.fix.hashCode();
   }

   @Override
   public String toString() {
      return "Check(problem=" + this.problem + ", severity=" + this.severity + ", fix=" + this.fix + ")";
   }
}
