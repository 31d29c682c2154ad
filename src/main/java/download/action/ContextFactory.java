package download.action;

import fileaction.FileActionManager;

public final class ContextFactory implements n50.d_2<Object> {
    private final q50.a_2<FileActionManager> provider;

    public ContextFactory(q50.a_2<FileActionManager> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The declared return type is Object, so callers must cast to reach the adapter.
        return new UiUploadFileActionAdapter(provider.get());
    }
}
