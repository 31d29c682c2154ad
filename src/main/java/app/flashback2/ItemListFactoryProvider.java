/*
 * A Dagger Factory that creates a new ItemListFactory on every get() call. It forwards the twelve
 * providers it was built with, in the same order, so the factories it produces all draw on the
 * same underlying bindings.
 */
package app.flashback2;

import app.dialog2.LargeFileWarningIntentFactory;
import app.slideshow.PageSizeResolver;
import app.toast.ToastHelper;
import dagger.internal.Factory;
import quaroza.QuaroZaSessionStore;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.stories.tasks.FlashbackSwimLaneTask;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import endpoints.GalleryStoriesEndPoint;
import endpoints.StoryHeroItemsEndPoint;
import javax.inject.Provider;
import offlinemode.auth.OfflineModeManager;

public final class ItemListFactoryProvider implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<GalleryStoriesEndPoint> syncProvider;
    private final Provider<StoryHeroItemsEndPoint> syncEngineProvider;
    private final Provider<ToastHelper> networkProvider;
    private final Provider<LargeFileWarningIntentFactory> downloadProvider;
    private final Provider<ActivityHelper> activityProvider;
    private final Provider<OfflineModeManager> analyticsProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<PageSizeResolver> storiesProvider;
    private final Provider<AppLabelReplacer> fragmentProvider;
    private final Provider<QuaroZaSessionStore> storyProvider;
    private final Provider<FlashbackSwimLaneTask> storyTaskProvider;

    /**
     * The providers are stored without checks. A null passed here only surfaces when get() runs,
     * because ItemListFactory's constructor rejects nulls with indices 1 to 12.
     */
    public ItemListFactoryProvider(Provider<Logger> provider, Provider<GalleryStoriesEndPoint> provider2, Provider<StoryHeroItemsEndPoint> provider3, Provider<ToastHelper> provider4, Provider<LargeFileWarningIntentFactory> provider5, Provider<ActivityHelper> provider6, Provider<OfflineModeManager> provider7, Provider<DialogFactory> provider8, Provider<PageSizeResolver> provider9, Provider<AppLabelReplacer> provider10, Provider<QuaroZaSessionStore> provider11, Provider<FlashbackSwimLaneTask> provider12) {
        this.loggerProvider = provider;
        this.syncProvider = provider2;
        this.syncEngineProvider = provider3;
        this.networkProvider = provider4;
        this.downloadProvider = provider5;
        this.activityProvider = provider6;
        this.analyticsProvider = provider7;
        this.dialogFactoryProvider = provider8;
        this.storiesProvider = provider9;
        this.fragmentProvider = provider10;
        this.storyProvider = provider11;
        this.storyTaskProvider = provider12;
    }

    /**
     * Returns Object because Factory is implemented without a type argument. Each call yields a
     * distinct ItemListFactory, so callers share the providers but not a factory instance.
     */
    @Override
    public final Object get() {
        return new ItemListFactory(loggerProvider, syncProvider, syncEngineProvider, networkProvider, downloadProvider, activityProvider, analyticsProvider, dialogFactoryProvider, storiesProvider, fragmentProvider, storyProvider, storyTaskProvider);
    }
}
