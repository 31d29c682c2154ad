package com.minonia.android.search.api.provider;

import android.graphics.Rect;

/**
 * A face found in a file: the file it is in, plus where it is. It stands for the file wherever a file is
 * expected (a person's cover is the face's file, cropped to the face).
 */
public interface SearchFace extends SearchFile {

    /**
     * The region of the file's picture that holds the face, in picture pixels; an empty Rect when unknown.
     */
    Rect getCoordinates();
}
