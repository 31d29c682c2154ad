package ly.img.android.lannovo.utils

import android.Manifest
import android.content.pm.PackageManager
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import ly.img.android.AppContext
import ly.img.android.lannovo.backend.decoder.Decoder

/**
 * Exif questions about a source image.
 */
object ExifUtils {

  /**
   * True when the image at [uri] carries a GPS position in its exif data. A missing or unreadable
   * image has none.
   */
  @JvmStatic
  fun hasGpsTags(uri: Uri?): Boolean {
    if (uri == null) return false
    return try {
      Decoder.getInputStream(uri).use { stream ->
        ExifInterface(stream).getAttribute(ExifInterface.TAG_GPS_LATITUDE) != null
      }
    } catch (e: Exception) {
      false
    }
  }

  /**
   * True when the app may read the location of media: always below Android 10, otherwise when
   * ACCESS_MEDIA_LOCATION is granted.
   */
  @JvmStatic
  fun hasMediaLocationPermission(): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return true
    val context = AppContext.getContext() ?: return false
    return context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION) == PackageManager.PERMISSION_GRANTED
  }
}
