/*
 * Dagger factory for SmartAlbumRepository. Each get() resolves the Logger,
 * DescriptionSelectionListener and TaskRunner providers once and passes the three instances to a
 * new repository. The Logger and TaskRunner are forwarded to every SmartAlbumTask that repository
 * starts.
 */
package app.stories3;

import app.factory2.TaskRunner;
import app.playlist2.DescriptionSelectionListener;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartAlbumRepositoryFactory implements Factory {
    private final Provider<Logger> executorProvider;
    private final Provider<DescriptionSelectionListener> helperProvider;
    private final Provider<TaskRunner> taskRunnerProvider;

    public SmartAlbumRepositoryFactory(final Provider<Logger> executorProvider,
                                       final Provider<DescriptionSelectionListener> helperProvider,
                                       final Provider<TaskRunner> taskRunnerProvider) {
        this.executorProvider = executorProvider;
        this.helperProvider = helperProvider;
        this.taskRunnerProvider = taskRunnerProvider;
    }

    @Override
    public Object get() {
        final Logger executor = executorProvider.get();
        final DescriptionSelectionListener helper = helperProvider.get();
        final TaskRunner taskRunner = taskRunnerProvider.get();
        return new SmartAlbumRepository(executor, helper, taskRunner);
    }
}
