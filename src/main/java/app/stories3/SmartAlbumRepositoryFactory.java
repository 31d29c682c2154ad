package app.stories3;

import app.feature.TaskRunner;
import app.playlist2.DescriptionSelectionListener;

import com.minonia.android.util.Logger;

import n50.d_2;

import q50.a_2;

/**
 * Creates a new SmartAlbumRepository on each get(). The logger, helper and task runner are
 * resolved once here, so the repository keeps those same instances for its lifetime.
 */
public final class SmartAlbumRepositoryFactory implements d_2 {
    private final a_2<Logger> executorProvider;
    private final a_2<DescriptionSelectionListener> helperProvider;
    private final a_2<TaskRunner> taskRunnerProvider;

    public SmartAlbumRepositoryFactory(final a_2<Logger> executorProvider,
                                       final a_2<DescriptionSelectionListener> helperProvider,
                                       final a_2<TaskRunner> taskRunnerProvider) {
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
