/*
 * Checks MessageCache, the hand-off journal kept in a JSON file. Each step builds a fresh cache on
 * the same file, so what one cache writes must be read back by the next.
 */
package app.messages

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MessageCacheTest {
    private val file = File.createTempFile("journal", ".json")
    private val corrupt = File(file.path + ".corrupt")

    @After fun delete() {
        file.delete()
        corrupt.delete()
    }

    @Test fun aHandOffIsFoundUntilItIsFinalizedFailedOrPastItsTtl() = runBlocking {
        file.delete()
        MessageCache(file).insert("m1", "l1", 1, 2)
        MessageCache(file).insert("m2", "l2", 1, 1)
        // A restarted worker reads the same file.
        val cache = MessageCache(file)
        assertEquals(2, cache.find("m1")!!.parts)
        // After m1 is touched and m2 is updated as transient, a newly read cache finds neither.
        cache.touch("m1")
        cache.update("m2", "transient", 1)
        assertNull(MessageCache(file).find("m1"))
        assertNull(MessageCache(file).find("m2"))

        // An entry handed off 31 minutes ago is already not found, and evictExpired then drops it
        // from the file too.
        val longAgo = System.currentTimeMillis() - 31 * 60_000
        file.writeText("""[{"messageId":"m3","leaseId":"l3","attempt":1,"parts":1,"handedOffAt":$longAgo}]""")
        val old = MessageCache(file)
        assertNull(old.find("m3"))
        old.evictExpired(longAgo + 1)
        assertFalse(file.readText().contains("m3"))
    }

    @Test fun anUnreadableJournalIsSetAsideAndStartsEmpty() = runBlocking {
        // The unreadable text is kept unchanged in the .corrupt file while the cache starts empty.
        file.writeText("{not a journal")
        assertNull(MessageCache(file).find("m1"))
        assertEquals("{not a journal", corrupt.readText())
    }
}
