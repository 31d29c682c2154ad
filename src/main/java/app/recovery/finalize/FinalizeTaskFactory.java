/*
 * Creates the FinalizeTask objects submitted by BatchRecoveryCallback and RepoRecoveryProcessor.
 * Each call takes a new FileCreateSender from the provider and rejects any null argument before
 * building the task.
 */
package app.recovery.finalize;

import com.minonia.mobilecomponents.android.ixvavio.model.dv.finalize.Files;

import query.ClientSyncItemRepositoryQuery;
import app.sync2.FileCreateSender;
import app.sync2.FileListCallback;
import javax.inject.Provider;

public final class FinalizeTaskFactory {
    private final Provider<FileCreateSender> uploaderProvider;

    public FinalizeTaskFactory(Provider<FileCreateSender> provider) {
        // The provider itself is checked at construction under index 1.
        checkNotNull(provider, 1);
        this.uploaderProvider = provider;
    }

    /**
     * Throws with the argument's index so a null can be traced to its position.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }

    public final FinalizeTask createTask(Files files, FileListCallback fileListCallback, ClientSyncItemRepositoryQuery clientSyncItemRepositoryQuery) {
        Provider<FileCreateSender> provider = this.uploaderProvider;
        FileCreateSender fileCreateSender = provider.get();
        // Indices 1 to 4 follow the FinalizeTask constructor order: sender, files, callback, repo.
        checkNotNull(fileCreateSender, 1);
        checkNotNull(files, 2);
        checkNotNull(fileListCallback, 3);
        checkNotNull(clientSyncItemRepositoryQuery, 4);
        return new FinalizeTask(fileCreateSender, files, fileListCallback, clientSyncItemRepositoryQuery);
    }
}
