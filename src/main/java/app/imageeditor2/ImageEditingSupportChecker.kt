/*
 * Implements PickerGate by checking a file extension against the image editor's
 * supported-extension string array, writing a debug log on each check.
 */
package app.imageeditor2

import android.content.res.Resources
import app.picker3.PickerGate
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import java.util.Locale

class ImageEditingSupportChecker(
    private val log: Logger,
    private val resources: Resources
) : PickerGate {
    override fun isSupported(extension: String): Boolean {
        log.d(TAG, "isImageEditingSupported called for extension: %s", extension)
        // The extension is lowercased with the default locale before matching, so array entries
        // must be lowercase; for example "JPG" matches an entry "jpg".
        return resources.getStringArray(R.array.image_editor_supported_extensions)
            .contains(extension.lowercase(Locale.getDefault()))
    }

    /**
     * Only writes a debug message; nothing is released.
     */
    override fun release() {
        log.d(TAG, "shouldUseOriginalImageForEditing returning true")
    }

    companion object {
        private val TAG = ImageEditingSupportChecker::class.java.simpleName
    }
}
