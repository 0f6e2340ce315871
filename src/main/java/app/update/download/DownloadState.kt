/*
 * The update section's state: one value per step of an update attempt. Idle before any check,
 * Checking while the release channel is asked, UpToDate when it offers nothing newer; the
 * download's own states (Downloading, Ready, NeedsPermission, Failed) are the Java classes beside
 * this file.
 */
package app.update.download

/** Where an update attempt stands. */
interface DownloadState

/** No check has run yet. */
object Idle : DownloadState

/** The release channel is being asked. */
object Checking : DownloadState

/** The release channel offers no build newer than this one. */
object UpToDate : DownloadState
