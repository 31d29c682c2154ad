package app.cloud;

public final class CloudPresenterFactory implements n50.d_2 {

    private final q50.a_2<app.context.factories.HowToBackUpSettingHelper> provider;

    public CloudPresenterFactory(q50.a_2<app.context.factories.HowToBackUpSettingHelper> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Resolves the helper on every call, so each get() returns a new notifier.
        return new HowToBackUpNotifier(this.provider.get());
    }
}
