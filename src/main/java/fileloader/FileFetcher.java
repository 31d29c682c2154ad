package fileloader;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/**
 * Glide resource that holds a file.
 *
 */
public final class FileFetcher extends SimpleResource<File> {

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
