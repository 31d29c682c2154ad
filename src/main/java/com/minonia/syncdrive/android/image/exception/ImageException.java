package com.minonia.syncdrive.android.image.exception;

/**
 * A failure to load an image: a missing cache key, or the cause that stopped the fetch of an
 * image for Glide.
 */
public class ImageException extends Exception {

    public ImageException(String message) {
        super(message);
    }

    public ImageException(Throwable cause) {
        super(cause);
    }
}
