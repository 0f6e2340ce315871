/*
 * Value pairing an error class with a hardBounce flag; two outcomes are equal when both match. The
 * one-argument constructor sets hardBounce to false.
 */
package app.protocol;

import kotlin.jvm.internal.Intrinsics;

public final class SendOutcome {
    public final String errorClass;
    public final boolean hardBounce;

    public SendOutcome(String errorClass, boolean hardBounce) {
        this.errorClass = errorClass;
        this.hardBounce = hardBounce;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendOutcome)) {
            return false;
        }
        SendOutcome sendOutcome = (SendOutcome) obj;
        if (Intrinsics.areEqual(this.errorClass, sendOutcome.errorClass) && this.hardBounce == sendOutcome.hardBounce) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The hash is errorClass's hash times 31 plus the boolean's hash, built from the same
        // fields equals compares.
        return Boolean.hashCode(this.hardBounce) + (this.errorClass.hashCode() * 31);
    }

    public final String toString() {
        return "SendOutcome(errorClass=" + this.errorClass + ", hardBounce=" + this.hardBounce + ")";
    }

    public SendOutcome(String errorClass) {
        this.errorClass = errorClass;
        this.hardBounce = false;
    }
}
