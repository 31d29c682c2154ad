/*
 * Builds a WhatsNewView from a caller's Context and PanelDetails plus an injected UiUtils,
 * rejecting any null with NullPointerException.
 */
package app.ui.factory;

import android.content.Context;

import androidx.appcompat.widget.r_2;

import com.bridato.syncdrive.android.ui.util.UiUtils;

import javax.inject.Provider;

import whatsnew.PanelDetails;

public final class ScreenFactory {
    private final Provider<UiUtils> helperProvider;

    public ScreenFactory(Provider<UiUtils> provider) {
        this.helperProvider = checkNotNull(provider, 1);
    }

    private static <T> T checkNotNull(T obj, int i) {
        if (obj == null) {
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", i));
        }
        return obj;
    }

    /**
     * Indexes 1 to 3 follow the WhatsNewView constructor arguments: context, panelDetails, then
     * the UiUtils resolved fresh from the provider on each call. Index 1 in this class's
     * constructor refers instead to the provider.
     */
    public final WhatsNewView create(Context context, PanelDetails panelDetails) {
        context = checkNotNull(context, 1);
        panelDetails = checkNotNull(panelDetails, 2);
        Object obj = this.helperProvider.get();
        if (obj != null) {
            return new WhatsNewView(context, panelDetails, (UiUtils) obj);
        }
        throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", 3));
    }
}
