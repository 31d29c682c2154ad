/*
 * Builds FavoriteFileAction objects, combining six injected providers with call-time arguments.
 * Each create call asks the providers for fresh values, checks them and the object arguments
 * against null, and passes everything to the FavoriteFileAction constructor in its parameter
 * order. A null raises NullPointerException naming an argument index, before any action is built.
 * The two create methods differ only in the source value they pass on and in whether the item list
 * is checked.
 */
package app.actions2;

import android.app.Activity;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;

import java.util.List;

import apiconfig.SncConfigManager;
import app.favorites.FavoritesTracker;
import app.producers.IntentFactory;
import javax.inject.Provider;
import request.RequestBuilder;
import auth2.AuthSession;
import app.toast.ToastHelper;

/**
 * Checks that every provider is non-null at construction. Each create call also checks the values
 * the providers return, except the IxvaVio provider.
 */
public final class FavoriteFileActionFactory {
    private final Provider<Logger> loggerProvider;
    private final Provider<ToastHelper> toastHelperProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<FavoritesTracker> favoritesTrackerProvider;
    private final Provider<IxvaVio> ixvaVioProvider;
    private final Provider<IntentFactory> intentFactoryProvider;

    public FavoriteFileActionFactory(
            Provider<Logger> logger,
            Provider<ToastHelper> provider,
            Provider<DialogFactory> provider2,
            Provider<FavoritesTracker> provider3,
            Provider<IxvaVio> provider4,
            Provider<IntentFactory> provider5) {
        // Indices 1 to 6 name the providers in constructor order, so a null dialog factory
        // provider fails with index 3.
        loggerProvider = checkNotNull(logger, 1);
        toastHelperProvider = checkNotNull(provider, 2);
        dialogFactoryProvider = checkNotNull(provider2, 3);
        favoritesTrackerProvider = checkNotNull(provider3, 4);
        ixvaVioProvider = checkNotNull(provider4, 5);
        intentFactoryProvider = checkNotNull(provider5, 6);
    }

    /**
     * Returns the reference unchanged when non-null; the index appears only in the exception
     * message.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        } else {
            return reference;
        }
    }

    /**
     * Passes null as the source, so the action's FavoritesTracker receives a null source. For
     * example, calling create with a null item list throws NullPointerException ending in
     * "Argument index: 8".
     */
    public FavoriteFileAction create(
            Activity activity,
            List<DescriptionItem> items,
            boolean favorite,
            AuthSession userSession,
            DataConverter uriResolver,
            RequestBuilder favoriteParams,
            SncConfigManager appContext) {
        // Providers are resolved on every call, so whether actions share these objects depends on
        // how the providers are bound.
        Logger logger = checkNotNull(loggerProvider.get(), 1);
        ToastHelper toaster = checkNotNull(toastHelperProvider.get(), 2);
        DialogFactory dialogFactory = checkNotNull(dialogFactoryProvider.get(), 3);
        FavoritesTracker favoritesTracker = checkNotNull(favoritesTrackerProvider.get(), 4);
        // The IxvaVio provider is passed through without calling get, so index 5 is not checked
        // here.
        Provider<IxvaVio> provider = ixvaVioProvider;
        IntentFactory intentFactory = checkNotNull(intentFactoryProvider.get(), 6);
        // Index 9 is never checked, because the favorite flag is a primitive boolean and cannot be
        // null.
        return new FavoriteFileAction(
                logger,
                toaster,
                dialogFactory,
                favoritesTracker,
                provider,
                intentFactory,
                checkNotNull(activity, 7),
                checkNotNull(items, 8),
                favorite,
                checkNotNull(userSession, 10),
                checkNotNull(uriResolver, 11),
                checkNotNull(favoriteParams, 12),
                checkNotNull(appContext, 13),
                null);
    }

    /**
     * Same as create, but forwards createdFrom, which may be null, to the tracker's setSource. It
     * also passes the item list without checking it, so index 8 is never reported here.
     */
    public FavoriteFileAction createWithName(
            Activity activity,
            List<DescriptionItem> items,
            boolean favorite,
            AuthSession userSession,
            DataConverter uriResolver,
            RequestBuilder favoriteParams,
            SncConfigManager appContext,
            String createdFrom) {
        Logger logger = checkNotNull(loggerProvider.get(), 1);
        ToastHelper toaster = checkNotNull(toastHelperProvider.get(), 2);
        DialogFactory dialogFactory = checkNotNull(dialogFactoryProvider.get(), 3);
        FavoritesTracker favoritesTracker = checkNotNull(favoritesTrackerProvider.get(), 4);
        Provider<IxvaVio> provider = ixvaVioProvider;
        IntentFactory intentFactory = checkNotNull(intentFactoryProvider.get(), 6);
        return new FavoriteFileAction(
                logger,
                toaster,
                dialogFactory,
                favoritesTracker,
                provider,
                intentFactory,
                checkNotNull(activity, 7),
                items,
                favorite,
                checkNotNull(userSession, 10),
                checkNotNull(uriResolver, 11),
                checkNotNull(favoriteParams, 12),
                checkNotNull(appContext, 13),
                createdFrom);
    }
}
