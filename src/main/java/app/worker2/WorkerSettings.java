/*
 * Immutable snapshot of the worker's settings. validationError checks the fields in a fixed order
 * and returns the first message that applies, or null when none does; getReportedNumberSource
 * pairs the reported number with where it came from. equals, hashCode and toString cover all seven
 * fields.
 */
package app.worker2;

import java.net.URI;

import hashing.HashUtils;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import text.StringConcat;

public final class WorkerSettings {
    public final String baseUrl;
    public final String token;
    public final String instanceName;
    public final String reportedNumber;
    public final boolean numberFromSim;
    public final boolean enabled;
    public final String haltedReason;

    public WorkerSettings(String baseUrl, String token, String instanceName, String reportedNumber, boolean numberFromSim, boolean enabled, String haltedReason) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(instanceName, "instanceName");
        Intrinsics.checkNotNullParameter(reportedNumber, "reportedNumber");
        Intrinsics.checkNotNullParameter(haltedReason, "haltedReason");

        this.baseUrl = baseUrl;
        this.token = token;
        this.instanceName = instanceName;
        this.reportedNumber = reportedNumber;
        this.numberFromSim = numberFromSim;
        this.enabled = enabled;
        this.haltedReason = haltedReason;
    }

    public final String validationError() {
        String baseUrl = this.baseUrl;
        String error;
        if (StringsKt.isBlank(baseUrl)) {
            error = "The instance URL is missing.";
        } else {
            boolean missingHost = false;
            if (!StringsKt.startsWith(baseUrl, "https://", false)) {
                error = "The instance URL must start with https:// — the app will not send its token over plain http.";
            } else {
                // A URL that cannot be parsed counts as having no host.
                Object hostCheck;
                try {
                    String host = new URI(baseUrl).getHost();
                    // A parsed URL whose host is null or blank counts as missing a host;
                    // missingHost is never set to true, so a usable host leaves hostCheck false.
                    hostCheck = host == null || StringsKt.isBlank(host) ? true : missingHost;
                } catch (Throwable e) {
                    hostCheck = ResultKt.createFailure(e);
                }
                Boolean failed = Boolean.TRUE;
                // A failure captured from the parse is a Result.Failure and maps to true, giving the same
                // invalid-address message as a missing host; the token and instance name are only
                // checked once the URL passes.
                error = ((Boolean) (hostCheck instanceof kotlin.Result.Failure ? failed : hostCheck)).booleanValue()
                        ? "The instance URL is not a valid address."
                        : StringsKt.isBlank(this.token) ? "The worker token is missing."
                        : StringsKt.isBlank(this.instanceName) ? "This phone needs a name, so it can be told apart in letterman." : null;
            }
        }
        return error;
    }

    // The halted reason is the scheduler state that the worker keeps.
    public final String schedulerState() {
        return this.haltedReason;
    }

    public final Pair getReportedNumberSource() {
        String number = this.reportedNumber;
        // Example: reportedNumber 123 gives (123, sim) when numberFromSim is true and (123,
        // operator) when false; a blank number gives null whatever the flag.
        if (StringsKt.isBlank(number)) {
            number = null;
        }

        Pair source;
        if (number != null) {
            String origin = this.numberFromSim ? "sim" : "operator";
            source = new Pair(number, origin);
        } else {
            source = null;
        }

        return source;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WorkerSettings)) {
            return false;
        } else {
            WorkerSettings settings = (WorkerSettings)other;
            // Strings are compared by value and the two flags directly; haltedReason is included,
            // so two settings differing only in their halt reason are unequal.
            if (!Intrinsics.areEqual(this.baseUrl, settings.baseUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.token, settings.token)) {
                return false;
            } else if (!Intrinsics.areEqual(this.instanceName, settings.instanceName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reportedNumber, settings.reportedNumber)) {
                return false;
            } else if (this.numberFromSim != settings.numberFromSim) {
                return false;
            } else if (this.enabled != settings.enabled) {
                return false;
            } else if (!Intrinsics.areEqual(this.haltedReason, settings.haltedReason)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        int hash = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(this.baseUrl.hashCode() * 31, 31, this.token), 31, this.instanceName), 31, this.reportedNumber), 31, this.numberFromSim), 31, this.enabled);
        return this.haltedReason.hashCode() + hash;
    }

    @Override
    public String toString() {
        return StringConcat.appendWithSuffix(new StringBuilder("WorkerSettings(baseUrl=").append(this.baseUrl).append(", token=").append(this.token)
                .append(", instanceName=").append(this.instanceName).append(", reportedNumber=").append(this.reportedNumber).append(", numberFromSim=")
                .append(this.numberFromSim).append(", enabled=").append(this.enabled).append(", haltedReason="), this.haltedReason, ")");
    }
}
