/*
 * Runs one file-create request for a set of files through FileCreateSender and passes its outcome
 * to the callback given at creation. It registers itself as the sender's callback and forwards
 * both results unchanged.
 */
package app.recovery.finalize;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;

import query.ClientSyncItemRepositoryQuery;
import app.sync2.FileCreateSender;
import app.sync2.FileListCallback;

import java.util.List;

@AutoFactory(allowSubclasses = true)
public final class FinalizeTask implements Runnable, FileListCallback {
    FileListCallback callback;
    Files files;
    ClientSyncItemRepositoryQuery repo;
    FileCreateSender uploader;

    /**
     * Only the sender is injected; FinalizeTaskFactory supplies the files, callback and repo for
     * each task.
     */
    FinalizeTask(@Provided FileCreateSender fileCreateSender, Files files, FileListCallback fileListCallback, ClientSyncItemRepositoryQuery clientSyncItemRepositoryQuery) {
        this.uploader = fileCreateSender;
        this.callback = fileListCallback;
        this.files = files;
        this.repo = clientSyncItemRepositoryQuery;
    }

    @Override
    public final void onError(Throwable throwable) {
        this.callback.onError(throwable);
    }

    @Override
    public final void onFilesLoaded(List<FileNode> list) {
        this.callback.onFilesLoaded(list);
    }

    @Override
    public final void run() {
        try {
            this.uploader.sendFileCreate(this.files, this, this.repo);
        } catch (Throwable throwable) {
            // A throw from sendFileCreate itself also reaches the callback as onError, so the
            // caller hears back either way.
            onError(throwable);
        }
    }
}
