/*
 * Declares one operation, opening a FileInputStream on a File; DefaultFileStreamOpener implements
 * it by constructing the stream directly.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Interface for opening {@link FileInputStream}.
 */
public interface FileStreamOpener {

    FileInputStream openFileInputStream(File file) throws FileNotFoundException;
}
