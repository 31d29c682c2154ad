/*
 * Builds a DescriptionItemAdapter for a list screen from sixteen injected Providers and five
 * per-call arguments. The constructor checks each Provider for null before storing it.
 * createAdapter resolves thirteen Providers with get(), hands the other three on unresolved,
 * checks the ActivityHost, and then calls the adapter constructor with all twenty-one values in a
 * fixed order. Any null Provider, resolved value or host ends the call with a NullPointerException
 * whose message carries the argument's position, so the index in a crash log points to the
 * matching parameter.
 */
package app.flashback2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.adapters.DescriptionItemAdapter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.util.ResourceHelper;
import com.minonia.android.features.localcontent.upload.UploadStatusStorage;
import com.minonia.android.util.Logger;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;

import accessibility.AccessibilityAnnouncer;
import apiconfig.DeviceMemoryInfo;
import apiconfig.FeatureChecker;
import app.thumbnails.DescriptionItemBinder;
import app.thumbnails.ObtaZoDescriptionBinder;
import javax.inject.Provider;
import app.fonts.FontUtil;
import thumbnails.validation.ThumbnailItemBinder;
import host.ActivityHost;
import ui.visibility.TextVisibilityUpdater;

/**
 * The only state is the final Provider fields, so one instance can serve any number of
 * createAdapter calls. Each call asks the Providers again instead of keeping what they returned
 * earlier.
 */
public final class AdapterFactory {

    /**
     * Each field is the Provider of its declared type, and the field names do not describe those
     * types: utilsProvider yields a Logger and accountProvider yields a TextVisibilityUpdater.
     * Trace a dependency by its type. The declaration order follows argument indices 1 to 16 in
     * the null-check messages.
     */
    private final Provider<Context> contextProvider;
    private final Provider<Logger> utilsProvider;
    /**
     * This Provider is passed to the adapter as a Provider and is never resolved here, so
     * createAdapter makes no get() call and no null check for argument 3.
     */
    private final Provider<FeatureChecker> dataSourceProvider;
    private final Provider<DeviceMemoryInfo> settingsProvider;
    private final Provider<PagingMechanismFactory> pagingFactoryProvider;
    private final Provider<RamDescriptionContainerHandler> syncStateProvider;
    /**
     * Like dataSourceProvider, this field and the one below it are handed on unresolved. Indices 7
     * and 8 therefore appear only in the constructor's checks and never in createAdapter's.
     */
    private final Provider<ThumbnailItemBinder> uploadStatusProvider;
    private final Provider<DescriptionItemBinder> uploadControllerProvider;
    private final Provider<ResourceHelper> listSettingsProvider;
    private final Provider<ActivityHelper> activityProvider;
    private final Provider<TextVisibilityUpdater> accountProvider;
    private final Provider<FontUtil> viewModelProvider;
    private final Provider<AccessibilityAnnouncer> clickHandlerProvider;
    private final Provider<ObtaZoDescriptionBinder> itemSourceProvider;
    private final Provider<LowMemoryChecker> thumbnailProvider;
    private final Provider<UploadStatusStorage> storageProvider;

    /**
     * Creates an instance of {@code AdapterFactory}.
     */
    public AdapterFactory(
            Provider<Context> contextProvider,
            Provider<Logger> utilsProvider,
            Provider<FeatureChecker> dataSourceProvider,
            Provider<DeviceMemoryInfo> settingsProvider,
            Provider<PagingMechanismFactory> pagingFactoryProvider,
            Provider<RamDescriptionContainerHandler> syncStateProvider,
            Provider<ThumbnailItemBinder> uploadStatusProvider,
            Provider<DescriptionItemBinder> uploadControllerProvider,
            Provider<ResourceHelper> listSettingsProvider,
            Provider<ActivityHelper> activityProvider,
            Provider<TextVisibilityUpdater> accountProvider,
            Provider<FontUtil> viewModelProvider,
            Provider<AccessibilityAnnouncer> clickHandlerProvider,
            Provider<ObtaZoDescriptionBinder> itemSourceProvider,
            Provider<LowMemoryChecker> thumbnailProvider,
            Provider<UploadStatusStorage> storageProvider) {
        // The checks run in parameter order, each just before its store, so construction stops at
        // the first null Provider. The message index, 1 here, is that Provider's position in the
        // parameter list.
        if (contextProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 1");
        }
        this.contextProvider = contextProvider;
        if (utilsProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 2");
        }
        this.utilsProvider = utilsProvider;
        if (dataSourceProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 3");
        }
        this.dataSourceProvider = dataSourceProvider;
        if (settingsProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 4");
        }
        this.settingsProvider = settingsProvider;
        if (pagingFactoryProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 5");
        }
        this.pagingFactoryProvider = pagingFactoryProvider;
        if (syncStateProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 6");
        }
        this.syncStateProvider = syncStateProvider;
        if (uploadStatusProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 7");
        }
        this.uploadStatusProvider = uploadStatusProvider;
        if (uploadControllerProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 8");
        }
        this.uploadControllerProvider = uploadControllerProvider;
        if (listSettingsProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 9");
        }
        this.listSettingsProvider = listSettingsProvider;
        if (activityProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 10");
        }
        this.activityProvider = activityProvider;
        if (accountProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 11");
        }
        this.accountProvider = accountProvider;
        if (viewModelProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 12");
        }
        this.viewModelProvider = viewModelProvider;
        if (clickHandlerProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 13");
        }
        this.clickHandlerProvider = clickHandlerProvider;
        if (itemSourceProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 14");
        }
        this.itemSourceProvider = itemSourceProvider;
        if (thumbnailProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 15");
        }
        this.thumbnailProvider = thumbnailProvider;
        if (storageProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 16");
        }
        this.storageProvider = storageProvider;
    }

