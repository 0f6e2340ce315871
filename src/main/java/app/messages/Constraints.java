/*
 * Bundles three device probes, for charging, unmetered network and battery percentage, into one
 * object. The constructor stores each probe as given and nothing here invokes them, so callers
 * decide when each one is read.
 */
package app.messages;

import kotlin.jvm.functions.Function0;

/** Probes of the device state: charging, unmetered network and battery percentage. */
public final class Constraints {
  private static final ConstraintsCompanion Companion = new ConstraintsCompanion();
  /** Returns whether the device is charging. */
  public final Function0 isCharging;
  /** Returns whether the network is unmetered. */
  public final Function0 isUnmetered;
  /** Returns the battery percentage. */
  public final Function0 batteryPercent;

  public Constraints(Function0 isCharging, Function0 isUnmetered, Function0 batteryPercent) {
    this.isCharging = isCharging;
    this.isUnmetered = isUnmetered;
    this.batteryPercent = batteryPercent;
  }
}
