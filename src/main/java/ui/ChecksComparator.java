/*
 * The order of the phone checks that PhoneState.buildChecks returns: blocking checks before degraded
 * ones, then by problem in the order Problem lists them.
 */
package ui;

import app.worker2.Check;

import java.util.Comparator;

public final class ChecksComparator implements Comparator<Check> {
    public final int kind;

    public ChecksComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Check a, Check b) {
        int bySeverity = a.severity.compareTo(b.severity);
        return bySeverity != 0 ? bySeverity : a.problem.compareTo(b.problem);
    }
}
