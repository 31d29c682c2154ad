/*
 * Builds a new ConfigAuthTask on each get call from four injected providers. The presenter
 * factory, logger and config request are resolved at once, while the AuthController provider is
 * passed on unresolved, so the task looks up the controller each time its reload thread runs.
 */
package remotedata;

import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;
import offlinemode.auth.AuthController;
import presenter.ChildPresenterFactory;

public final class ConfigAuthTaskFactory implements Factory
{
    private final Provider<ChildPresenterFactory> authConfigProvider;
    private final Provider<AuthController> authStateProvider;
    private final Provider<Logger> logProvider;
    private final Provider<SncConfigRequest> configRequestProvider;
    
    public ConfigAuthTaskFactory(final Provider<ChildPresenterFactory> authConfigProvider, final Provider<AuthController> authStateProvider, final Provider<Logger> logProvider, final Provider<SncConfigRequest> configRequestProvider) {
        this.authConfigProvider = authConfigProvider;
        this.authStateProvider = authStateProvider;
        this.logProvider = logProvider;
        this.configRequestProvider = configRequestProvider;
    }
    
    @Override
    public final Object get() {
        // Each call returns a separate instance, and each one registers itself as an observer of
        // the request it receives.
        return new ConfigAuthTask(this.authConfigProvider.get(), this.authStateProvider, this.logProvider.get(), this.configRequestProvider.get());
    }
}
