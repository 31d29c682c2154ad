/*
 * Builds StoriesGridAdapter instances from a fixed set of injected providers plus per-call view
 * arguments. The constructor keeps ten providers. Each create call resolves eight of them into
 * fresh values and hands the other two to the adapter still as providers. Every provider, and
 * every value resolved from one, is checked for null before use, and a null raises a
 * NullPointerException tagged with an argument index.
 */
package app.flashback2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import host.ActivityHost;
import apiconfig.DeviceMemoryInfo;
import apiconfig.FeatureChecker;
import app.stories2.StoryItemListener;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.adapters.StoriesGridAdapter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.util.ResourceHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;
import javax.inject.Provider;

public final class GridAdapterFactory {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<FeatureChecker> configProvider;
    private final Provider<ActivityHelper> activityProvider;
    private final Provider<DeviceMemoryInfo> settingsProvider;
    private final Provider<ItemListFactory> itemListFactoryProvider;
    private final Provider<StoryItemListener> executorProvider;
    private final Provider<ResourceHelper> viewFactoryProvider;
    private final Provider<ThumbnailLoader> thumbnailProvider;
    private final Provider<LowMemoryChecker> imageUtilProvider;

    /**
     * Each provider is checked before it is stored, using indices 1 to 10 in parameter order, so a
     * missing binding fails when the factory is built rather than later in create.
     */
    public GridAdapterFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider, Provider<FeatureChecker> configProvider, Provider<ActivityHelper> activityProvider, Provider<DeviceMemoryInfo> settingsProvider, Provider<ItemListFactory> itemListFactoryProvider, Provider<StoryItemListener> executorProvider, Provider<ResourceHelper> viewFactoryProvider, Provider<ThumbnailLoader> thumbnailProvider, Provider<LowMemoryChecker> imageUtilProvider) {
        requireNonNull(contextProvider, 1);
        this.contextProvider = contextProvider;
        requireNonNull(loggerProvider, 2);
        this.loggerProvider = loggerProvider;
        requireNonNull(configProvider, 3);
        this.configProvider = configProvider;
        requireNonNull(activityProvider, 4);
        this.activityProvider = activityProvider;
        requireNonNull(settingsProvider, 5);
        this.settingsProvider = settingsProvider;
        requireNonNull(itemListFactoryProvider, 6);
        this.itemListFactoryProvider = itemListFactoryProvider;
        requireNonNull(executorProvider, 7);
        this.executorProvider = executorProvider;
        requireNonNull(viewFactoryProvider, 8);
        this.viewFactoryProvider = viewFactoryProvider;
        requireNonNull(thumbnailProvider, 9);
        this.thumbnailProvider = thumbnailProvider;
        requireNonNull(imageUtilProvider, 10);
        this.imageUtilProvider = imageUtilProvider;
    }

    /**
     * Providers are resolved on every call, so each adapter gets whatever the providers hand out
     * at that moment. configProvider and executorProvider are passed unresolved, which is why
     * indices 3 and 7 have no check here. The numbering continues past the ten providers into
     * create's own parameters: view is 12 and dto is 13. activityHost and the int index are passed
     * on without a check.
     */
    public final StoriesGridAdapter create(ActivityHost activityHost, RecyclerView view, ListQueryDto dto, int index) {
        Context context = contextProvider.get();
        requireNonNull(context, 1);
        Logger logger = loggerProvider.get();
        requireNonNull(logger, 2);
        ActivityHelper activityHelper = activityProvider.get();
        requireNonNull(activityHelper, 4);
        DeviceMemoryInfo deviceMemoryInfo = settingsProvider.get();
        requireNonNull(deviceMemoryInfo, 5);
        ItemListFactory itemListFactory = itemListFactoryProvider.get();
        requireNonNull(itemListFactory, 6);
        ResourceHelper resourceHelper = viewFactoryProvider.get();
        requireNonNull(resourceHelper, 8);
        ThumbnailLoader thumbnailLoader = thumbnailProvider.get();
        requireNonNull(thumbnailLoader, 9);
        LowMemoryChecker lowMemoryChecker = imageUtilProvider.get();
        requireNonNull(lowMemoryChecker, 10);
        requireNonNull(view, 12);
        requireNonNull(dto, 13);
        return new StoriesGridAdapter(context, logger, configProvider, activityHelper, deviceMemoryInfo, itemListFactory, executorProvider, resourceHelper, thumbnailLoader, lowMemoryChecker, activityHost, view, dto, index);
    }

    /**
     * Returns the value unchanged when it is non-null, so the caller can keep using it. On null it
     * throws NullPointerException, whose message comes from passing a fixed text and i to a
     * helper, so the failure says which argument was missing.
     */
    private static <T> T requireNonNull(T t, int i) {
        if (t == null) {
            throw new NullPointerException(androidx.appcompat.widget.r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", i));
        }
        return t;
    }
}
