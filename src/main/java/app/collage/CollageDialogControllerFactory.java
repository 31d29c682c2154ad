/*
 * Dagger factory that builds a new CollageDialogController on each get(). It takes one value from
 * each of its five providers in constructor order: logger, dialog factory, config manager,
 * launcher and picker gate.
 */
package app.collage;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import app.picker3.PickerGate;
import apiconfig.SncConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CollageDialogControllerFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<SncConfigManager> appSettingsProvider;
    private final Provider<CollageLauncher> launcherProvider;
    private final Provider<PickerGate> mediaCheckerProvider;

    public CollageDialogControllerFactory(Provider<Logger> provider, Provider<DialogFactory> provider2, Provider<SncConfigManager> provider3, Provider<CollageLauncher> provider4, Provider<PickerGate> provider5) {
        this.loggerProvider = provider;
        this.dialogFactoryProvider = provider2;
        this.appSettingsProvider = provider3;
        this.launcherProvider = provider4;
        this.mediaCheckerProvider = provider5;
    }

    @Override
    public final Object get() {
        // Provider values are fetched on every call, so whether two controllers share a launcher
        // or logger depends on how those providers are scoped.
        return new CollageDialogController(this.loggerProvider.get(), this.dialogFactoryProvider.get(), this.appSettingsProvider.get(), this.launcherProvider.get(), this.mediaCheckerProvider.get());
    }
}
