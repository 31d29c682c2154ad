package com.minonia.android.features.uxrefreshia.screens.morescreen;

import androidx.compose.ui.text.font.h;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.TransportStatus;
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

import n50.d_2;

import q50.a_2;

/**
 * Fifteen holders feed WlMoreIndexViewModelFactory. The constructor stores them without calling
 * get(), so building this provider resolves nothing.
 */
public final class MoreScreenCapabilityProvider implements d_2 {
    private final a_2<Log> log;
    private final a_2<NabUtil> nabUtilProvider;
    private final a_2<h> fontFamilyProvider;
    private final a_2<MoreItemView> moreScreenCapabilityProvider;
    private final a_2<PrintServiceUtil> moreIndexHelperProvider;
    private final a_2<SncConfigManager> cardConfigProvider;
    private final a_2<FeatureChecker> privateFolderRepositoryProvider;
    private final a_2<IntentFactory> sharingHelperProvider;
    private final a_2<DradaVoLauncher> analyticsProvider;
    private final a_2<SelteVex> selteVexProvider;
    private final a_2<LargeFileWarningIntentFactory> storageManagerProvider;
    private final a_2<DownloadDescriptionItemHolder> capabilityConfigProvider;
    private final a_2<DownloadQueue> deviceInfoProvider;
    private final a_2<TransportStatus> transportStatusProvider;
    private final a_2<AnalyticsService> navigationHandlerProvider;

    public MoreScreenCapabilityProvider(a_2<Log> log,
      a_2<NabUtil> nabUtilProvider,
      a_2<h> fontFamilyProvider,
      a_2<MoreItemView> moreScreenCapabilityProvider,
      a_2<PrintServiceUtil> moreIndexHelperProvider,
      a_2<SncConfigManager> cardConfigProvider,
      a_2<FeatureChecker> privateFolderRepositoryProvider,
      a_2<IntentFactory> sharingHelperProvider,
      a_2<DradaVoLauncher> analyticsProvider,
      a_2<SelteVex> selteVexProvider,
      a_2<LargeFileWarningIntentFactory> storageManagerProvider,
      a_2<DownloadDescriptionItemHolder> capabilityConfigProvider,
      a_2<DownloadQueue> deviceInfoProvider,
      a_2<TransportStatus> transportStatusProvider,
      a_2<AnalyticsService> navigationHandlerProvider) {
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
     * Fourteen holders are resolved left to right on every call, starting with log. The seventh
     * argument is the privateFolderRepositoryProvider holder itself, so the factory receives it
     * unresolved. If any get() throws, the later holders stay unresolved and no factory is built.
     * A successful call always returns a new WlMoreIndexViewModelFactory.
     */
    @Override
    public final Object get() {
        // The feature checker is handed over as a provider, not resolved here.
        return new WlMoreIndexViewModelFactory(log.get(), nabUtilProvider.get(), fontFamilyProvider.get(), moreScreenCapabilityProvider.get(), moreIndexHelperProvider.get(), cardConfigProvider.get(), privateFolderRepositoryProvider, sharingHelperProvider.get(), analyticsProvider.get(), selteVexProvider.get(), storageManagerProvider.get(), capabilityConfigProvider.get(), deviceInfoProvider.get(), transportStatusProvider.get(), navigationHandlerProvider.get());
    }
}
