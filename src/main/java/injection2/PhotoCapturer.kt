/*
 * Starts the device camera app so that it writes a JPEG into the app's external Pictures folder,
 * shared through a FileProvider URI. It returns the URI and file pair, or null when permission is
 * missing or no camera activity exists. isCaptureInProgress tells callers whether a capture was
 * launched.
 */
package injection2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import capture.ImageContainer
import app.search.session.SearchSession
import com.bridato.syncdrive.android.model.util.AppInfoProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import permission.PermissionManager

class PhotoCapturer(
    private val permissionManager: PermissionManager,
    private val packageNameHelper: AppInfoProvider,
    private val reachability: SearchSession
) {

    /**
     * Set true before the file is made and reset only on the failure paths; nothing in this class
     * clears it after a launched capture.
     */
    var isCaptureInProgress: Boolean = false
        private set

    fun capturePhoto(context: Context): ImageContainer? {
        // The cast throws ClassCastException unless the context is an Activity, which
        // startActivityForResult requires.
        if (permissionManager.checkDefaultPermissions(context as Activity)) {
            isCaptureInProgress = true
            val imagesFolder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // createTempFile adds random digits after the prefix, so two captures in the same
            // second still get distinct names, e.g. pic_134502 followed by digits and .jpg.
            val timestamp = SimpleDateFormat("HHmmss").format(Date())
            val imageFileName = "pic_$timestamp"
            val imageFile = File.createTempFile(imageFileName, ".jpg", imagesFolder)
            // The authority is the package name plus ".provider" and must match the FileProvider
            // declared for the app.
            val imageUri = FileProvider.getUriForFile(
                context,
                "${packageNameHelper.packageName}.provider",
                imageFile
            )
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // When no app handles the capture intent, the empty temp file is deleted so nothing is
            // left behind.
            if (intent.resolveActivity(context.packageManager) == null) {
                imageFile.delete()
                isCaptureInProgress = false
                return null
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // The caller's onActivityResult must match request code 101 to pick up the result.
            context.startActivityForResult(intent, 101)
            return ImageContainer(imageUri, imageFile)
        }
        // Without permissions no file is created and no capture is in progress.
        isCaptureInProgress = false
        return null
    }

}
