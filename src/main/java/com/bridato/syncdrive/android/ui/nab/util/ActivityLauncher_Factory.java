/*
 * Builds ActivityLauncher instances for the dagger dependency graph from ten javax.inject
 * Providers. The constructor and create only store the providers, and nothing is resolved until
 * get runs. get asks every provider for a value and passes the ten values to newInstance, which
 * calls the ActivityLauncher constructor in the same order. Callers that already hold the
 * dependencies can call newInstance directly and skip the providers.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import com.bridato.syncdrive.android.model.configuration.AppConfiguration;
import com.bridato.syncdrive.android.model.util.PackageNameHelper;
import com.bridato.syncdrive.android.model.util.PackageSignatureHelper;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.feature.AppFeature;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;
import platform.sdk.android.core.intent.IntentFactory;
import platform.sdk.android.core.toast.ToastFactory;

public final class ActivityLauncher_Factory implements Factory<ActivityLauncher> {
    private final Provider<SyncPreferenceStore> preferenceManagerProvider;
    private final Provider<IntentFactory> intentFactoryProvider;
    private final Provider<PackageNameHelper> packageNameHelperProvider;
    private final Provider<AppConfiguration> apiConfigManagerProvider;
    /**
     * Two providers share the type AppFeature, so they are told apart only by position; swapping
     * the quota-management and delete-account arguments would still compile but give each feature
     * the other's slot.
     */
    private final Provider<AppFeature> quotaManagementAppFeatureProvider;
    private final Provider<AppFeature> deleteAccountAppFeatureProvider;
    /**
     * A String provider, likewise matched purely by its place in the argument list.
     */
    private final Provider<String> action_settingsProvider;
    private final Provider<Logger> logProvider;
    private final Provider<PackageSignatureHelper> packageSignatureHelperProvider;
    private final Provider<ToastFactory> toastFactoryProvider;

    /**
     * Keeps the providers without calling them, so building the factory has no side effects, and a
     * provider that would fail only fails once get runs.
     */
    public ActivityLauncher_Factory(Provider<SyncPreferenceStore> preferenceManagerProvider, Provider<IntentFactory> intentFactoryProvider, Provider<PackageNameHelper> packageNameHelperProvider, Provider<AppConfiguration> apiConfigManagerProvider, Provider<AppFeature> quotaManagementAppFeatureProvider, Provider<AppFeature> deleteAccountAppFeatureProvider, Provider<String> action_settingsProvider, Provider<Logger> logProvider, Provider<PackageSignatureHelper> packageSignatureHelperProvider, Provider<ToastFactory> toastFactoryProvider) {
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.packageNameHelperProvider = packageNameHelperProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.quotaManagementAppFeatureProvider = quotaManagementAppFeatureProvider;
        this.deleteAccountAppFeatureProvider = deleteAccountAppFeatureProvider;
        this.action_settingsProvider = action_settingsProvider;
        this.logProvider = logProvider;
        this.packageSignatureHelperProvider = packageSignatureHelperProvider;
        this.toastFactoryProvider = toastFactoryProvider;
    }

    /**
     * Static entry point that wraps the constructor and takes the providers in exactly the same
     * order.
     */
    public static ActivityLauncher_Factory create(Provider<SyncPreferenceStore> preferenceManagerProvider, Provider<IntentFactory> intentFactoryProvider, Provider<PackageNameHelper> packageNameHelperProvider, Provider<AppConfiguration> apiConfigManagerProvider, Provider<AppFeature> quotaManagementAppFeatureProvider, Provider<AppFeature> deleteAccountAppFeatureProvider, Provider<String> action_settingsProvider, Provider<Logger> logProvider, Provider<PackageSignatureHelper> packageSignatureHelperProvider, Provider<ToastFactory> toastFactoryProvider) {
        return new ActivityLauncher_Factory(preferenceManagerProvider, intentFactoryProvider, packageNameHelperProvider, apiConfigManagerProvider, quotaManagementAppFeatureProvider, deleteAccountAppFeatureProvider, action_settingsProvider, logProvider, packageSignatureHelperProvider, toastFactoryProvider);
    }

    /**
     * Argument order must match the ActivityLauncher constructor one for one, since two parameters
     * share the type AppFeature and the compiler cannot catch a swap.
     */
    public static ActivityLauncher newInstance(SyncPreferenceStore preferenceManager, IntentFactory intentFactory, PackageNameHelper packageNameHelper, AppConfiguration apiConfigManager, AppFeature quotaManagementAppFeature, AppFeature deleteAccountAppFeature, String action_settings, Logger log, PackageSignatureHelper packageSignatureHelper, ToastFactory toastFactory) {
        return new ActivityLauncher(preferenceManager, intentFactory, packageNameHelper, apiConfigManager, quotaManagementAppFeature, deleteAccountAppFeature, action_settings, log, packageSignatureHelper, toastFactory);
    }

    /**
     * Calls get on every provider each time, so each ActivityLauncher receives whatever the
     * providers return at that moment; whether those are fresh or shared objects depends on the
     * providers, not on this factory.
     */
    @Override
	public ActivityLauncher get() {
        return newInstance(this.preferenceManagerProvider.get(), this.intentFactoryProvider.get(), this.packageNameHelperProvider.get(), this.apiConfigManagerProvider.get(), this.quotaManagementAppFeatureProvider.get(), this.deleteAccountAppFeatureProvider.get(), this.action_settingsProvider.get(), this.logProvider.get(), this.packageSignatureHelperProvider.get(), this.toastFactoryProvider.get());
    }
}
