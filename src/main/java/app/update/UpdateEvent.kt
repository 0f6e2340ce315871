/*
 * An event on the update events bus (UpdateEvents); the bus names the type and nothing more.
 */
package app.update

/** One update event. */
interface UpdateEvent
