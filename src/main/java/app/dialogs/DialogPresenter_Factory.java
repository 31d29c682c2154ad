package app.dialogs;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.StringProvider;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.producers.IntentFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ErrorDialogPresenter on every get, with no caching.
 */
public final class DialogPresenter_Factory implements Factory {
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<IntentFactory> intentFactoryProvider;
    private final Provider<StringProvider> stringProviderProvider;

    public DialogPresenter_Factory(Provider<DialogFactory> dialogFactoryProvider, Provider<IntentFactory> intentFactoryProvider, Provider<StringProvider> stringProviderProvider) {
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.stringProviderProvider = stringProviderProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the ErrorDialogPresenter constructor. Each call draws fresh values
        // from all three providers.
        return new ErrorDialogPresenter(dialogFactoryProvider.get(), intentFactoryProvider.get(), (AppLabelReplacer) stringProviderProvider.get());
    }

}
