/*
 * Supplies PagingMechanismFactory instances through dagger's Factory interface. The constructor
 * stores sixteen Providers without checking them. get() passes them in the same order to a new
 * PagingMechanismFactory, and that constructor is where a null Provider is caught. Every factory
 * built this way shares the same Provider objects, so only the factory wrapper differs between
 * calls.
 */
package app.flashback2;

import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.util.CoroutinesUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.dialog2.LargeFileWarningIntentFactory;
import app.query.VaultSyncManager;
import app.slideshow.PageSizeResolver;
import app.toast.ToastHelper;
import quaroza.QuaroZaSessionStore;
import features.DescriptionListQuery;
import dagger.internal.Factory;
import offlinemode.auth.OfflineModeManager;
import javax.inject.Provider;
import endpoints.DeleteFileProvider;

/**
 * The class implements the raw Factory type, so get() is declared to return Object and callers
 * must cast the result to PagingMechanismFactory.
 */
public final class PagingMechanismFactoryProvider implements Factory {

    /**
     * These fields mirror PagingMechanismFactory's constructor parameters one for one, with the
     * same types and order, so they can be forwarded without reordering.
     */
    private final Provider<Logger> utilsProvider;
    private final Provider<DeleteFileProvider> storyCursorSource;
    private final Provider<Object> itemSourceProvider;
    private final Provider<DescriptionListQuery> syncStateProvider;
    private final Provider<OfflineModeManager> pagingStateProvider;
    private final Provider<PageSizeResolver> dialogProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<ToastHelper> accountProvider;
    private final Provider<LargeFileWarningIntentFactory> listSettingsProvider;
    private final Provider<ActivityHelper> activityProvider;
    private final Provider<RamDescriptionContainerHandler> itemProvider;
    private final Provider<VaultSyncManager> screenStatusProvider;
    private final Provider<AppLabelReplacer> itemPresenterProvider;
    private final Provider<QuaroZaSessionStore> localMediaProvider;
    private final Provider<LocalMediaManager> localMediaManagerProvider;
    private final Provider<CoroutinesUtils> coroutinesUtilsProvider;

    /**
     * Nothing is checked here. A null argument is stored and fails, with its index, only when
     * get() constructs the factory.
     */
    public PagingMechanismFactoryProvider(
            Provider<Logger> utilsProvider,
            Provider<DeleteFileProvider> storyCursorSource,
            Provider<Object> itemSourceProvider,
            Provider<DescriptionListQuery> syncStateProvider,
            Provider<OfflineModeManager> pagingStateProvider,
            Provider<PageSizeResolver> dialogProvider,
            Provider<DialogFactory> dialogFactoryProvider,
            Provider<ToastHelper> accountProvider,
            Provider<LargeFileWarningIntentFactory> listSettingsProvider,
            Provider<ActivityHelper> activityProvider,
            Provider<RamDescriptionContainerHandler> itemProvider,
            Provider<VaultSyncManager> screenStatusProvider,
            Provider<AppLabelReplacer> itemPresenterProvider,
            Provider<QuaroZaSessionStore> localMediaProvider,
            Provider<LocalMediaManager> localMediaManagerProvider,
            Provider<CoroutinesUtils> coroutinesUtilsProvider) {
        this.utilsProvider = utilsProvider;
        this.storyCursorSource = storyCursorSource;
        this.itemSourceProvider = itemSourceProvider;
        this.syncStateProvider = syncStateProvider;
        this.pagingStateProvider = pagingStateProvider;
        this.dialogProvider = dialogProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.accountProvider = accountProvider;
        this.listSettingsProvider = listSettingsProvider;
        this.activityProvider = activityProvider;
        this.itemProvider = itemProvider;
        this.screenStatusProvider = screenStatusProvider;
        this.itemPresenterProvider = itemPresenterProvider;
        this.localMediaProvider = localMediaProvider;
        this.localMediaManagerProvider = localMediaManagerProvider;
        this.coroutinesUtilsProvider = coroutinesUtilsProvider;
    }

    /**
     * Builds a new PagingMechanismFactory on every call and caches none. If any field is null, the
     * NullPointerException comes from the factory's constructor and not from this method.
     */
    @Override
    public final Object get() {
        Provider<Logger> utilsProvider;
        Provider<DeleteFileProvider> storyCursorSource;
        Provider<Object> itemSourceProvider;
        Provider<DescriptionListQuery> syncStateProvider;
        Provider<OfflineModeManager> pagingStateProvider;
        Provider<PageSizeResolver> dialogProvider;
        Provider<DialogFactory> dialogFactoryProvider;
        Provider<ToastHelper> accountProvider;
        Provider<LargeFileWarningIntentFactory> listSettingsProvider;
        Provider<ActivityHelper> activityProvider;
        Provider<RamDescriptionContainerHandler> itemProvider;
        Provider<VaultSyncManager> screenStatusProvider;
        Provider<AppLabelReplacer> itemPresenterProvider;
        Provider<QuaroZaSessionStore> localMediaProvider;
        Provider<LocalMediaManager> localMediaManagerProvider;
        Provider<CoroutinesUtils> coroutinesUtilsProvider;

        // The locals hold the same references as the fields. No Provider.get() runs here, so
        // nothing is resolved until createPagingMechanism is called on the result.
        utilsProvider = this.utilsProvider;
        storyCursorSource = this.storyCursorSource;
        itemSourceProvider = this.itemSourceProvider;
        syncStateProvider = this.syncStateProvider;
        pagingStateProvider = this.pagingStateProvider;
        dialogProvider = this.dialogProvider;
        dialogFactoryProvider = this.dialogFactoryProvider;
        accountProvider = this.accountProvider;
        listSettingsProvider = this.listSettingsProvider;
        activityProvider = this.activityProvider;
        itemProvider = this.itemProvider;
        screenStatusProvider = this.screenStatusProvider;
        itemPresenterProvider = this.itemPresenterProvider;
        localMediaProvider = this.localMediaProvider;
        localMediaManagerProvider = this.localMediaManagerProvider;
        coroutinesUtilsProvider = this.coroutinesUtilsProvider;

        // The arguments are in the order of PagingMechanismFactory's parameters, matching that
        // constructor's null-check indices 1 to 16.
        return new PagingMechanismFactory(
                utilsProvider,
                storyCursorSource,
                itemSourceProvider,
                syncStateProvider,
                pagingStateProvider,
                dialogProvider,
                dialogFactoryProvider,
                accountProvider,
                listSettingsProvider,
                activityProvider,
                itemProvider,
                screenStatusProvider,
                itemPresenterProvider,
                localMediaProvider,
                localMediaManagerProvider,
                coroutinesUtilsProvider);
    }
}
