package ly.img.android.lannovo.backend.model.state

import android.animation.ValueAnimator
import ly.img.android.lannovo.backend.model.chunk.Transformation

/**
 * Forwards each animated [Transformation] value to the given [EditorShowState].
 */
internal class TransformAnimatorListener(private val showState: EditorShowState) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Transformation values; any other value type throws
        // ClassCastException here.
        val animatedValue = animation.animatedValue as Transformation

        EditorShowState.updateTransformation(showState, animatedValue)
    }
}
