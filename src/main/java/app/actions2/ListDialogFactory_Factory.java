package app.actions2;

import app.toast.ToastHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import n50.d_2;
import q50.a_2;

/**
 * Every get() returns a new ListDialogFactory. A null stored here throws from that constructor
 * with index 1 to 4.
 */
public final class ListDialogFactory_Factory implements d_2 {
    private final a_2<Logger> utilProvider;
    private final a_2<ToastHelper> helperProvider;
    private final a_2<DialogFactory> dialogFactoryProvider;
    private final a_2<IxvaVio> ixvaVioProvider;

    public ListDialogFactory_Factory(a_2<Logger> util, a_2<ToastHelper> helper,
                                     a_2<DialogFactory> dialogFactory,
                                     a_2<IxvaVio> ixvaVio) {
        super();
        this.utilProvider = util;
        this.helperProvider = helper;
        this.dialogFactoryProvider = dialogFactory;
        this.ixvaVioProvider = ixvaVio;
    }

    @Override
    public final Object get() {
        return new ListDialogFactory(this.utilProvider,
                this.helperProvider,
                this.dialogFactoryProvider,
                this.ixvaVioProvider);
    }
}
