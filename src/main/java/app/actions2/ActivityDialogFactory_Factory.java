package app.actions2;

import app.analytics5.AnalyticsService;
import app.cache.PlaylistModelTaskFactory;
import app.toast.ToastHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import n50.d_2;
import q50.a_2;

/**
 * Every get() returns a new ActivityDialogFactory. The fields are handed over as they are and
 * never resolved here, so their get() runs only when that factory's create is called.
 */
public final class ActivityDialogFactory_Factory implements d_2 {
    private final a_2<Logger> utilProvider;
    private final a_2<ToastHelper> helperProvider;
    private final a_2<DialogFactory> dialogFactoryProvider;
    private final a_2<PlaylistModelTaskFactory> settingsProvider;
    private final a_2<AnalyticsService> activityHelperProvider;

    public ActivityDialogFactory_Factory(a_2<Logger> util, a_2<ToastHelper> helper,
                                         a_2<DialogFactory> dialogFactory,
                                         a_2<PlaylistModelTaskFactory> settings,
                                         a_2<AnalyticsService> activityHelper) {
        super();
        // These are stored without null checks. A null passed here surfaces as a
        // NullPointerException from the ActivityDialogFactory constructor, on get().
        this.utilProvider = util;
        this.helperProvider = helper;
        this.dialogFactoryProvider = dialogFactory;
        this.settingsProvider = settings;
        this.activityHelperProvider = activityHelper;
    }

    @Override
    public final Object get() {
        return new ActivityDialogFactory(this.utilProvider,
                this.helperProvider,
                this.dialogFactoryProvider,
                this.settingsProvider,
                this.activityHelperProvider);
    }
}
