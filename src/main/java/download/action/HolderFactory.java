package download.action;

import fileaction.FileActionHelper;

public final class HolderFactory implements dagger.internal.Factory<DownloadFileActionFactory> {
    private final javax.inject.Provider<FileActionHelper> provider;

    public HolderFactory(javax.inject.Provider<FileActionHelper> provider) {
        this.provider = provider;
    }

    @Override
    public DownloadFileActionFactory get() {
        // Calls provider.get() each time. This class keeps no DownloadFileActionFactory.
        return new DownloadFileActionFactory(provider.get());
    }
}
