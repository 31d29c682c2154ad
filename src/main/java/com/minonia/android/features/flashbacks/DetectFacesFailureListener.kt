/*
 * Handles a failed face-detection task by logging the error and passing an empty list on, which
 * makes the crop step return the uncropped bitmap.
 */
package com.minonia.android.features.flashbacks

import android.graphics.Rect
import com.google.android.gms.tasks.OnFailureListener
import com.minonia.android.features.flashbacks.HeroImageMlKitLoader.Companion.LOG_TAG

internal class DetectFacesFailureListener(
        private val loader: HeroImageMlKitLoader,
        private val onComplete: (list: List<Rect>) -> Unit
) : OnFailureListener {
    override fun onFailure(error: Exception) {
        loader.log.e(LOG_TAG, "ERROR in detectFaces()", error)
        onComplete(emptyList())
    }
}
