/*
 * Bundles three device probes, for charging, unmetered network and battery percentage, into one
 * object. The constructor stores each probe as given and nothing here invokes them, so callers
 * decide when each one is read.
 */
package app.messages;

/** Probes of the device state: charging, unmetered network and battery percentage. */
public final class Constraints {
  private static final ConstraintsCompanion Companion = new ConstraintsCompanion();
  /** Returns whether the device is charging. */
  public final E2.a_2 isCharging;
  /** Returns whether the network is unmetered. */
  public final E2.a_2 isUnmetered;
  /** Returns the battery percentage. */
  public final E2.a_2 batteryPercent;

  public Constraints(E2.a_2 isCharging, E2.a_2 isUnmetered, E2.a_2 batteryPercent) {
    this.isCharging = isCharging;
    this.isUnmetered = isUnmetered;
    this.batteryPercent = batteryPercent;
  }
}
