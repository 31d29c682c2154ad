/*
 * Supplies ActivityDialogFactory instances for injection: it holds five providers and hands them,
 * unresolved, to a new ActivityDialogFactory on each get call, so none of their objects is fetched
 * until create runs on that factory.
 */
package app.actions2;

import app.analytics5.AnalyticsService;
import app.cache.PlaylistModelTaskFactory;
import app.toast.ToastHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityDialogFactory_Factory implements Factory {
    private final Provider<Logger> utilProvider;
    private final Provider<ToastHelper> helperProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<PlaylistModelTaskFactory> settingsProvider;
    private final Provider<AnalyticsService> activityHelperProvider;

    /**
     * No null check happens here; a null provider surfaces only at get, when the
     * ActivityDialogFactory constructor rejects it with its argument index from 1 to 5.
     */
    public ActivityDialogFactory_Factory(Provider<Logger> util, Provider<ToastHelper> helper,
                                         Provider<DialogFactory> dialogFactory,
                                         Provider<PlaylistModelTaskFactory> settings,
                                         Provider<AnalyticsService> activityHelper) {
        super();
        this.utilProvider = util;
        this.helperProvider = helper;
        this.dialogFactoryProvider = dialogFactory;
        this.settingsProvider = settings;
        this.activityHelperProvider = activityHelper;
    }

    @Override
    public final Object get() {
        // Builds a new factory per call and passes the providers themselves, in the same order as
        // the constructor's parameters.
        return new ActivityDialogFactory(this.utilProvider,
                this.helperProvider,
                this.dialogFactoryProvider,
                this.settingsProvider,
                this.activityHelperProvider);
    }
}
