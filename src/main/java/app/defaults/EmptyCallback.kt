package app.defaults

/**
 * Both callbacks are no-ops, so starting or stopping has no effect.
 */
public class EmptyCallback: BetaLabFeatureConfiguration {
    override fun onStart() {
    }
    override fun onStop() {
    }

}
