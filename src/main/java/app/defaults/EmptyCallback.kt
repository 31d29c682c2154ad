package app.defaults

/**
 * Both methods are no-ops, so enrolling or tagging has no effect.
 */
public class EmptyCallback: BetaLabFeatureConfiguration {
    override fun enroll() {
    }
    override fun tagCustomDimension() {
    }

}
