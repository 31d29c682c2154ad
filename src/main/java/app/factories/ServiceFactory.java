/*
 * Dagger factory that assembles a StoryActionsHandler from sixteen injected providers. The
 * constructor only stores them, and nothing is resolved until get(), which builds a new handler on
 * every call. Fifteen providers are resolved in field order, so one that throws stops construction
 * before the handler exists. The ItemDao provider is passed through unresolved, so an ItemDao is
 * produced only if the handler asks for one.
 */
package app.factories;

import app.dialogs2.StoryPlaybackController;
import app.gallery.StoryDescriptionHelper;
import app.concurrency.DispatcherProvider;
import app.di.factory2.PrintServiceUtil;
import app.playlist2.DescriptionSelectionListener;
import app.query3.QueryLogicHelper;
import app.service2.ItemDao;
import app.share.ShareProvider;

import com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider;
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.bridato.syncdrive.android.ui.util.GroupPickerHelper;

import com.minonia.android.features.stories.builder.StoryBuilder;
import com.minonia.android.util.Logger;

import javax.inject.Provider;

import sync.download.batch.DownloadController;

import app.producers.IntentFactory;

import dagger.internal.Factory;

/**
 * get() returns Object because the raw Factory type is implemented.
 */
public final class ServiceFactory implements Factory {
    /**
     * Each field's type argument, not its name, shows what it supplies; accountProvider, for
     * example, yields an IntentFactory and ltProvider an ItemDao.
     */
    private final Provider<IntentFactory> accountProvider;
    private final Provider<StoryPlaybackController> dataProvider;
    private final Provider<DescriptionSelectionListener> cloudProvider;
    private final Provider<GroupPickerHelper> uiUtilProvider;
    private final Provider<CopyrightWarningDialog> networkProvider;
    private final Provider<QueryLogicHelper> storageProvider;
    private final Provider<ShareProvider> syncProvider;
    private final Provider<DownloadController> contactsProvider;
    private final Provider<PrintServiceUtil> deviceProvider;
    private final Provider<AlbumIntentFactoryProvider> dialogProvider;
    private final Provider<StoryDescriptionHelper> lifecycleProvider;
    private final Provider<StoryBuilder> storiesProvider;
    private final Provider<FileFormatHelper> resourceProvider;
    private final Provider<Logger> utilProvider;
    private final Provider<DispatcherProvider> telemetryProvider;
    /**
     * Kept as a Provider because get() forwards it without calling get() on it.
     */
    private final Provider<ItemDao> ltProvider;

    /**
     * Positions line up throughout: provider n fills the nth field and is passed as the nth
     * handler argument, so any reordering here must be repeated in get() and in the handler's
     * constructor.
     */
    public ServiceFactory(Provider<IntentFactory> provider, Provider<StoryPlaybackController> provider2, Provider<DescriptionSelectionListener> provider3, Provider<GroupPickerHelper> provider4, Provider<CopyrightWarningDialog> provider5, Provider<QueryLogicHelper> provider6, Provider<ShareProvider> provider7, Provider<DownloadController> provider8, Provider<PrintServiceUtil> provider9, Provider<AlbumIntentFactoryProvider> provider10, Provider<StoryDescriptionHelper> provider11, Provider<StoryBuilder> provider12, Provider<FileFormatHelper> provider13, Provider<Logger> provider14, Provider<DispatcherProvider> provider15, Provider<ItemDao> provider16) {
        this.accountProvider = provider;
        this.dataProvider = provider2;
        this.cloudProvider = provider3;
        this.uiUtilProvider = provider4;
        this.networkProvider = provider5;
        this.storageProvider = provider6;
        this.syncProvider = provider7;
        this.contactsProvider = provider8;
        this.deviceProvider = provider9;
        this.dialogProvider = provider10;
        this.lifecycleProvider = provider11;
        this.storiesProvider = provider12;
        this.resourceProvider = provider13;
        this.utilProvider = provider14;
        this.telemetryProvider = provider15;
        this.ltProvider = provider16;
    }

    /**
     * Providers are called afresh on each get(), so whether dependencies are shared between
     * handlers depends on each provider's own scoping, not on this factory.
     */
    @Override
    public final Object get() {
        // the last dependency is handed over as its provider, not as an instance
        return new StoryActionsHandler(
                this.accountProvider.get(),
                this.dataProvider.get(),
                this.cloudProvider.get(),
                this.uiUtilProvider.get(),
                this.networkProvider.get(),
                this.storageProvider.get(),
                this.syncProvider.get(),
                this.contactsProvider.get(),
                this.deviceProvider.get(),
                this.dialogProvider.get(),
                this.lifecycleProvider.get(),
                this.storiesProvider.get(),
                this.resourceProvider.get(),
                this.utilProvider.get(),
                this.telemetryProvider.get(), this.ltProvider);
    }
}
