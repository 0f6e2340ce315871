/*
 * Device stand-in for the pieces of Android's APK reader that Robolectric's sandbox cannot run,
 * so that PackageManager.getPackageArchiveInfo parses a real APK file and verifies its v2/v3
 * signature with the framework's own code. Registered for every test in robolectric.properties.
 * - FreshArchives: a phone reads an archive as the file is now; Robolectric keeps every APK it
 *   opened by its path, so a download written again at the same path would be read as it was.
 * - MappedApkFile: the verifier memory-maps the APK into a DirectByteBuffer, which the JVM does
 *   not let the sandbox build; this reads the same bytes through a FileChannel instead.
 * - NoIncrementalFiles: no file on this device lies on the incremental file system (the real
 *   check reads the descriptor's private fd, which the JVM's modules forbid).
 * - FrameworkSigningInfo: Robolectric's own SigningInfo shadow answers only what a test set on
 *   it; this empty shadow lets SigningInfo answer from the signing details the parser found.
 */
package stubs.device

import android.content.pm.PackageInfo
import android.content.pm.SigningInfo
import org.robolectric.annotation.ClassName
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.res.android.ApkAssetsCache
import org.robolectric.shadows.ShadowApplicationPackageManager
import java.io.EOFException
import java.io.FileDescriptor
import java.io.FileInputStream
import java.nio.ByteBuffer

@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
class FreshArchives : ShadowApplicationPackageManager() {
    @Implementation
    override fun getPackageArchiveInfo(archiveFilePath: String, flags: Int): PackageInfo? {
        val opened = ApkAssetsCache::class.java.getDeclaredField("cachedApkAssetsPtrs").apply { isAccessible = true }
        (opened.get(null) as MutableMap<*, *>).remove(ApkAssetsCache.Key.newInstance(archiveFilePath, false, 0))
        return super.getPackageArchiveInfo(archiveFilePath, flags)
    }
}

@Implements(className = "android.util.apk.MemoryMappedFileDataSource", isInAndroidSdk = false)
class MappedApkFile {
    private lateinit var fd: FileDescriptor
    private var start = 0L
    private var size = 0L

    @Implementation
    protected fun __constructor__(fd: FileDescriptor, start: Long, size: Long) {
        this.fd = fd
        this.start = start
        this.size = size
    }

    @Implementation
    protected fun size(): Long = size

    /** Hands the [length] bytes at [offset] of this part of the file to the digester. */
    @Implementation
    protected fun feedIntoDataDigester(@ClassName("android.util.apk.DataDigester") digester: Any, offset: Long, length: Int) {
        val buffer = ByteBuffer.allocate(length)
        // The descriptor stays the verifier's: the stream is not closed here.
        val channel = FileInputStream(fd).channel
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, start + offset + buffer.position()) < 0) throw EOFException("the APK ended early")
        }
        buffer.flip()
        val consume = Class.forName("android.util.apk.DataDigester", false, javaClass.classLoader)
            .getDeclaredMethod("consume", ByteBuffer::class.java)
        consume.isAccessible = true
        consume.invoke(digester, buffer)
    }
}

@Implements(className = "android.os.incremental.IncrementalManager", isInAndroidSdk = false)
class NoIncrementalFiles {
    companion object {
        @JvmStatic
        @Implementation
        fun isIncrementalFileFd(fd: FileDescriptor): Boolean = false
    }
}

@Implements(SigningInfo::class)
class FrameworkSigningInfo
