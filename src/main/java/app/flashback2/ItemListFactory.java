/*
 * Builds StoryPagingMechanism instances from twelve injected providers plus a per-call host,
 * data-set listener and list query. The constructor stores the providers after null checks. Each
 * create call resolves ten of them into fresh values and passes the two endpoint providers through
 * unresolved, leaving the paging mechanism to obtain those itself. A null provider or resolved
 * value raises a NullPointerException carrying the argument's index.
 */
package app.flashback2;

import host.ActivityHost;
import listing.DataSetListener;
import app.dialog2.LargeFileWarningIntentFactory;
import app.slideshow.PageSizeResolver;
import app.toast.ToastHelper;
import quaroza.QuaroZaSessionStore;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.adapters.StoryPagingMechanism;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.stories.tasks.FlashbackSwimLaneTask;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import endpoints.GalleryStoriesEndPoint;
import endpoints.StoryHeroItemsEndPoint;
import javax.inject.Provider;
import offlinemode.auth.OfflineModeManager;

public final class ItemListFactory {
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
     * Each provider is checked before it is stored, with indices 1 to 12 following parameter
     * order, so a missing binding fails at construction time.
     */
    public ItemListFactory(Provider<Logger> provider, Provider<GalleryStoriesEndPoint> provider2, Provider<StoryHeroItemsEndPoint> provider3, Provider<ToastHelper> provider4, Provider<LargeFileWarningIntentFactory> provider5, Provider<ActivityHelper> provider6, Provider<OfflineModeManager> provider7, Provider<DialogFactory> provider8, Provider<PageSizeResolver> provider9, Provider<AppLabelReplacer> provider10, Provider<QuaroZaSessionStore> provider11, Provider<FlashbackSwimLaneTask> provider12) {
        requireNonNull(provider, 1);
        this.loggerProvider = provider;
        requireNonNull(provider2, 2);
        this.syncProvider = provider2;
        requireNonNull(provider3, 3);
        this.syncEngineProvider = provider3;
        requireNonNull(provider4, 4);
        this.networkProvider = provider4;
        requireNonNull(provider5, 5);
        this.downloadProvider = provider5;
        requireNonNull(provider6, 6);
        this.activityProvider = provider6;
        requireNonNull(provider7, 7);
        this.analyticsProvider = provider7;
        requireNonNull(provider8, 8);
        this.dialogFactoryProvider = provider8;
        requireNonNull(provider9, 9);
        this.storiesProvider = provider9;
        requireNonNull(provider10, 10);
        this.fragmentProvider = provider10;
        requireNonNull(provider11, 11);
        this.storyProvider = provider11;
        requireNonNull(provider12, 12);
        this.storyTaskProvider = provider12;
    }

    /**
     * Ten providers are resolved on every call, so each paging mechanism gets the values handed
     * out at that moment. The check numbers carry on past the twelve providers: dto is 15, after
     * activityHost and dataSetListener. Neither of those two is checked, so either may be null
     * here.
     */
    public final StoryPagingMechanism create(ActivityHost activityHost, DataSetListener dataSetListener, ListQueryDto dto) {
        Logger logger = loggerProvider.get();
        requireNonNull(logger, 1);
        // These two stay as Provider objects and StoryPagingMechanism receives them as they are,
        // which is why indices 2 and 3 have no check in this method.
        Provider<GalleryStoriesEndPoint> sync = this.syncProvider;
        Provider<StoryHeroItemsEndPoint> syncEngine = this.syncEngineProvider;
        ToastHelper network = networkProvider.get();
        requireNonNull(network, 4);
        LargeFileWarningIntentFactory download = downloadProvider.get();
        requireNonNull(download, 5);
        ActivityHelper activity = activityProvider.get();
        requireNonNull(activity, 6);
        OfflineModeManager analytics = analyticsProvider.get();
        requireNonNull(analytics, 7);
        DialogFactory dialogFactory = dialogFactoryProvider.get();
        requireNonNull(dialogFactory, 8);
        PageSizeResolver stories = storiesProvider.get();
        requireNonNull(stories, 9);
        AppLabelReplacer fragment = fragmentProvider.get();
        requireNonNull(fragment, 10);
        QuaroZaSessionStore story = storyProvider.get();
        requireNonNull(story, 11);
        FlashbackSwimLaneTask storyTask = storyTaskProvider.get();
        requireNonNull(storyTask, 12);
        requireNonNull(dto, 15);
        return new StoryPagingMechanism(logger, sync, syncEngine, network, download, activity, analytics, dialogFactory, stories, fragment, story, storyTask, activityHost, dataSetListener, dto);
    }

    /**
     * Returns the value unchanged when it is non-null. On null it throws NullPointerException,
     * with a message built from a fixed text and the index so the failure names the missing
     * argument.
     */
    private static <T> T requireNonNull(T value, int index) {
        if (value == null) {
            throw new NullPointerException(androidx.appcompat.widget.r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", index));
        }
        return value;
    }
}
