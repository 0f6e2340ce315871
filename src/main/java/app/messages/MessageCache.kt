/*
 * Keeps a JSON list of Rows in one file and returns hand-off records while they are still usable.
 * The file is read once into a map by message id, and the map stays cached in memory after that. Every
 * mutating call changes that cached map and then rewrites the whole file. insert records the
 * hand-off time, update records status and result code, and touch marks the entry finalized. find
 * hides entries that are finalized, have a status other than "ok", or have passed the TTL.
 * evictExpired deletes entries older than a cutoff given by the caller.
 */
package app.messages

import java.io.File
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** File-backed store of handed-off messages; every public operation holds the mutex. */
class MessageCache(@JvmField val file: File) {
    /** Entries handed off longer ago than this are no longer returned by [find]. */
    private val ttlMillis = 30.minutes.inWholeMilliseconds
    @JvmField val json = Json { ignoreUnknownKeys = true }
    private val mutex = Mutex()
    /**
     * Stays null until the first load. After that, load returns this same map and never reads the
     * file again.
     */
    private var entries: MutableMap<String, Row>? = null

    suspend fun insert(messageId: String, leaseId: String, attempt: Int, parts: Int) = mutex.withLock {
        val data = load()
        // Replaces any existing row for the id, which clears its status, result code and
        // finalization.
        data[messageId] = Row(messageId, leaseId, attempt, parts, System.currentTimeMillis(), null, null, null)
        save(data)
    }

    suspend fun update(messageId: String, status: String, resultCode: Int?) = mutex.withLock {
        val data = load()
        // An unknown id is ignored, and nothing is written.
        val entry = data[messageId] ?: return@withLock
        data[messageId] = Row.`copy$default`(entry, status, resultCode, null, 0x80)
        save(data)
    }

    suspend fun find(messageId: String): HandOff? = mutex.withLock {
        val row = load()[messageId] ?: return@withLock null
        val handOff = HandOff(
            row.messageId,
            row.leaseId,
            row.attempt,
            row.parts,
            row.handedOffAt,
            row.result,
            row.resultCode,
            row.finalizedAt,
        )
        // Only unfinished entries without a failure status that are still within the TTL count.
        val expired = row.handedOffAt <= System.currentTimeMillis() - ttlMillis
        // With a ttlMillis of 1,800,000, an entry handed off exactly 1,800,000 ms ago is already
        // expired, because the check uses <=. A status of "ok" still allows a hit.
        if (row.finalizedAt != null || (row.result != null && row.result != "ok") || expired) null else handOff
    }

    suspend fun evictExpired(cutoffMillis: Long) = mutex.withLock {
        val data = load()
        val before = data.size
        val it = data.iterator()
        while (it.hasNext()) {
            // The comparison is strict, so an entry stamped exactly at cutoffMillis is kept.
            // Removing through the iterator changes the cached map directly.
            if (it.next().value.handedOffAt < cutoffMillis) it.remove()
        }
        // Skips the file write when nothing was removed.
        if (data.size != before) {
            save(data)
        }
    }

    suspend fun touch(messageId: String) = mutex.withLock {
        val data = load()
        val entry = data[messageId] ?: return@withLock
        // Once finalizedAt is set, find returns null for this id.
        data[messageId] = Row.`copy$default`(entry, null, null, System.currentTimeMillis(), 0x60)
        save(data)
    }

    suspend fun load(): MutableMap<String, Row> {
        entries?.let { return it }
        // A missing file gives an empty map; an unparsable one is set aside as ".corrupt" first.
        // LoadJournalLambda is the compiled form of that block: a suspend lambda of the scope.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        val loaded = withContext(Dispatchers.IO, LoadJournalLambda(this, null) as suspend CoroutineScope.() -> MutableMap<String, Row>)
        entries = loaded
        return loaded
    }

    private suspend fun save(data: Map<String, Row>) {
        withContext(Dispatchers.IO) {
            file.writeText(json.encodeToString(ListSerializer(Row.serializer()), data.values.toList()))
        }
    }
}
