/*
 * Dagger factory that builds a new DialogFactory on every get() call. It takes a logger, a toast
 * helper, a title resource id and title, message and button strings from their providers.
 */
package dialogs3;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import app.toast.ToastHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogFactoryProvider implements Factory {
    private final Provider<Logger> utilProvider;
    private final Provider<ToastHelper> helperProvider;
    private final Provider<Integer> titleResProvider;
    private final Provider<Integer> messageResProvider;
    private final Provider<String> titleProvider;
    private final Provider<String> messageProvider;
    private final Provider<String> buttonProvider;

    public DialogFactoryProvider(Provider<Logger> utilProvider, Provider<ToastHelper> helperProvider, Provider<Integer> titleResProvider, Provider<Integer> messageResProvider, Provider<String> titleProvider, Provider<String> messageProvider, Provider<String> buttonProvider) {
        this.utilProvider = utilProvider;
        this.helperProvider = helperProvider;
        this.titleResProvider = titleResProvider;
        this.messageResProvider = messageResProvider;
        this.titleProvider = titleProvider;
        this.messageProvider = messageProvider;
        this.buttonProvider = buttonProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Logger logger = this.utilProvider.get();
        ToastHelper toastHelper = this.helperProvider.get();
        // Each Integer provider is unboxed with intValue(), so a null value throws
        // NullPointerException.
        int i = this.titleResProvider.get().intValue();
        this.messageResProvider.get().intValue();
        String str = this.titleProvider.get();
        String str2 = this.messageProvider.get();
        String str3 = this.buttonProvider.get();
        // The argument order is logger, helper, title resource id, title, message, button. Of the
        // two resource ids, only the title id is passed on.
        return new DialogFactory(logger, toastHelper, i, str, str2, str3);
    }
}
