/*
 * Produces a new WlStorageQuotaProtocol on each get() call. It resolves its four stored providers
 * in field order: the NAB util, the usage provider, the clock and the dispatcher.
 */
package com.minonia.android.privatefolder;

import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.minonia.android.util.ClockProvider;

import app.concurrency.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.features.UsageProvider;

public final class WlStorageQuotaProtocolFactory implements Factory {
    private final Provider<VzNabUtil> nabUtilProvider;
    /**
     * Supplies the UsageProvider, which is the second argument, despite the field's storage name.
     */
    private final Provider<UsageProvider> storageProvider;
    private final Provider<ClockProvider> utilProvider;
    /**
     * Supplies the DispatcherProvider, which is the fourth argument, despite the field's account
     * name.
     */
    private final Provider<DispatcherProvider> accountProvider;

    public WlStorageQuotaProtocolFactory(Provider<VzNabUtil> nabUtil,
                                         Provider<UsageProvider> storage,
                                         Provider<ClockProvider> util,
                                         Provider<DispatcherProvider> account) {
        nabUtilProvider = nabUtil;
        storageProvider = storage;
        utilProvider = util;
        accountProvider = account;
    }

    @Override
    public final Object get() {
        // All four values are resolved here rather than passed on as providers. If any get()
        // throws, the arguments resolved before it have already run and no protocol object is
        // returned.
        return new WlStorageQuotaProtocol(nabUtilProvider.get(),
                                                       storageProvider.get(),
                                                       utilProvider.get(),
                                                       accountProvider.get());
    }
}
