package app.sync2;

import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;

import java.util.List;

/**
 * Callback interface for file list results
 */
public interface FileListCallback {
    /**
     * Called with the list of files.
     * @param files A list of the files
     */
    void onFilesLoaded(final List<FileNode> files);

    /**
     * Called if an exception occurs
     * @param e the thrown exception
     */
    void onError(final Throwable e);
}
