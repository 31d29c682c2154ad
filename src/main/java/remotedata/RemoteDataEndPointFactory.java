/*
 * Builds a RemoteDataEndPoint on each get call from seven injected providers, resolving every one
 * of them at that moment. Each endpoint creates its own request queue and description manager in
 * its constructor, so two get calls give two endpoints that share no queue, while their
 * dependencies are whatever the providers hand out.
 */
package remotedata;

import app.cache.PlaylistDefinitionTaskFactory;
import app.feature.Placeholder;
import app.query.VaultSyncManager;
import app.query2.FileController;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.minonia.android.util.Logger;

public final class RemoteDataEndPointFactory implements Factory
{
    private final Provider<FileController> dataSourceProvider;
    private final Provider<Logger> logProvider;
    private final Provider<VaultSyncManager> configProvider;
    private final Provider<Placeholder> handlerProvider;
    private final Provider<PlaylistDefinitionTaskFactory> taskFactoryProvider;
    private final Provider<SelectionHandler> settingsProvider;
    private final Provider<NabUtil> nabUtilProvider;
    
    public RemoteDataEndPointFactory(final Provider<FileController> dataSourceProvider, final Provider<Logger> logProvider, final Provider<NabUtil> nabUtilProvider, final Provider<Placeholder> handlerProvider, final Provider<VaultSyncManager> configProvider, final Provider<PlaylistDefinitionTaskFactory> taskFactoryProvider, final Provider<SelectionHandler> settingsProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.logProvider = logProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.handlerProvider = handlerProvider;
        this.configProvider = configProvider;
        this.taskFactoryProvider = taskFactoryProvider;
        this.settingsProvider = settingsProvider;
    }
    
    @Override
    public final Object get() {
        // Arguments follow the endpoint constructor's order: the handler provider fills the
        // taskExecutor slot and the config provider fills the VaultSyncManager slot.
        return new RemoteDataEndPoint(this.dataSourceProvider.get(), this.logProvider.get(), this.nabUtilProvider.get(), this.handlerProvider.get(), this.configProvider.get(), this.taskFactoryProvider.get(), this.settingsProvider.get());
    }
}
