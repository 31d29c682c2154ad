/*
 * Assembles a new MoreCapability from six injected suppliers on every get() call. Five are
 * resolved there in parameter order, so any failure or side effect of resolving them shows up at
 * that call. The sixth, the FeatureChecker supplier, is wrapped and forwarded, so MoreCapability
 * chooses when, or whether, to obtain a FeatureChecker.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen;

import androidx.compose.ui.text.font.FontFamily;
import androidx.lifecycle.ViewModelProvider;
import com.minonia.salt.util.Log;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import app.capability.CapabilityRegistry;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one Provider per MoreCapability constructor argument. The constructor only stores them, so
 * nothing is resolved until get() runs.
 */
public final class MoreCapabilityProvider implements Factory {
    private final Provider<Log> log;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<CapabilityRegistry> capabilityConfig;
    private final Provider<FontFamily> fontFamily;
    private final Provider<SncConfigManager> cardConfig;
    /**
     * Never resolved in this class; get() wraps it in a method reference, so each later get() on
     * the wrapper calls this supplier's get() again.
     */
    private final Provider<FeatureChecker> privateFolderRepository;

    public MoreCapabilityProvider(Provider<Log> log,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<CapabilityRegistry> capabilityConfig,
      Provider<FontFamily> fontFamily,
      Provider<SncConfigManager> cardConfig,
      Provider<FeatureChecker> privateFolderRepository) {
        this.log = log;
        this.viewModelFactory = viewModelFactory;
        this.capabilityConfig = capabilityConfig;
        this.fontFamily = fontFamily;
        this.cardConfig = cardConfig;
        this.privateFolderRepository = privateFolderRepository;
    }

    /**
     * Arguments are evaluated left to right, so log resolves first; if an earlier supplier throws,
     * later ones such as cardConfig are never reached and no MoreCapability is built.
     */
    @Override
    public final Object get() {
        // The feature checker is handed over as a provider, not resolved here.
        return new MoreCapability(log.get(), viewModelFactory.get(), capabilityConfig.get(), fontFamily.get(), cardConfig.get(), (javax.inject.Provider<FeatureChecker>) privateFolderRepository::get);
    }
}
