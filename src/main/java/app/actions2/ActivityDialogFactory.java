package app.actions2;

import android.app.Activity;

import androidx.appcompat.widget.r_2;
import app.analytics5.AnalyticsService;
import app.cache.PlaylistModelTaskFactory;
import app.toast.ToastHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import javax.inject.Provider;

/**
 * Builds one AlbumCreateAction per create call. The five fields are kept as passed and get() is called
 * on each at every create, not once here.
 */
public final class ActivityDialogFactory {
    private final Provider<Logger> util;
    private final Provider<ToastHelper> helper;
    private final Provider<DialogFactory> dialogFactory;
    private final Provider<PlaylistModelTaskFactory> settings;
    private final Provider<AnalyticsService> activityHelper;

    public ActivityDialogFactory(Provider<Logger> util, Provider<ToastHelper> helper,
            Provider<DialogFactory> dialogFactory,
            Provider<PlaylistModelTaskFactory> settings,
            Provider<AnalyticsService> activityHelper) {
        // Indices 1 to 5 match the checks in create, so an index in the exception message refers
        // to the same argument in both places.
        this.util = checkNotNull(util, 1);
        this.helper = checkNotNull(helper, 2);
        this.dialogFactory = checkNotNull(dialogFactory, 3);
        this.settings = checkNotNull(settings, 4);
        this.activityHelper = checkNotNull(activityHelper, 5);
    }

    // Rejects a null argument, reporting its index in the factory call
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ",
                    argumentIndex));
        }
        return reference;
    }

    /**
     * Each get() result is null-checked too. The activity is argument 6, and any null throws
     * NullPointerException before AlbumCreateAction is built.
     */
    public final AlbumCreateAction create(Activity activity) {
        return new AlbumCreateAction(checkNotNull(this.util.get(), 1), checkNotNull(this.helper.get(), 2),
                checkNotNull(this.dialogFactory.get(), 3), checkNotNull(this.settings.get(), 4),
                checkNotNull(this.activityHelper.get(), 5), checkNotNull(activity, 6));
    }
}
