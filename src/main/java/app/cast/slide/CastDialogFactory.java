/*
 * A Dagger factory that builds a new CastPresenter on each get() call. It resolves each dependency
 * from its provider at that moment, so nothing is created until get() runs.
 */
package app.cast.slide;

import analytics.AnalyticsTracker;
import app.search.session.SearchSession;
import apiconfig.FeatureChecker;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import permission.PermissionManager;
import javax.inject.Provider;

public final class CastDialogFactory implements dagger.internal.Factory {
    /**
     * The field names do not follow their types. The Provider type argument is what decides which
     * CastPresenter constructor slot each field feeds, so check the type when rewiring.
     */
    private final Provider<CastSessionController> castViewModelProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<ContextMenuManager> dialogPresenterProvider;
    private final Provider<FeatureChecker> selectionNavigator;
    private final Provider<SearchSession> resourceProvider;
    private final Provider<SlideshowManager> castItemsProvider;
    private final Provider<AnalyticsTracker> castCoordinator;
    private final Provider<PermissionManager> slideShowProvider;

    public CastDialogFactory(
            Provider<CastSessionController> castViewModelProvider,
            Provider<DialogFactory> dialogFactoryProvider,
            Provider<ContextMenuManager> dialogPresenterProvider,
            Provider<FeatureChecker> selectionNavigator,
            Provider<SearchSession> resourceProvider,
            Provider<SlideshowManager> castItemsProvider,
            Provider<AnalyticsTracker> castCoordinator,
            Provider<PermissionManager> slideShowProvider) {
        this.castViewModelProvider = castViewModelProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.dialogPresenterProvider = dialogPresenterProvider;
        this.selectionNavigator = selectionNavigator;
        this.resourceProvider = resourceProvider;
        this.castItemsProvider = castItemsProvider;
        this.castCoordinator = castCoordinator;
        this.slideShowProvider = slideShowProvider;
    }

    @Override
    public CastPresenter get() {
        // Seven providers are resolved here with get(). The FeatureChecker provider is passed as
        // the Provider itself, so the presenter receives the provider and resolves a
        // FeatureChecker only when it asks for one. The argument order must match CastPresenter's
        // constructor: session controller, dialog factory, context menu manager, feature checker
        // provider, search session, slideshow manager, analytics tracker, permission manager.
        return new CastPresenter(
                castViewModelProvider.get(),
                dialogFactoryProvider.get(),
                dialogPresenterProvider.get(),
                selectionNavigator,
                resourceProvider.get(),
                castItemsProvider.get(),
                castCoordinator.get(),
                slideShowProvider.get());
    }
}
