package ly.img.android.lannovo.backend.model.state

import android.animation.ValueAnimator
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix

/**
 * Forwards each animated [PooledMatrix] value to the given [EditorShowState].
 */
internal class TransformAnimatorListener(private val showState: EditorShowState) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce PooledMatrix values; any other value type throws
        // ClassCastException here.
        val animatedValue = animation.animatedValue as PooledMatrix

        EditorShowState.updatePooledMatrix(showState, animatedValue)
    }
}
