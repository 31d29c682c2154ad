package app.singleton.provider;

/**
 * Analytics of the home user experience (HUX) screens. Each sign-up and splash screen gets its
 * own instance (see {@link InstanceProvider}); the screens hold it for their lifetime.
 */
public final class HuxAnalytics {

    public HuxAnalytics() {
    }
}
