/*
 * Takes the bitmap delivered by the image loader, runs face detection on it and shows the result
 * in the image view. A loaded bitmap is wrapped as a VisionImageInput and handed to detectFaces.
 * Both its success and failure listeners feed a list of face rectangles into the loader's
 * cropToFaces. The cropped or original bitmap is then set on the view and the progress bar is
 * hidden. A failed load only hides the progress bar, and width and height are the view size used
 * for the crop.
 */
package com.minonia.android.features.flashbacks

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.face.FaceDetectorOptions
import app.vision.VisionImageInput
import com.google.android.gms.common.internal.Preconditions
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.face.internal.FaceDetectorCreator
import com.minonia.android.features.flashbacks.HeroImageMlKitLoader.Companion.LOG_TAG
import com.minonia.syncdrive.android.image.util.ImageLoadCallback

/**
 * Receives the loaded hero [Bitmap], runs face detection on it and places the
 * cropped result on the screen.
 */
internal class BitmapLoadedCallback(
        private val loader: HeroImageMlKitLoader,
        private val width: Int,
        private val height: Int,
        private val progressBar: ProgressBar?,
        private val imageView: ImageView
) : ImageLoadCallback {
    override fun onImageLoaded(
            bitmap: Bitmap?,
            error: Exception?
    ) {
        // Shared final step of the detection path: it shows the bitmap and hides the optional
        // progress bar.
        val onComplete: (bitmap: Bitmap) -> Unit = { transformedBitmap ->
            imageView.setImageBitmap(transformedBitmap)
            progressBar?.visibility = View.GONE
        }
        if (bitmap != null) {
            loader.log.d(LOG_TAG, "success of completion %s", bitmap)
            loader.log.d(LOG_TAG, "process()")
            val image = VisionImageInput.fromBitmap(bitmap)
            // Binds the original bitmap and the view size, so the listeners only pass face
            // rectangles; an empty list makes cropToFaces return the bitmap unchanged.
            val onCompleteFaces: (list: List<Rect>) -> Unit = { list ->
                onComplete.invoke(loader.cropToFaces(list, bitmap, width, height))
            }
            detectFaces(image, onCompleteFaces)
        } else {
            // A null bitmap counts as failure, and the image view keeps whatever it showed before.
            loader.log.e(LOG_TAG, "error of completion ", error)
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * Detects faces of the [VisionImageInput].
     * @param image image input containing the image to perform face-detection against.
     * @param onComplete function that defines what to do after the face detection completes.
     */
    private fun detectFaces(image: VisionImageInput, onComplete: (list: List<Rect>) -> Unit) {
        loader.log.d(LOG_TAG, "detectFaces()")
        // The start time goes to the success listener, which logs how long detection took.
        val startTime = System.currentTimeMillis()
        val options = FaceDetectorOptions.Builder()
                .configurePerformance()
                .configureLandmarks()
                .configureClassification()
                .build()
        Preconditions.checkNotNull(options, "You must provide a valid FaceDetectorOptions.")
        // A new detector is created on each call and closed in the complete listener, which runs
        // after success or failure.
        val detector = MlKitContext.getInstance().get(FaceDetectorCreator::class.java)
                .create(options)
        detector.process(image)
                .addOnSuccessListener(
                        DetectFacesSuccessListener(
                                loader,
                                startTime,
                                onComplete
                        )
                )
                .addOnFailureListener(
                        DetectFacesFailureListener(
                                loader,
                                onComplete
                        )
                )
                .addOnCompleteListener { detector.close() }
    }
}
