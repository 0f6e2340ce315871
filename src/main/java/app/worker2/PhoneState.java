/*
 * Captures one snapshot of the phone conditions the SMS worker depends on, and turns it into a
 * list of user-facing checks. buildChecks tests each condition in a fixed order, adds a Check for
 * every one that fails, then sorts the result, so the caller sees the comparator's order rather
 * than the order of the tests. The object is immutable; equals, hashCode and toString cover all
 * twelve fields, including simNumber, which buildChecks itself never reads.
 */
package app.worker2;

import hashing.HashUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.internal.Intrinsics;

import numbers.IntHashUtils;

import ui.ChecksComparator;

public final class PhoneState {
   public final boolean canSendSms;
   public final boolean canReadPhoneNumbers;
   public final boolean notificationsEnabled;
   public final boolean alertChannelBlocked;
   public final boolean exemptFromDoze;
   public final boolean backgroundRestricted;
   /**
    * Compared against 40 in buildChecks: values of 40 and above raise STANDBY_THROTTLED, lower
    * values raise nothing.
    */
   public final int standbyBucket;
   public final boolean permissionsCanBeReset;
   public final boolean hasSmsSubscription;
   public final String simNumber;
   public final boolean numberConfigured;
   /**
    * Any positive count raises SENDS_UNCONFIRMED; zero and negative values are treated alike and
    * raise nothing.
    */
   public final int unconfirmedSends;

   public PhoneState(boolean canSendSms, boolean canReadPhoneNumbers, boolean notificationsEnabled, boolean alertChannelBlocked, boolean exemptFromDoze, boolean backgroundRestricted, int standbyBucket, boolean permissionsCanBeReset, boolean hasSmsSubscription, String simNumber, boolean numberConfigured, int unconfirmedSends) {
      Intrinsics.checkNotNullParameter(simNumber, "simNumber");
      this.canSendSms = canSendSms;
      this.canReadPhoneNumbers = canReadPhoneNumbers;
      this.notificationsEnabled = notificationsEnabled;
      this.alertChannelBlocked = alertChannelBlocked;
      this.exemptFromDoze = exemptFromDoze;
      this.backgroundRestricted = backgroundRestricted;
      this.standbyBucket = standbyBucket;
      this.permissionsCanBeReset = permissionsCanBeReset;
      this.hasSmsSubscription = hasSmsSubscription;
      this.simNumber = simNumber;
      this.numberConfigured = numberConfigured;
      this.unconfirmedSends = unconfirmedSends;
   }

