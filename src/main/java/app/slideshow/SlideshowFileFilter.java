/*
 * Decides whether a path suits a slideshow by asking the file cache about its extension.
 */
package app.slideshow;

import com.minonia.android.slideshows.ui.slideshow.model.SupportedFileChecker;

import remote.description.FileCache;

public final class SlideshowFileFilter implements SupportedFileChecker {
    private FileCache repository;

    public SlideshowFileFilter(FileCache repository) {
        this.repository = repository;
    }

    @Override
    public boolean isSupported(String path) {
        String extension = "";
        int i;

        // Takes the text after the last dot, keeping case, so "photo.JPG" gives "JPG"; a null or
        // dotless path checks an empty extension.
        if (path != null && (i = path.lastIndexOf('.')) >= 0) {
            extension = path.substring(i + 1, path.length());
        }

        return repository.isSupportedExtension(extension);
    }
}
