package ly.img.android.lannovo.utils

import android.animation.Animator

/**
 * Animator listener built from optional callbacks.
 * [onAnimationStart] runs when the animation starts, [onAnimationEnd] when it ends normally,
 * and [onAnimationFinished] once when it stops either way (end or cancel).
 */
class AnimatorCallbackListener(
    private val onAnimationStart: (() -> Unit)? = null,
    private val onAnimationEnd: (() -> Unit)? = null,
    private val onAnimationFinished: (() -> Unit)? = null
) : Animator.AnimatorListener {

    private var finished = false

    override fun onAnimationStart(animation: Animator) {
        finished = false
        onAnimationStart?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!finished) onAnimationEnd?.invoke()
        finish()
    }

    override fun onAnimationCancel(animation: Animator) {
        finish()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    private fun finish() {
        // A cancelled animator also reports its end: the finish callback runs only once.
        if (!finished) {
            finished = true
            onAnimationFinished?.invoke()
        }
    }
}
