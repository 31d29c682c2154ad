/*
 * Creates TrackedFileOutputStream instances from a path or a File; each method throws
 * FileNotFoundException when the file cannot be opened.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;

public interface TrackedFileOutputFactory 
{
    TrackedFileOutputStream create(String str) throws FileNotFoundException;

    TrackedFileOutputStream openForWrite(File file) throws FileNotFoundException;

    TrackedFileOutputStream openForWriteTruncated(File file) throws FileNotFoundException;
}
