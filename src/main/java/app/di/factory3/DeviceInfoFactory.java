/*
 * Builds a new AndroidSystemInfo on each get by pulling one value from each of six injected
 * providers. Nothing is cached, so every call asks each provider again. The factory itself keeps
 * only the providers and holds no other state.
 */
package app.di.factory3;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.feature.VersionChecks;
import clock.TextComparator;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory {

    private final Provider<Logger> utilProvider;
    private final Provider<Context> contextProvider;
    private final Provider<VersionChecks> configProvider;
    private final Provider<TelephonyManager> telephonyManagerProvider;
    private final Provider<TextComparator> settingsProvider;
    private final Provider<SubscriptionHelper> phoneInfoProvider;

    public DeviceInfoFactory(Provider<Context> contextProvider, Provider<Logger> utilProvider,
                             Provider<VersionChecks> configProvider,
                             Provider<TelephonyManager> telephonyManagerProvider,
                             Provider<SubscriptionHelper> phoneInfoProvider,
                             Provider<TextComparator> settingsProvider) {
        this.contextProvider = contextProvider;
        this.utilProvider = utilProvider;
        this.configProvider = configProvider;
        this.telephonyManagerProvider = telephonyManagerProvider;
        this.phoneInfoProvider = phoneInfoProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Arguments go in constructor-parameter order, not field-declaration order: context,
        // logger, version checks, telephony manager, subscription helper, text comparator. Any
        // reordering must still match the AndroidSystemInfo constructor.
        return new AndroidSystemInfo(contextProvider.get(), utilProvider.get(),
                configProvider.get(), telephonyManagerProvider.get(), phoneInfoProvider.get(), settingsProvider.get());
    }
}
