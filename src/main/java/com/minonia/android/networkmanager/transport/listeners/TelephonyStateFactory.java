/*
 * Builds a fresh TelephonyState on every get call from seven injected providers, fetching each
 * dependency at that moment. The first VersionChecks provider feeds the constructor. The second
 * then overwrites the state's sdkChecker field, so the version checks that isInCall and register
 * consult come from the second provider.
 */
package com.minonia.android.networkmanager.transport.listeners;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.feature.VersionChecks;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.producers.ProducedObject;

public final class TelephonyStateFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<TelephonyManager> telephonyManagerProvider;
    private final Provider<Looper> looperProvider;
    private final Provider<ProducedObject> connectionHelperProvider;
    /**
     * Two providers of the same type are kept: the first is only passed to the constructor, and
     * the second supplies the value the state object ends up using.
     */
    private final Provider<VersionChecks> sdkCheckerProvider ;
    private final Provider<VersionChecks> secondarySdkCheckerProvider ;

    public TelephonyStateFactory(Provider<Context> contextProvider,
                                 Provider<Logger> loggerProvider,
                                 Provider<TelephonyManager> telephonyManagerProvider,
                                 Provider<Looper> looperProvider,
                                 Provider<ProducedObject> producedObjectProvider,
                                 Provider<VersionChecks> versionChecksProvider,
                                 Provider<VersionChecks> versionChecksProvider1) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.telephonyManagerProvider = telephonyManagerProvider;
        this.looperProvider = looperProvider;
        this.connectionHelperProvider = producedObjectProvider ;
        this.sdkCheckerProvider = versionChecksProvider ;
        this.secondarySdkCheckerProvider = versionChecksProvider1 ;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        Logger logger = loggerProvider.get();
        TelephonyManager telephonyManager = telephonyManagerProvider.get();
        Looper looper = looperProvider.get();
        ProducedObject producedObject = connectionHelperProvider.get() ;
        VersionChecks versionChecks = sdkCheckerProvider.get() ;
        TelephonyState telephonyState = new TelephonyState(context, logger, telephonyManager, looper, producedObject, versionChecks) ;
        // Must follow construction, because it replaces the constructor-supplied VersionChecks.
        // The constructor itself never reads sdkChecker, so after this line only the second
        // provider's value is used.
        telephonyState.sdkChecker = secondarySdkCheckerProvider.get() ;
        return telephonyState;
    }
}
