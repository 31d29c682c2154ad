/*
 * On each get() call, wraps the app.dialog3 DownloadFileActionFactory from the provider in a new
 * download.action DownloadFileActionFactory. The two classes share a simple name.
 */
package download.action;

public final class HolderFactory implements dagger.internal.Factory<DownloadFileActionFactory> {
    private final javax.inject.Provider<app.dialog3.DownloadFileActionFactory> provider;

    public HolderFactory(javax.inject.Provider<app.dialog3.DownloadFileActionFactory> provider) {
        this.provider = provider;
    }

    @Override
    public DownloadFileActionFactory get() {
        return new DownloadFileActionFactory(provider.get());
    }
}
