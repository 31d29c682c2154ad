/*
 * Wraps a Transition as a TRANSITION_ANIMATION ComposeAnimation, passing the transition through as
 * the animation object and taking its states set from the caller unchanged.
 */
package animation.compose

import androidx.compose.animation.core.Transition
import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

/**
 * Default implementation of a transition [ComposeAnimation].
 */
internal class TransitionAnimation<T : Any>(
    transition: Transition<T>,
    override val states: Set<Any>
) :
    ComposeAnimation {
    override val animationObject: Any = transition
    override val type = ComposeAnimationType.TRANSITION_ANIMATION
}
