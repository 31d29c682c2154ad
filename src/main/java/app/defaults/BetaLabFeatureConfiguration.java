package app.defaults;

/**
 * The user's part in the Beta Lab, where signed-in users can try features before their release.
 * The account screens enroll the user once a user id is known (off the main thread); the home
 * screen tags the enrollment as an analytics custom dimension on its first use.
 */
public interface BetaLabFeatureConfiguration {

    /**
     * Reads the user's Beta Lab enrollment and applies it to the beta features. May block on
     * network or disk, so callers run it off the main thread.
     */
    void enroll();

    /**
     * Reports the user's Beta Lab enrollment as an analytics custom dimension.
     */
    void tagCustomDimension();
}
