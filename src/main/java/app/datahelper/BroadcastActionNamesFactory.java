package app.datahelper;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;

import n50.d_2;

public final class BroadcastActionNamesFactory implements d_2 {

    private final q50.a_2<AppInfoProvider> appInfoProvider;

    public BroadcastActionNamesFactory(q50.a_2<AppInfoProvider> appInfoProvider2) {

        this.appInfoProvider = appInfoProvider2;
    }

    @Override
    public final Object get() {

        // Each call builds a fresh instance from the provider's current value; nothing is cached
        // between calls.
        BroadcastActionNames val = new BroadcastActionNames(appInfoProvider.get());

        return val;
    }
}
