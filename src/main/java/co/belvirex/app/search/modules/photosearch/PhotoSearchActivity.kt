package co.belvirex.app.search.modules.photosearch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

// The app's start: asks a camera app for the photo to search with, written through the FileProvider
class PhotoSearchActivity : Activity() {

    /** The capture file, in the cache folder that the FileProvider shares. */
    internal val captureFile by lazy { File(File(cacheDir, "photo_search").apply { mkdirs() }, "capture.jpg") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        captureFile.createNewFile()
        val uri = FileProvider.getUriForFile(this, PhotoSearchActivityFileProviderPath(), captureFile)
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(capture, REQUEST_CAPTURE)
    }

    private companion object {
        const val REQUEST_CAPTURE = 1
    }
}
