package download.action;

import fileaction.FileActionHelper;

public final class HolderFactory implements n50.d_2<DownloadFileActionFactory> {
    private final q50.a_2<FileActionHelper> provider;

    public HolderFactory(q50.a_2<FileActionHelper> provider) {
        this.provider = provider;
    }

    @Override
    public DownloadFileActionFactory get() {
        // Calls provider.get() each time. This class keeps no DownloadFileActionFactory.
        return new DownloadFileActionFactory(provider.get());
    }
}
