package com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen;

import androidx.compose.ui.text.font.h;
import androidx.lifecycle.i0_2;

import com.minonia.salt.util.Log;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import app.capability.CapabilityRegistry;

import n50.d_2;

import q50.a_2;

/**
 * Holds one a_2 per MoreCapability constructor argument. The constructor only stores them, so
 * nothing is resolved until get() runs.
 */
public final class MoreCapabilityProvider implements d_2 {
    private final a_2<Log> log;
    private final a_2<i0_2.b_2> viewModelFactory;
    private final a_2<CapabilityRegistry> capabilityConfig;
    private final a_2<h> fontFamily;
    private final a_2<SncConfigManager> cardConfig;
    private final a_2<FeatureChecker> privateFolderRepository;

    public MoreCapabilityProvider(a_2<Log> log,
      a_2<i0_2.b_2> viewModelFactory,
      a_2<CapabilityRegistry> capabilityConfig,
      a_2<h> fontFamily,
      a_2<SncConfigManager> cardConfig,
      a_2<FeatureChecker> privateFolderRepository) {
        this.log = log;
        this.viewModelFactory = viewModelFactory;
        this.capabilityConfig = capabilityConfig;
        this.fontFamily = fontFamily;
        this.cardConfig = cardConfig;
        this.privateFolderRepository = privateFolderRepository;
    }

    /**
     * Each call resolves five holders and builds a new MoreCapability. Java evaluates the
     * arguments left to right, so if log.get() throws, none of the later holders are resolved.
     */
    @Override
    public final Object get() {
        // The feature checker is handed over as a provider, not resolved here.
        return new MoreCapability(log.get(), viewModelFactory.get(), capabilityConfig.get(), fontFamily.get(), cardConfig.get(), privateFolderRepository);
    }
}
