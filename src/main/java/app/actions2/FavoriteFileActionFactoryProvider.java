/*
 * Dagger factory for FavoriteFileActionFactory. Each get call builds a new
 * FavoriteFileActionFactory and passes the six providers themselves, unresolved. No logger, toast
 * helper, dialog factory, tracker, IxvaVio or intent factory is obtained until that factory's
 * create methods run. A null provider is not rejected here but by the FavoriteFileActionFactory
 * constructor, which reports it with indices 1 to 6.
 */
package app.actions2;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;

import dagger.internal.Factory;
import app.favorites.FavoritesTracker;
import app.producers.IntentFactory;
import javax.inject.Provider;
import app.toast.ToastHelper;

public final class FavoriteFileActionFactoryProvider implements Factory<FavoriteFileActionFactory> {
    private final Provider<Logger> loggerProvider;
    private final Provider<ToastHelper> toastHelperProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<FavoritesTracker> favoritesTrackerProvider;
    private final Provider<IxvaVio> ixvaVioProvider;
    private final Provider<IntentFactory> intentFactoryProvider;

    public FavoriteFileActionFactoryProvider(
            Provider<Logger> logger,
            Provider<ToastHelper> provider2,
            Provider<DialogFactory> provider3,
            Provider<FavoritesTracker> provider4,
            Provider<IxvaVio> provider5,
            Provider<IntentFactory> provider6) {
        loggerProvider = logger;
        toastHelperProvider = provider2;
        dialogFactoryProvider = provider3;
        this.favoritesTrackerProvider = provider4;
        ixvaVioProvider = provider5;
        intentFactoryProvider = provider6;
    }

    @Override
    public FavoriteFileActionFactory get() {
        // Keeps no state between calls, so two get calls yield two distinct factories sharing the
        // same providers.
        return new FavoriteFileActionFactory(
                loggerProvider,
                toastHelperProvider,
                dialogFactoryProvider,
                favoritesTrackerProvider,
                ixvaVioProvider,
                intentFactoryProvider);
    }
}
