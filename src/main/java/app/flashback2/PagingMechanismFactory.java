/*
 * Creates a new DynamicListsPagingMechanism on each call from sixteen stored Providers plus five
 * arguments that describe the list. The constructor rejects any null Provider.
 * createPagingMechanism resolves the Logger and the Providers at positions 5 to 16, passes those
 * at positions 2 to 4 on unresolved, verifies the ActivityHost, and then calls the mechanism's
 * constructor. A null failure raises a NullPointerException that names the argument index,
 * numbered as in that constructor. AdapterFactory obtains an instance of this class and passes it
 * into each DescriptionItemAdapter.
 */
package app.flashback2;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.util.CoroutinesUtils;
import com.bridato.syncdrive.android.ui.adapters.DynamicListsPagingMechanism;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import listing.DataSetListener;
import host.ActivityHost;
import javax.inject.Provider;

import app.dialog2.LargeFileWarningIntentFactory;
import app.query.VaultSyncManager;
import app.slideshow.PageSizeResolver;
import app.toast.ToastHelper;
import quaroza.QuaroZaSessionStore;
import features.DescriptionListQuery;
import offlinemode.auth.OfflineModeManager;
import endpoints.DeleteFileProvider;

/**
 * The only state is the final Provider fields. Each createPagingMechanism call asks the Providers
 * again, so every mechanism gets whatever the bindings return at that moment.
 */
public final class PagingMechanismFactory {

    /**
     * Each field is the Provider of its declared type, and the names do not describe those types:
     * dialogProvider yields a PageSizeResolver and accountProvider yields a ToastHelper. Follow
     * the type when tracing. The order matches argument indices 1 to 16.
     */
    private final Provider<Logger> utilsProvider;
    private final Provider<DeleteFileProvider> storyCursorSource;
    /**
     * Because this is declared as Provider<Object>, the compiler places no constraint on what it
     * yields. It is handed to the mechanism unresolved, so this class never inspects its values.
     */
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
     * Creates an instance of {@code PagingMechanismFactory}.
     */
    public PagingMechanismFactory(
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
        // Each Provider is checked just before it is stored, in parameter order, so the first null
        // one aborts construction with its position as the index.
        if (utilsProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 1");
        }
        this.utilsProvider = utilsProvider;
        if (storyCursorSource == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 2");
        }
        this.storyCursorSource = storyCursorSource;
        if (itemSourceProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 3");
        }
        this.itemSourceProvider = itemSourceProvider;
        if (syncStateProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 4");
        }
        this.syncStateProvider = syncStateProvider;
        if (pagingStateProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 5");
        }
        this.pagingStateProvider = pagingStateProvider;
        if (dialogProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 6");
        }
        this.dialogProvider = dialogProvider;
        if (dialogFactoryProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 7");
        }
        this.dialogFactoryProvider = dialogFactoryProvider;
        if (accountProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 8");
        }
        this.accountProvider = accountProvider;
        if (listSettingsProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 9");
        }
        this.listSettingsProvider = listSettingsProvider;
        if (activityProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 10");
        }
        this.activityProvider = activityProvider;
        if (itemProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 11");
        }
        this.itemProvider = itemProvider;
        if (screenStatusProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 12");
        }
        this.screenStatusProvider = screenStatusProvider;
        if (itemPresenterProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 13");
        }
        this.itemPresenterProvider = itemPresenterProvider;
        if (localMediaProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 14");
        }
        this.localMediaProvider = localMediaProvider;
        if (localMediaManagerProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 15");
        }
        this.localMediaManagerProvider = localMediaManagerProvider;
        if (coroutinesUtilsProvider == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 16");
        }
        this.coroutinesUtilsProvider = coroutinesUtilsProvider;
    }

    /**
     * Returns a {@code DynamicListsPagingMechanism} supplied with {@code @AutoFactory} constructor parameters.
     */
    public final DynamicListsPagingMechanism createPagingMechanism(
            ActivityHost activityHost,
            DataSetListener<DescriptionItem> dataSetListener,
            ListQueryDto listQueryDto,
            boolean enableHeaders,
            boolean pickerMode) {
        // The Logger is index 1. Indices 2 to 4 never appear in this method because those three
        // Providers are passed through without get().
        Logger logger = utilsProvider.get();
        if (logger == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 1");
        }




        // Resolution continues from index 5 in argument order and stops at the first null result,
        // before any later Provider is asked.
        OfflineModeManager pagingState = pagingStateProvider.get();
        if (pagingState == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 5");
        }

        PageSizeResolver dialog = this.dialogProvider.get();
        if (dialog == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 6");
        }

        DialogFactory dialogFactory = this.dialogFactoryProvider.get();
        if (dialogFactory == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 7");
        }

        ToastHelper account = this.accountProvider.get();
        if (account == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 8");
        }

        LargeFileWarningIntentFactory listSettings = this.listSettingsProvider.get();
        if (listSettings == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 9");
        }

        ActivityHelper activity = this.activityProvider.get();
        if (activity == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 10");
        }

        // AdapterFactory also resolves a RamDescriptionContainerHandler for its adapter. Each
        // resolution is a separate get() call, so whether the adapter and the mechanism share one
        // instance depends on how the Provider is bound.
        RamDescriptionContainerHandler item = this.itemProvider.get();
        if (item == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 11");
        }

        VaultSyncManager screenStatus = this.screenStatusProvider.get();
        if (screenStatus == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 12");
        }

        AppLabelReplacer itemPresenter = this.itemPresenterProvider.get();
        if (itemPresenter == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 13");
        }

        QuaroZaSessionStore localMedia = this.localMediaProvider.get();
        if (localMedia == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 14");
        }

        LocalMediaManager localMediaManager = this.localMediaManagerProvider.get();
        if (localMediaManager == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 15");
        }

        CoroutinesUtils coroutinesUtils = this.coroutinesUtilsProvider.get();
        if (coroutinesUtils == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 16");
        }

        // The host is checked only after all thirteen resolutions, so a null host still triggers
        // every lookup before failing with index 17. dataSetListener and listQueryDto are not
        // checked and are passed on as given.
        if (activityHost == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 17");
        }

        // storyCursorSource, itemSourceProvider and syncStateProvider go in at positions 2 to 4 as
        // Providers, and every other Provider-backed value is resolved. The call's listener, query
        // and two flags follow unchanged; for example, enableHeaders=true and pickerMode=false
        // arrive as true and false.
        return new DynamicListsPagingMechanism(
                logger,
                storyCursorSource,
                itemSourceProvider,
                syncStateProvider,
                pagingState,
                dialog,
                dialogFactory,
                account,
                listSettings,
                activity,
                item,
                screenStatus,
                itemPresenter,
                localMedia,
                localMediaManager,
                coroutinesUtils,
                activityHost,
                dataSetListener,
                listQueryDto,
                enableHeaders,
                pickerMode);
    }
}
