package fileloader;

import resource.BaseDataFetcher;

import java.io.File;

/**
 * Glide resource that holds a file.
 *
 */
public final class FileFetcher extends BaseDataFetcher<File> {

    /**
     * Wraps the given file.
     *
     * @param resourceFile the file
     */
    public FileFetcher(File resourceFile) {
        // The file is passed on unchecked, so a null file reaches the base class.
        super(resourceFile);
    }

}
