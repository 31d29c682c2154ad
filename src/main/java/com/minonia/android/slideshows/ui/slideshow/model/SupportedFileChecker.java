package com.minonia.android.slideshows.ui.slideshow.model;

/**
 * Tells whether a file, named by its path, can be shown in a slideshow.
 */
public interface SupportedFileChecker {

    boolean isSupported(String path);
}
