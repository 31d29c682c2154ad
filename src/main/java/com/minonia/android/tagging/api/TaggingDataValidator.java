package com.minonia.android.tagging.api;

/**
 * Tells whether a file that the tagging service reports is still one of the user's files, so that search
 * results leave out files deleted or no longer backed up.
 */
public interface TaggingDataValidator {

    /**
     * True when the file with the checksum {@code checkSum} is still among the user's files.
     */
    boolean isFileValid(String checkSum);
}
