/*
 * Builds a TagInfoDialog for a given activity from seven injected providers. The constructor
 * rejects any null provider at once. createDetailsDialog resolves the providers again on each
 * call, so every dialog gets whatever instances the providers hand out at that moment. A null
 * argument or a null provider result fails fast with a NullPointerException that carries the
 * argument's index.
 */
package app.content;

import app.analytics5.AnalyticsService;
import androidx.appcompat.widget.r_2;
import androidx.fragment.app.FragmentActivity;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import apiconfig.SncConfigManager;
import remote.description.FileCache;

public final class DetailsDialogFactory{
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<FileCache> analyticsProvider;
    private final javax.inject.Provider<SncConfigManager> settingsProvider;
    private final javax.inject.Provider<ItemDetailsRetriever> detailsRetrieverProvider;
    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<DataConverter> permissionsProvider;
    private final javax.inject.Provider<AnalyticsService> featureProvider;

    public DetailsDialogFactory(final javax.inject.Provider<Logger> loggerProvider,
                                final javax.inject.Provider<FileCache> analyticsProvider,
                                final javax.inject.Provider<SncConfigManager> sncConfigManagerProvider,
                                final javax.inject.Provider<ItemDetailsRetriever> detailsRetrieverProvider,
                                final javax.inject.Provider<DialogFactory> dialogFactoryProvider,
                                final javax.inject.Provider<DataConverter> dataConverterProvider,
                                final javax.inject.Provider<AnalyticsService> analyticsServiceProvider) {
        this.loggerProvider = checkNotNull(loggerProvider, 1);
        this.analyticsProvider = checkNotNull(analyticsProvider, 2);
        this.settingsProvider = checkNotNull(sncConfigManagerProvider, 3);
        this.detailsRetrieverProvider = checkNotNull(detailsRetrieverProvider, 4);
        this.dialogFactoryProvider = checkNotNull(dialogFactoryProvider, 5);
        this.permissionsProvider = checkNotNull(dataConverterProvider, 6);
        this.featureProvider = checkNotNull(analyticsServiceProvider, 7);
    }

    /**
     * Returns obj unchanged when it is non-null; otherwise throws a NullPointerException whose
     * message ends with the 1-based argument index i. For example, index 3 points at the config
     * manager provider or at its result.
     */
    private static <T> T checkNotNull(final T obj, final int i) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", i));
    }

    /**
     * Creates a new dialog on each call. Providers 1-3 and 5-7 are resolved here and null-checked
     * with the same indices as in the constructor. The retriever provider (index 4) is passed on
     * unresolved, so no retriever is obtained here. The activity is checked as index 8.
     */
    public final TagInfoDialog createDetailsDialog(final FragmentActivity appCompatActivity) {
        return new TagInfoDialog(
                checkNotNull(this.loggerProvider.get(), 1),
                checkNotNull(this.analyticsProvider.get(), 2),
                checkNotNull(this.settingsProvider.get(), 3),
                this.detailsRetrieverProvider,
                checkNotNull(this.dialogFactoryProvider.get(), 5),
                checkNotNull(this.permissionsProvider.get(), 6),
                checkNotNull(this.featureProvider.get(), 7),
                checkNotNull(appCompatActivity, 8));
    }
}
