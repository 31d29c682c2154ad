/*
 * Opens a File as a TrackedRandomAccessFile, throwing FileNotFoundException when the file cannot
 * be opened.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;

public interface TrackedRandomAccessFileFactory {
    TrackedRandomAccessFile open(File file) throws FileNotFoundException;
}
