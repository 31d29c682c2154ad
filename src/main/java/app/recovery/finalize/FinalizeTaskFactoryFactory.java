/*
 * Dagger factory producing a new FinalizeTaskFactory on each get(). It hands over the
 * FileCreateSender provider itself, so senders are resolved only when tasks are created.
 */
package app.recovery.finalize;

import app.sync2.FileCreateSender;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FinalizeTaskFactoryFactory implements Factory {
    private final Provider<FileCreateSender> uploaderProvider;

    public FinalizeTaskFactoryFactory(Provider<FileCreateSender> provider) {
        this.uploaderProvider = provider;
    }

    @Override
    public final Object get() {
        return new FinalizeTaskFactory(this.uploaderProvider);
    }
}
