package download.action;

import fileaction.FileActionManager;

public final class ContextFactory implements dagger.internal.Factory<Object> {
    private final javax.inject.Provider<FileActionManager> provider;

    public ContextFactory(javax.inject.Provider<FileActionManager> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The declared return type is Object, so callers must cast to reach the adapter.
        return new UiUploadFileActionAdapter(provider.get());
    }
}
