/*
 * Dagger factory that assembles a new DvRemoteFileAdapter on every get call from five
 * dependencies: a data source factory, a metadata XML writer, a server config manager, an auth
 * session and a download request factory. Each provider is read at call time, and nothing is kept
 * between calls.
 */
package app.inject.datalayer;

import auth2.AuthSession;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvFileDataSourceFactory;

import apiconfig.SncConfigManager;
import dagger.internal.Factory;
import app.download2.DownloadRequestFactory;
import app.sync.metadata.MetadataXmlWriter;
import javax.inject.Provider;

public final class DataLayerFactory implements Factory {
    private final Provider<AuthSession> authSessionProvider;
    private final Provider<DownloadRequestFactory> downloadRequestFactoryProvider;
    private final Provider<DvFileDataSourceFactory> dvFileDataSourceFactoryProvider;
    private final Provider<MetadataXmlWriter> metadataXmlWriterProvider;
    private final Provider<SncConfigManager> serverConfigManagerProvider;

    /**
     * get passes the values in exactly this parameter order, which differs from the field
     * declaration order; keep the two in step when adding a dependency.
     */
    public DataLayerFactory(Provider<DvFileDataSourceFactory> provider, Provider<MetadataXmlWriter> provider2, Provider<SncConfigManager> provider3, Provider<AuthSession> provider4, Provider<DownloadRequestFactory> provider5) {
        this.dvFileDataSourceFactoryProvider = provider;
        this.metadataXmlWriterProvider = provider2;
        this.serverConfigManagerProvider = provider3;
        this.authSessionProvider = provider4;
        this.downloadRequestFactoryProvider = provider5;
    }

    @Override
    public final Object get() {
        return new DvRemoteFileAdapter(this.dvFileDataSourceFactoryProvider.get(), this.metadataXmlWriterProvider.get(), this.serverConfigManagerProvider.get(), this.authSessionProvider.get(), this.downloadRequestFactoryProvider.get());
    }
}
