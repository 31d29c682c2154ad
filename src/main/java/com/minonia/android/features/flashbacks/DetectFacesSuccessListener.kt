/*
 * Turns a successful face-detection result into a list of face bounding boxes. It logs the face
 * count and the time elapsed since startTime, then passes the list to onComplete.
 */
package com.minonia.android.features.flashbacks

import android.graphics.Rect
import app.face.Face
import com.google.android.gms.tasks.OnSuccessListener
import com.minonia.android.features.flashbacks.HeroImageMlKitLoader.Companion.LOG_TAG

internal class DetectFacesSuccessListener(
        private val loader: HeroImageMlKitLoader,
        private val startTime: Long,
        private val onComplete: (list: List<Rect>) -> Unit
) : OnSuccessListener<Any> {
    override fun onSuccess(faces: Any) {
        // The task result arrives as Any and is cast to List<Face>; at runtime the cast only
        // checks that it is a List.
        @Suppress("UNCHECKED_CAST")
        val face = faces as List<Face>
        loader.log.d(
                LOG_TAG, "detectFaces(), face detected: %s, time: %dms", face.size,
                System.currentTimeMillis() - startTime
        )
        val rectList = mutableListOf<Rect>()
        face.forEach { value ->
            val rect = value.boundingBox
            rectList.add(rect)
        }
        onComplete(rectList)
    }
}
