/*
 * Dependency-injection factory that produces a new ActivityLauncher2 on each get(). Only the
 * IntentHandler provider reaches the launcher, and it is passed as the provider itself, so the
 * handler is looked up later, once per launch. The other five providers are still invoked on every
 * get(), so any side effects of creating those objects happen even though the launcher never
 * receives them.
 */
package features;

import app.alarm.StorageUpgradeIntents;
import app.playlist2.AlbumLauncher;
import app.service2.IntentHandler;
import app.toast.ToastHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LauncherFactory implements Factory {
    private final Provider<AlbumLauncher> adapterProvider;
    private final Provider<IntentHandler> loaderProvider;
    private final Provider<StorageUpgradeIntents> optionsProvider;
    private final Provider<ToastHelper> saltProvider;
    private final Provider<LocalBroadcastManager> sectionProvider;
    private final Provider<StoryDescriptionCache> cacheProvider;

    /**
     * Constructor parameter order differs from the field declaration order. Assignments are by
     * name, so reordering the parameters only affects callers of this constructor.
     */
    public LauncherFactory(Provider<IntentHandler> loaderProvider, Provider<StoryDescriptionCache> cacheProvider, Provider<LocalBroadcastManager> sectionProvider, Provider<AlbumLauncher> adapterProvider, Provider<ToastHelper> saltProvider, Provider<StorageUpgradeIntents> optionsProvider) {
        this.loaderProvider = loaderProvider;
        this.cacheProvider = cacheProvider;
        this.sectionProvider = sectionProvider;
        this.adapterProvider = adapterProvider;
        this.saltProvider = saltProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public final Object get() {
        // Passed unresolved, so the launcher resolves an IntentHandler on each launch and each
        // result.
        // The remaining dependencies are resolved but not passed to the launcher
        StoryDescriptionCache cache = this.cacheProvider.get();
        LocalBroadcastManager section = this.sectionProvider.get();
        AlbumLauncher adapter = this.adapterProvider.get();
        ToastHelper salt = this.saltProvider.get();
        StorageUpgradeIntents options = this.optionsProvider.get();
        return new ActivityLauncher2(loaderProvider);
    }
}
