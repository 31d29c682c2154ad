/*
 * Assembles a new WlMoreIndexViewModelFactory from fifteen injected suppliers on every get() call.
 * The constructor stores them in parameter order and resolves nothing. get() resolves fourteen of
 * them, in argument order, each time it runs. The FeatureChecker supplier is passed along as is,
 * so the view-model factory decides when to obtain a FeatureChecker.
 */
package com.minonia.android.features.uxrefreshia.screens.morescreen;

import androidx.compose.ui.text.font.FontFamily;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.minonia.android.seltevex.SelteVex;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen.MoreItemView;
import com.minonia.salt.util.Log;

import app.dialog2.LargeFileWarningIntentFactory;

import app.di.factory2.PrintServiceUtil;

import app.download3.DownloadQueue;

import app.analytics5.AnalyticsService;

import apiconfig.FeatureChecker;

import apiconfig.SncConfigManager;

import dradavo.DradaVoLauncher;

import app.producers.IntentFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreScreenCapabilityProvider implements Factory {
    private final Provider<Log> log;
    private final Provider<NabUtil> nabUtilProvider;
    private final Provider<FontFamily> fontFamilyProvider;
    private final Provider<MoreItemView> moreScreenCapabilityProvider;
    private final Provider<PrintServiceUtil> moreIndexHelperProvider;
    private final Provider<SncConfigManager> cardConfigProvider;
    /**
     * The only field forwarded as a supplier. MoreCapabilityProvider wraps its FeatureChecker
     * supplier in a method reference; this one passes the field object itself, so the receiver
     * gets exactly this instance.
     */
    private final Provider<FeatureChecker> privateFolderRepositoryProvider;
    private final Provider<IntentFactory> sharingHelperProvider;
    private final Provider<DradaVoLauncher> analyticsProvider;
    private final Provider<SelteVex> selteVexProvider;
    private final Provider<LargeFileWarningIntentFactory> storageManagerProvider;
    private final Provider<DownloadDescriptionItemHolder> capabilityConfigProvider;
    private final Provider<DownloadQueue> deviceInfoProvider;
    private final Provider<SignatureVerifier> transportStatusProvider;
    private final Provider<AnalyticsService> navigationHandlerProvider;

    /**
     * Parameters map one to one onto fields and then onto the argument list in get(). The compiler
     * catches a swap only between suppliers of different element types, so any reordering must
     * keep all three lists aligned.
     */
    public MoreScreenCapabilityProvider(Provider<Log> log,
      Provider<NabUtil> nabUtilProvider,
      Provider<FontFamily> fontFamilyProvider,
      Provider<MoreItemView> moreScreenCapabilityProvider,
      Provider<PrintServiceUtil> moreIndexHelperProvider,
      Provider<SncConfigManager> cardConfigProvider,
      Provider<FeatureChecker> privateFolderRepositoryProvider,
      Provider<IntentFactory> sharingHelperProvider,
      Provider<DradaVoLauncher> analyticsProvider,
      Provider<SelteVex> selteVexProvider,
      Provider<LargeFileWarningIntentFactory> storageManagerProvider,
      Provider<DownloadDescriptionItemHolder> capabilityConfigProvider,
      Provider<DownloadQueue> deviceInfoProvider,
      Provider<SignatureVerifier> transportStatusProvider,
      Provider<AnalyticsService> navigationHandlerProvider) {
        this.log = log;
        this.nabUtilProvider = nabUtilProvider;
        this.fontFamilyProvider = fontFamilyProvider;
        this.moreScreenCapabilityProvider = moreScreenCapabilityProvider;
        this.moreIndexHelperProvider = moreIndexHelperProvider;
        this.cardConfigProvider = cardConfigProvider;
        this.privateFolderRepositoryProvider = privateFolderRepositoryProvider;
        this.sharingHelperProvider = sharingHelperProvider;
        this.analyticsProvider = analyticsProvider;
        this.selteVexProvider = selteVexProvider;
        this.storageManagerProvider = storageManagerProvider;
        this.capabilityConfigProvider = capabilityConfigProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.transportStatusProvider = transportStatusProvider;
        this.navigationHandlerProvider = navigationHandlerProvider;
    }

    /**
     * The fourteen get() calls all run before the constructor, so a throwing supplier leaves no
     * partly built factory. A supplier late in the list, such as navigationHandlerProvider, is
     * reached only if every earlier one returns. Each call resolves the suppliers again, so
     * whether two results share dependencies depends on how those suppliers are bound.
     */
    @Override
    public final Object get() {
        // The feature checker is handed over as a provider, not resolved here.
        return new WlMoreIndexViewModelFactory(log.get(), nabUtilProvider.get(), fontFamilyProvider.get(), moreScreenCapabilityProvider.get(), moreIndexHelperProvider.get(), cardConfigProvider.get(), privateFolderRepositoryProvider, sharingHelperProvider.get(), analyticsProvider.get(), selteVexProvider.get(), storageManagerProvider.get(), capabilityConfigProvider.get(), deviceInfoProvider.get(), transportStatusProvider.get(), navigationHandlerProvider.get());
    }
}
