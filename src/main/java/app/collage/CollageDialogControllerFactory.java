package app.collage;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import app.picker3.PickerGate;
import apiconfig.SncConfigManager;
import n50.d_2;
import q50.a_2;

public final class CollageDialogControllerFactory implements d_2 {
    private final a_2<Logger> loggerProvider;
    private final a_2<DialogFactory> dialogFactoryProvider;
    private final a_2<SncConfigManager> appSettingsProvider;
    private final a_2<CollageLauncher> launcherProvider;
    private final a_2<PickerGate> mediaCheckerProvider;

    /**
     * Providers are positional: logger, dialog factory, settings, launcher, then media checker.
     */
    public CollageDialogControllerFactory(a_2<Logger> provider, a_2<DialogFactory> provider2, a_2<SncConfigManager> provider3, a_2<CollageLauncher> provider4, a_2<PickerGate> provider5) {
        this.loggerProvider = provider;
        this.dialogFactoryProvider = provider2;
        this.appSettingsProvider = provider3;
        this.launcherProvider = provider4;
        this.mediaCheckerProvider = provider5;
    }

    @Override
    public final Object get() {
        // Every call resolves all five providers, including the launcher, and builds a new
        // controller.
        return new CollageDialogController(this.loggerProvider.get(), this.dialogFactoryProvider.get(), this.appSettingsProvider.get(), this.launcherProvider.get(), this.mediaCheckerProvider.get());
    }
}
