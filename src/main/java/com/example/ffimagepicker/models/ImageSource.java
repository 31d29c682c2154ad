package com.example.ffimagepicker.models;

/**
 * Where a picked image was selected from: the device's own albums (LOCAL), the pre-tagged photos
 * (PRETAG), or both (MULTIPLE). UNDEFINED means from nowhere, so the image is not picked.
 */
public enum ImageSource {
    UNDEFINED(0),
    LOCAL(1),
    PRETAG(2),
    MULTIPLE(3);

    private final int mask;

    ImageSource(int mask) {
        this.mask = mask;
    }

    /** The source this image has once it is also picked from {@code source}. */
    public ImageSource addSource(ImageSource source) {
        return fromMask(mask | source.mask);
    }

    /** The source this image has once it is no longer picked from {@code source}. */
    public ImageSource removeSource(ImageSource source) {
        return fromMask(mask & ~source.mask);
    }

    private static ImageSource fromMask(int mask) {
        for (ImageSource value : values()) {
            if (value.mask == mask) {
                return value;
            }
        }
        return UNDEFINED;
    }
}
