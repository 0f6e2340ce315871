/*
 * The companion that Constraints holds, and the factory that Kotlin callers build Constraints
 * through with named probes, since a Java constructor takes no named arguments.
 */
package app.messages

class ConstraintsCompanion

/** Constraints from the three probes: charging, unmetered network and battery percentage. */
fun Constraints(charging: () -> Boolean, unmetered: () -> Boolean, battery: () -> Int): Constraints =
    Constraints(charging as Function0<*>, unmetered as Function0<*>, battery as Function0<*>)