    /**
     * Returns a {@code DescriptionItemAdapter} supplied with {@code @AutoFactory} constructor parameters.
     */
    public final DescriptionItemAdapter createAdapter(
            ActivityHost activityHost,
            RecyclerView recyclerView,
            ListQueryDto listQueryDto,
            boolean disableStickyHeader,
            int aggregationType) {
        // Resolution runs in argument order, and a null result stops the call before any later
        // Provider is asked. The message reuses the constructor's index for the same Provider, so
        // "Argument index: 1" can mean either a null Provider at construction or a null Context at
        // creation.
        Context context = contextProvider.get();
        if (context == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 1");
        }

        Logger logger = utilsProvider.get();
        if (logger == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 2");
        }

        // The Provider itself is passed on, so neither get() nor a null check happens for argument
        // 3.
        Provider<FeatureChecker> seenDataSource = this.dataSourceProvider;

        DeviceMemoryInfo settings = this.settingsProvider.get();
        if (settings == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 4");
        }

        PagingMechanismFactory pagingFactory = this.pagingFactoryProvider.get();
        if (pagingFactory == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 5");
        }

        RamDescriptionContainerHandler syncState = this.syncStateProvider.get();
        if (syncState == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 6");
        }

        // Arguments 7 and 8 also go in as Providers, without get() and without a null check.
        Provider<ThumbnailItemBinder> uploadStatus = this.uploadStatusProvider;

        Provider<DescriptionItemBinder> uploadController = this.uploadControllerProvider;

        // Resolution resumes at index 9 and continues one Provider at a time through index 16,
        // each with its own null check.
        ResourceHelper listSettings = this.listSettingsProvider.get();
        if (listSettings == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 9");
        }

        ActivityHelper activity = this.activityProvider.get();
        if (activity == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 10");
        }

        TextVisibilityUpdater account = this.accountProvider.get();
        if (account == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 11");
        }

        FontUtil viewModel = this.viewModelProvider.get();
        if (viewModel == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 12");
        }

        AccessibilityAnnouncer clickHandler = this.clickHandlerProvider.get();
        if (clickHandler == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 13");
        }

        ObtaZoDescriptionBinder itemSource = this.itemSourceProvider.get();
        if (itemSource == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 14");
        }

        LowMemoryChecker thumbnail = this.thumbnailProvider.get();
        if (thumbnail == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 15");
        }

        UploadStatusStorage storage = this.storageProvider.get();
        if (storage == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 16");
        }

        // The host is checked only after all thirteen get() calls, so a null host still triggers
        // every Provider lookup before failing with index 17. recyclerView and listQueryDto have
        // no check and reach the adapter exactly as given.
        if (activityHost == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 17");
        }

        // The first seventeen values follow the indices used in the null-check messages. Then come
        // recyclerView, listQueryDto and the two primitives, which are passed unchanged; for
        // example, disableStickyHeader=false and aggregationType=0 reach the adapter as false and
        // 0.
        return new DescriptionItemAdapter(
                context,
                logger,
                seenDataSource,
                settings,
                pagingFactory,
                syncState,
                uploadStatus,
                uploadController,
                listSettings,
                activity,
                account,
                viewModel,
                clickHandler,
                itemSource,
                thumbnail,
                storage,
                activityHost,
                recyclerView,
                listQueryDto,
                disableStickyHeader,
                aggregationType);
    }
}
