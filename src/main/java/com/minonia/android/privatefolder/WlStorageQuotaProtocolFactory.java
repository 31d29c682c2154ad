package com.minonia.android.privatefolder;

import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.minonia.android.util.ClockProvider;

import app.concurrency.DispatcherProvider;

import n50.d_2;

import q50.a_2;

import app.features.UsageProvider;

/**
 * Builds a WlStorageQuotaProtocol. Go by type, not name: utilProvider holds the ClockProvider and
 * accountProvider the DispatcherProvider.
 */
public final class WlStorageQuotaProtocolFactory implements d_2 {
    private final a_2<VzNabUtil> nabUtilProvider;
    private final a_2<UsageProvider> storageProvider;
    private final a_2<ClockProvider> utilProvider;
    private final a_2<DispatcherProvider> accountProvider;

    public WlStorageQuotaProtocolFactory(a_2<VzNabUtil> nabUtil,
                                         a_2<UsageProvider> storage,
                                         a_2<ClockProvider> util,
                                         a_2<DispatcherProvider> account) {
        nabUtilProvider = nabUtil;
        storageProvider = storage;
        utilProvider = util;
        accountProvider = account;
    }

    /**
     * Builds a new protocol on every call, with all four dependencies resolved at that moment, in
     * argument order.
     */
    @Override
    public final Object get() {
        return new WlStorageQuotaProtocol(nabUtilProvider.get(),
                                                       storageProvider.get(),
                                                       utilProvider.get(),
                                                       accountProvider.get());
    }
}
