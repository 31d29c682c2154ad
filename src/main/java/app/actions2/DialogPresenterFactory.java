/*
 * Builds ScreenshotsFileAction instances from injected providers plus arguments given on each
 * call. The constructor stores nine providers and rejects any null one. create then pulls a value
 * from eight of them on every call, checks each value plus the activity and list for null, and
 * passes the IxvaVio provider on without resolving it. Any null ends in a NullPointerException
 * whose message is built from the argument's index.
 */
package app.actions2;

import android.app.Activity;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;

import java.util.List;

import app.analytics5.AnalyticsService;
import apiconfig.SncConfigManager;
import auth2.AuthSession;
import request.RequestBuilder;

public final class DialogPresenterFactory {

    private final javax.inject.Provider<AnalyticsService> pathProvider;
    private final javax.inject.Provider<DataConverter> connectivityProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactory;
    private final javax.inject.Provider<IxvaVio> ixvaVio;
    private final javax.inject.Provider<RequestBuilder> dataProvider;
    private final javax.inject.Provider<Logger> logger;
    private final javax.inject.Provider<SncConfigManager> analytics;
    private final javax.inject.Provider<AuthSession> settingsProvider;
    private final javax.inject.Provider<SyncPreferenceStore> usageManager;

    public DialogPresenterFactory(javax.inject.Provider<Logger> logger2,
                                  javax.inject.Provider<AuthSession> settingsProvider2,
                                  javax.inject.Provider<DialogFactory> dialogFactory2,
                                  javax.inject.Provider<SncConfigManager> analytics2,
                                  javax.inject.Provider<RequestBuilder> dataProvider2,
                                  javax.inject.Provider<IxvaVio> ixvaVio2,
                                  javax.inject.Provider<DataConverter> connectivityProvider2,
                                  javax.inject.Provider<SyncPreferenceStore> operator,
                                  javax.inject.Provider<AnalyticsService> pathProvider2) {

        // Each index matches the parameter's position in this constructor, counting from 1, so the
        // index in an exception points straight at the missing provider.
        this.logger = checkNotNull(logger2, 1);

        this.settingsProvider = checkNotNull(settingsProvider2, 2);

        this.dialogFactory = checkNotNull(dialogFactory2, 3);

        this.analytics = checkNotNull(analytics2, 4);

        this.dataProvider = checkNotNull(dataProvider2, 5);

        this.ixvaVio = checkNotNull(ixvaVio2, 6);

        this.connectivityProvider = checkNotNull(connectivityProvider2, 7);

        this.usageManager = checkNotNull(operator, 8);

        this.pathProvider = checkNotNull(pathProvider2, 9);
    }

    /**
     * Returns its argument unchanged, so the check and the field assignment fit in one expression.
     * The index is used only to build the exception message.
     */
    private static <T> T checkNotNull(T obj, int i) {
        if (obj == null) {
            throw new NullPointerException(androidx.appcompat.widget.r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", i));
        }
        return obj;
    }

    /**
     * Providers are resolved again on every call, so whether two actions share an instance depends
     * on the providers' own scoping. The int i cannot be null and is passed on unchecked, so index
     * 11, its slot between activity and list, is never reported.
     */
    public final ScreenshotsFileAction create(Activity activity, int i, List<?> list) {

        Logger dvLogger = logger.get();
        // Indices 1 to 9 repeat the constructor's, so a null value reports the same position as
        // its provider. Index 6 is skipped because IxvaVio is not resolved here.
        checkNotNull(dvLogger, 1);

        AuthSession authSession = settingsProvider.get();
        checkNotNull(authSession, 2);

        DialogFactory dialogFactory2 = dialogFactory.get();
        checkNotNull(dialogFactory2, 3);

        SncConfigManager sncConfigManager = analytics.get();
        checkNotNull(sncConfigManager, 4);

        RequestBuilder requestBuilder = dataProvider.get();
        checkNotNull(requestBuilder, 5);

        // The IxvaVio provider itself is passed on, not its value.
        javax.inject.Provider<IxvaVio> ixvaVio2 = ixvaVio;

        DataConverter dataConverter = connectivityProvider.get();
        checkNotNull(dataConverter, 7);

        SyncPreferenceStore syncPreferenceStore = usageManager.get();
        checkNotNull(syncPreferenceStore, 8);

        AnalyticsService analyticsService = pathProvider.get();
        checkNotNull(analyticsService, 9);

        checkNotNull(activity, 10);


        checkNotNull(list, 12);

        // Arguments follow the order of the checked indices, with i placed between activity and
        // list.
        ScreenshotsFileAction val = new ScreenshotsFileAction(dvLogger, authSession, dialogFactory2, sncConfigManager, requestBuilder, ixvaVio2, dataConverter, syncPreferenceStore, analyticsService, activity, i, list);
        return val;
    }
}
