package app.files;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Opens the files that message attachments are copied through during backup and restore. A
 * relative path names a file in the app's private attachment folder; an absolute path is used as
 * it is.
 */
public class FileAccessor {

    private final File baseDir;

    public FileAccessor(final Context context) {
        this.baseDir = context.getDir("attachments", Context.MODE_PRIVATE);
    }

    /** Creates the file (and its folders), replacing any earlier content, and opens it for writing. */
    public OpenedFile createFile(final File file) throws IOException {
        final File target = resolve(file.getPath());
        final File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Cannot create folder " + parent);
        }
        return new OpenedFile(target);
    }

    public FileInputStream openInputStream(final String path) throws FileNotFoundException {
        return new FileInputStream(resolve(path));
    }

    public OutputStream openOutputStream(final String path) throws FileNotFoundException {
        return new FileOutputStream(resolve(path));
    }

    /** Deletes the file, resolved as the other methods resolve it. */
    public boolean delete(final String path) {
        return resolve(path).delete();
    }

    private File resolve(final String path) {
        final File file = new File(path);
        return file.isAbsolute() ? file : new File(baseDir, path);
    }
}
