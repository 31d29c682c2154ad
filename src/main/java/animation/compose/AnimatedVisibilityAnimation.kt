/*
 * Wraps a Transition as an ANIMATED_VISIBILITY ComposeAnimation and hands the parent transition
 * itself to tooling as the animation object.
 */
package animation.compose

import androidx.compose.animation.core.Transition
import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

/**
 * Default implementation of an animated visibility transition [ComposeAnimation].
 */
internal class AnimatedVisibilityAnimation<S : Any>(parent: Transition<S>) :
    ComposeAnimation {
    override val animationObject: Any = parent
    override val type = ComposeAnimationType.ANIMATED_VISIBILITY
    /**
     * The states are always these two fixed labels, whatever the transition's state type S.
     */
    override val states: Set<AnimationLabel> =
        setOf(AnimationLabel.of("Enter"), AnimationLabel.of("Exit"))
}
