/*
 * Dagger factory that builds a new HowToBackUpNotifier on each get call, passing it whatever the
 * HowToBackUpSettingHelper provider returns at that moment.
 */
package app.cloud;

public final class CloudPresenterFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<app.context.factories.HowToBackUpSettingHelper> provider;

    public CloudPresenterFactory(javax.inject.Provider<app.context.factories.HowToBackUpSettingHelper> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new HowToBackUpNotifier(this.provider.get());
    }
}
