/*
 * Supplies ListDialogFactory instances: four providers are stored as passed and handed,
 * unresolved, to a new ListDialogFactory on each get call.
 */
package app.actions2;

import app.toast.ToastHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ListDialogFactory_Factory implements Factory {
    private final Provider<Logger> utilProvider;
    private final Provider<ToastHelper> helperProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<IxvaVio> ixvaVioProvider;

    /**
     * Null providers are accepted here; ListDialogFactory's constructor rejects them at get,
     * reporting an index from 1 to 4.
     */
    public ListDialogFactory_Factory(Provider<Logger> util, Provider<ToastHelper> helper,
                                     Provider<DialogFactory> dialogFactory,
                                     Provider<IxvaVio> ixvaVio) {
        super();
        this.utilProvider = util;
        this.helperProvider = helper;
        this.dialogFactoryProvider = dialogFactory;
        this.ixvaVioProvider = ixvaVio;
    }

    @Override
    public final Object get() {
        // Order must match ListDialogFactory's parameters; ixvaVioProvider lands at index 4, and
        // that provider later goes to SelveTroFileAction as the provider itself.
        return new ListDialogFactory(this.utilProvider,
                this.helperProvider,
                this.dialogFactoryProvider,
                this.ixvaVioProvider);
    }
}