   // One check per problem found, sorted with ChecksComparator.
   public final List buildChecks() {
      ListBuilder checks = new ListBuilder(10);
      // Missing SMS permission is the only condition reported as BLOCKING; every other check below
      // is DEGRADED. Example: canSendSms false and exemptFromDoze false, with everything else
      // healthy, gives two checks: SMS_PERMISSION/BLOCKING/PERMISSIONS and
      // BATTERY_OPTIMISED/DEGRADED/BATTERY_SETTINGS.
      if (!this.canSendSms) {
         checks.add(new Check(Problem.SMS_PERMISSION, Severity.BLOCKING, Fix.PERMISSIONS));
      }

      if (!this.hasSmsSubscription) {
         checks.add(new Check(Problem.NO_SMS_SUBSCRIPTION, Severity.DEGRADED, Fix.APP_INFO));
      }

      if (this.backgroundRestricted) {
         checks.add(new Check(Problem.BACKGROUND_RESTRICTED, Severity.DEGRADED, Fix.APP_INFO));
      }

      if (!this.exemptFromDoze) {
         checks.add(new Check(Problem.BATTERY_OPTIMISED, Severity.DEGRADED, Fix.BATTERY_SETTINGS));
      }

      // Example: a bucket of 30 adds nothing, while 40 or 50 adds the throttled check.
      if (this.standbyBucket >= 40) {
         checks.add(new Check(Problem.STANDBY_THROTTLED, Severity.DEGRADED, Fix.APP_INFO));
      }

      if (this.permissionsCanBeReset) {
         checks.add(new Check(Problem.PERMISSIONS_CAN_RESET, Severity.DEGRADED, Fix.AUTO_RESET));
      }

      // The two notification problems exclude each other: alertChannelBlocked is only looked at
      // when notificationsEnabled is true, so a phone with notifications off and the channel
      // blocked gets NOTIFICATIONS_OFF alone.
      if (!this.notificationsEnabled) {
         checks.add(new Check(Problem.NOTIFICATIONS_OFF, Severity.DEGRADED, Fix.NOTIFICATION_SETTINGS));
      } else if (this.alertChannelBlocked) {
         checks.add(new Check(Problem.ALERT_CHANNEL_BLOCKED, Severity.DEGRADED, Fix.NOTIFICATION_SETTINGS));
      }

      if (this.unconfirmedSends > 0) {
         checks.add(new Check(Problem.SENDS_UNCONFIRMED, Severity.DEGRADED, Fix.NETWORK_SETTINGS));
      }

      // NO_REPORTED_NUMBER points to CONNECTION rather than a settings screen, and the
      // phone-number permission check below reuses PERMISSIONS, the same fix as the blocking SMS
      // check.
      if (!this.numberConfigured) {
         checks.add(new Check(Problem.NO_REPORTED_NUMBER, Severity.DEGRADED, Fix.CONNECTION));
      }

      if (!this.canReadPhoneNumbers) {
         checks.add(new Check(Problem.PHONE_NUMBER_PERMISSION, Severity.DEGRADED, Fix.PERMISSIONS));
      }

      // The final order is set by ChecksComparator(1), not by the order of the tests above; a
      // fully healthy state adds nothing before sorting.
      return CollectionsKt.sortedWith(CollectionsKt.build(checks), new ChecksComparator(1));
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PhoneState)) {
         return false;
      } else {
         PhoneState state = (PhoneState)other;
         // Fields are compared in declaration order, with simNumber compared by value, so two
         // snapshots differing only in simNumber are unequal even though they produce the same
         // checks.
         if (this.canSendSms != state.canSendSms) {
            return false;
         } else if (this.canReadPhoneNumbers != state.canReadPhoneNumbers) {
            return false;
         } else if (this.notificationsEnabled != state.notificationsEnabled) {
            return false;
         } else if (this.alertChannelBlocked != state.alertChannelBlocked) {
            return false;
         } else if (this.exemptFromDoze != state.exemptFromDoze) {
            return false;
         } else if (this.backgroundRestricted != state.backgroundRestricted) {
            return false;
         } else if (this.standbyBucket != state.standbyBucket) {
            return false;
         } else if (this.permissionsCanBeReset != state.permissionsCanBeReset) {
            return false;
         } else if (this.hasSmsSubscription != state.hasSmsSubscription) {
            return false;
         } else if (!Intrinsics.areEqual(this.simNumber, state.simNumber)) {
            return false;
         } else if (this.numberConfigured != state.numberConfigured) {
            return false;
         } else {
            return this.unconfirmedSends == state.unconfirmedSends;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the same twelve fields that equals compares, in the same order, with 31 as the
      // multiplier at each step.
      int hash = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(Boolean.hashCode(this.canSendSms) * 31, 31, this.canReadPhoneNumbers), 31, this.notificationsEnabled), 31, this.alertChannelBlocked), 31, this.exemptFromDoze), 31, this.backgroundRestricted);
      int hash2 = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(IntHashUtils.combine(this.standbyBucket, hash, 31), 31, this.permissionsCanBeReset), 31, this.hasSmsSubscription), 31, this.simNumber), 31, this.numberConfigured);
      return Integer.hashCode(this.unconfirmedSends) + hash2;
   }

   @Override
   public String toString() {
      return "PhoneState(canSendSms=" + this.canSendSms + ", canReadPhoneNumbers=" + this.canReadPhoneNumbers + ", notificationsEnabled=" + this.notificationsEnabled + ", alertChannelBlocked=" + this.alertChannelBlocked + ", exemptFromDoze=" + this.exemptFromDoze + ", backgroundRestricted=" + this.backgroundRestricted + ", standbyBucket=" + this.standbyBucket + ", permissionsCanBeReset=" + this.permissionsCanBeReset + ", hasSmsSubscription=" + this.hasSmsSubscription + ", simNumber=" + this.simNumber + ", numberConfigured=" + this.numberConfigured + ", unconfirmedSends=" + this.unconfirmedSends + ")";
   }
}
