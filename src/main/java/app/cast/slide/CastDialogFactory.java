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
import q50.a_2;

/**
 * Factory for CastPresenter that holds only providers. None of them is queried until get() runs.
 */
public final class CastDialogFactory implements n50.d_2 {
    private final a_2<CastSessionController> castViewModelProvider;
    private final a_2<DialogFactory> dialogFactoryProvider;
    private final a_2<ContextMenuManager> dialogPresenterProvider;
    private final a_2<FeatureChecker> selectionNavigator;
    private final a_2<SearchSession> resourceProvider;
    private final a_2<SlideshowManager> castItemsProvider;
    private final a_2<AnalyticsTracker> castCoordinator;
    private final a_2<PermissionManager> slideShowProvider;

    public CastDialogFactory(
            a_2<CastSessionController> castViewModelProvider,
            a_2<DialogFactory> dialogFactoryProvider,
            a_2<ContextMenuManager> dialogPresenterProvider,
            a_2<FeatureChecker> selectionNavigator,
            a_2<SearchSession> resourceProvider,
            a_2<SlideshowManager> castItemsProvider,
            a_2<AnalyticsTracker> castCoordinator,
            a_2<PermissionManager> slideShowProvider) {
        this.castViewModelProvider = castViewModelProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.dialogPresenterProvider = dialogPresenterProvider;
        this.selectionNavigator = selectionNavigator;
        this.resourceProvider = resourceProvider;
        this.castItemsProvider = castItemsProvider;
        this.castCoordinator = castCoordinator;
        this.slideShowProvider = slideShowProvider;
    }

    /**
     * Creates a new CastPresenter on every call. Arguments are positional, so reordering fields or
     * constructor parameters here must stay in step with the CastPresenter constructor.
     */
    @Override
    public CastPresenter get() {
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
