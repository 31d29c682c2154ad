/*
 * Wraps a freshly resolved UiUploadFileActionFactory in a new UiUploadFileActionAdapter on each
 * get() call. The declared result type is Object, so callers must cast.
 */
package download.action;

import app.dialog3.UiUploadFileActionFactory;

public final class ContextFactory implements dagger.internal.Factory<Object> {
    private final javax.inject.Provider<UiUploadFileActionFactory> provider;

    public ContextFactory(javax.inject.Provider<UiUploadFileActionFactory> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new UiUploadFileActionAdapter(provider.get());
    }
}
