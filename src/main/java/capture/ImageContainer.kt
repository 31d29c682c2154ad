package capture

import android.net.Uri
import java.io.File

/**
 * A photo taken with the camera: the content uri handed to the camera app and the local file it
 * writes to.
 */
data class ImageContainer(val uri: Uri, val file: File)
