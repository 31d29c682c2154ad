/*
 * Assisted factory for TrashListAdapter. It keeps ten providers, and on each createScreen call it
 * pulls a fresh value from nine of them and combines them with the caller's LayoutInflater. Every
 * provider is null-checked at construction with indexes 1 to 10 in parameter order, and each
 * fetched value is checked again before the adapter is built. The FeatureChecker provider is the
 * exception in createScreen: it is passed on as a method reference instead of being resolved, so
 * the adapter obtains a checker through it whenever it needs one.
 */
package app.screen;

import android.content.Context;
import android.view.LayoutInflater;

import accessibility.AccessibilityAnnouncer;
import androidx.appcompat.widget.r_2;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.image.ImageLoader;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import remote.description.FileCache;

public final class ScreenFactory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<ImageLoader> simReceiverProvider;
    private final javax.inject.Provider<SncConfigManager> settingsProvider;
    private final javax.inject.Provider<FeatureChecker> simStateProvider;
    private final javax.inject.Provider<FileCache> stateListenerProvider;
    private final javax.inject.Provider<FileContentMapper> mapperProvider;
    private final javax.inject.Provider<FileFormatHelper> resourcesProvider;
    private final javax.inject.Provider<DataConverter> prefsProvider;
    private final javax.inject.Provider<AccessibilityAnnouncer> snapshotProvider;
    private final javax.inject.Provider<ThumbnailLoader> thumbnailProvider;

    public ScreenFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ImageLoader> simReceiverProvider, javax.inject.Provider<SncConfigManager> settingsProvider, javax.inject.Provider<FeatureChecker> simStateProvider, javax.inject.Provider<FileCache> stateListenerProvider, javax.inject.Provider<FileContentMapper> mapperProvider, javax.inject.Provider<FileFormatHelper> resourcesProvider, javax.inject.Provider<DataConverter> prefsProvider, javax.inject.Provider<AccessibilityAnnouncer> snapshotProvider, javax.inject.Provider<ThumbnailLoader> thumbnailProvider) {
        // These checks run eagerly, so a null provider fails when the factory is built rather than
        // on the first createScreen call.
        this.contextProvider = ScreenFactory.requireArg(contextProvider, 1);
        this.simReceiverProvider = ScreenFactory.requireArg(simReceiverProvider, 2);
        this.settingsProvider = ScreenFactory.requireArg(settingsProvider, 3);
        this.simStateProvider = ScreenFactory.requireArg(simStateProvider, 4);
        this.stateListenerProvider = ScreenFactory.requireArg(stateListenerProvider, 5);
        this.mapperProvider = ScreenFactory.requireArg(mapperProvider, 6);
        this.resourcesProvider = ScreenFactory.requireArg(resourcesProvider, 7);
        this.prefsProvider = ScreenFactory.requireArg(prefsProvider, 8);
        this.snapshotProvider = ScreenFactory.requireArg(snapshotProvider, 9);
        this.thumbnailProvider = ScreenFactory.requireArg(thumbnailProvider, 10);
    }

    /**
     * Returns arg when it is non-null. Otherwise it throws NullPointerException carrying argIndex
     * so the failing argument can be identified, for example 5 for the FileCache.
     */
    private static <T> T requireArg(T arg, int argIndex) {
        if (arg != null) {
            return arg;
        }
        throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", argIndex));
    }

    /**
     * The layoutInflater argument is not null-checked and goes straight to the adapter
     * constructor.
     */
    public final TrashListAdapter createScreen(LayoutInflater layoutInflater) {
        Context context = contextProvider.get();
        ScreenFactory.requireArg(context, 1);
        // Values are fetched in constructor order, so a null from an earlier provider stops
        // creation before any later provider is queried.
        ImageLoader imageLoader = this.simReceiverProvider.get();
        ScreenFactory.requireArg(imageLoader, 2);
        SncConfigManager configManager = this.settingsProvider.get();
        ScreenFactory.requireArg(configManager, 3);
        FileCache fileCache = stateListenerProvider.get();
        ScreenFactory.requireArg(fileCache, 5);
        FileContentMapper mapper = mapperProvider.get();
        ScreenFactory.requireArg(mapper, 6);
        FileFormatHelper helper = resourcesProvider.get();
        ScreenFactory.requireArg(helper, 7);
        DataConverter converter = prefsProvider.get();
        ScreenFactory.requireArg(converter, 8);
        AccessibilityAnnouncer announcer = snapshotProvider.get();
        ScreenFactory.requireArg(announcer, 9);
        ThumbnailLoader loader = thumbnailProvider.get();
        ScreenFactory.requireArg(loader, 11);
        // simStateProvider::get binds the stored provider, not a FeatureChecker. No checker is
        // fetched or null-checked during this call, and each call through the reference queries
        // the provider again.
        return new TrashListAdapter(context, imageLoader, configManager, simStateProvider::get, fileCache, mapper, helper, converter, announcer, layoutInflater, loader);
    }
}
