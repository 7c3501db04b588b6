/*
 * Tests that launching the app starts a camera capture whose output URI, under the FileProvider
 * authority, writes into the activity's capture file, and that a file outside the shared folder is
 * refused. A @Before step empties FileProvider's cached roots so each test resolves paths against
 * its own cache folder.
 */
package co.belvirex.app.search.modules.photosearch

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoSearchActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    // FileProvider keeps the roots it read in a static cache, while Robolectric gives each test a new cache folder
    @Before
    fun forgetCachedRoots() {
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun launcherAsksCameraToWriteTheCaptureFile() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() runs onCreate, which starts the capture request that the shadow then records.
        val activity = Robolectric.buildActivity(PhotoSearchActivity::class.java, launch).setup().get()

        val capture = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        assertNotEquals(0, capture.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        val uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        assertEquals(PhotoSearchActivityFileProviderPath(), uri.authority)

        // Writing through the content resolver and reading the file back shows the URI maps onto
        // captureFile.
        app.contentResolver.openOutputStream(uri)!!.use { it.write(byteArrayOf(1, 2, 3)) }
        assertArrayEquals(byteArrayOf(1, 2, 3), activity.captureFile.readBytes())
    }

    @Test(expected = IllegalArgumentException::class)
    fun fileOutsideTheCaptureFolderIsRefused() {
        // The test expects getUriForFile to refuse a file placed directly in cacheDir, outside the
        // photo_search subfolder.
        FileProvider.getUriForFile(app, PhotoSearchActivityFileProviderPath(), File(app.cacheDir, "capture.jpg"))
    }
}
