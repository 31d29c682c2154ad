/*
 * A Dagger factory that creates a new BroadcastActionNames on each get. It fetches the
 * AppInfoProvider at that moment, not when the factory is built.
 */
package app.datahelper;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;

import dagger.internal.Factory;

public final class BroadcastActionNamesFactory implements Factory {

    private final javax.inject.Provider<AppInfoProvider> appInfoProvider;

    public BroadcastActionNamesFactory(javax.inject.Provider<AppInfoProvider> appInfoProvider2) {

        this.appInfoProvider = appInfoProvider2;
    }

    @Override
    public final Object get() {

        BroadcastActionNames val = new BroadcastActionNames(appInfoProvider.get());

        return val;
    }
}
