/*
 * Dagger factory that assembles a PuzzleLauncher from eight providers, one of which supplies a
 * PuzzleImageResizeTask, the type that ContentHandlerFactory creates. Seven dependencies are
 * resolved eagerly on each get() call. The FeatureChecker is handed over as a method reference
 * instead, so the launcher looks it up only when, and as often as, it invokes that reference.
 */
package app.di3;

import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.android.util.Logger;

import app.di.factory2.PrintServiceUtil;
import app.tallavio.PuzzleController;
import app.search.session.SearchSession;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DialogPresenterFactory implements Factory {
    private final Provider<PuzzleController> sessionProvider;
    private final Provider<SncConfigManager> configProvider;
    private final Provider<FeatureChecker> clockProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<Logger> utilProvider;
    private final Provider<PuzzleImageResizeTask> gateProvider;
    private final Provider<PrintServiceUtil> reporterProvider;
    private final Provider<SearchSession> repositoryProvider;

    public DialogPresenterFactory(Provider<PuzzleController> sessionProvider, Provider<SncConfigManager> configProvider,
                                  Provider<FeatureChecker> clockProvider, Provider<DialogFactory> dialogFactoryProvider,
                                  Provider<Logger> utilProvider, Provider<PuzzleImageResizeTask> gateProvider,
                                  Provider<PrintServiceUtil> reporterProvider,
                                  Provider<SearchSession> repositoryProvider) {
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.utilProvider = utilProvider;
        this.gateProvider = gateProvider;
        this.reporterProvider = reporterProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        // clockProvider::get is not called here; it only captures the Provider. Each later
        // invocation by PuzzleLauncher goes back to the provider, which may hand out a fresh
        // FeatureChecker depending on its scope. The other seven arguments are fixed at
        // construction, and their order must follow the PuzzleLauncher constructor.
        return new PuzzleLauncher(this.sessionProvider.get(), this.configProvider.get(), this.clockProvider::get,
                this.dialogFactoryProvider.get(), this.utilProvider.get(), this.gateProvider.get(),
                this.reporterProvider.get(), this.repositoryProvider.get());
    }
}
