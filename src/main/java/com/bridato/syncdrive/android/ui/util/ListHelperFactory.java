/*
 * Dagger factory that builds a ContextMenuManager on each get() from ten providers. Nine are
 * resolved immediately. The ObtaZoFeatureChecker provider is passed as a method reference, so the
 * manager obtains a checker only when it calls that reference. The argument order in get() follows
 * this constructor's parameters rather than the field declarations, and must match
 * ContextMenuManager's constructor.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;

import apiconfig.ObtaZoFeatureChecker;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.minonia.android.util.Logger;
import remote.description.FileCache;
import dagger.internal.Factory;
import app.service2.StoriesFeatureFlag;
import javax.inject.Provider;
import app.di3.PuzzleEnabledCheck;
import app.query3.QueryLogicHelper;
import app.stories.StoriesComponent;

public final class ListHelperFactory implements Factory {
    private final Provider<QueryLogicHelper> queryTypesProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<FileCache> fileCacheProvider;
    private final Provider<ObtaZoFeatureChecker> obtaZoFeatureCheckerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<VzNabUtil> nabUtilProvider;
    private final Provider<SncConfigManager> settingsProvider;
    private final Provider<PuzzleEnabledCheck> puzzleEnabledCheckProvider;
    private final Provider<StoriesFeatureFlag> storiesFeatureFlagProvider;
    private final Provider<StoriesComponent> storiesComponentProvider;

    /**
     * Field declaration order has no effect; only the parameter positions here and the argument
     * positions in get() must line up with the types the manager expects.
     */
    public ListHelperFactory(Provider<QueryLogicHelper> queryTypesProvider, Provider<FileCache> fileCacheProvider, Provider<Context> contextProvider, Provider<SncConfigManager> settingsProvider, Provider<StoriesFeatureFlag> storiesFeatureFlagProvider, Provider<StoriesComponent> storiesComponentProvider, Provider<PuzzleEnabledCheck> puzzleEnabledCheckProvider, Provider<VzNabUtil> nabUtilProvider, Provider<Logger> loggerProvider, Provider<ObtaZoFeatureChecker> obtaZoFeatureCheckerProvider) {
        this.queryTypesProvider = queryTypesProvider;
        this.fileCacheProvider = fileCacheProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.storiesFeatureFlagProvider = storiesFeatureFlagProvider;
        this.storiesComponentProvider = storiesComponentProvider;
        this.puzzleEnabledCheckProvider = puzzleEnabledCheckProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.loggerProvider = loggerProvider;
        this.obtaZoFeatureCheckerProvider = obtaZoFeatureCheckerProvider;
    }

    @Override
    public final Object get() {
        // Each call on the passed method reference runs obtaZoFeatureCheckerProvider.get() again,
        // rather than reusing one checker resolved here.
        return new ContextMenuManager(this.queryTypesProvider.get(), this.fileCacheProvider.get(), this.contextProvider.get(), this.settingsProvider.get(), this.storiesFeatureFlagProvider.get(), this.storiesComponentProvider.get(), this.puzzleEnabledCheckProvider.get(), this.nabUtilProvider.get(), this.loggerProvider.get(), this.obtaZoFeatureCheckerProvider::get);
    }
}
