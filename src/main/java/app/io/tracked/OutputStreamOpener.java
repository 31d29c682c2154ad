/*
 * Contract for opening a file as a FileOutputStream.
 */
package app.io.tracked;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public interface OutputStreamOpener {
    FileOutputStream openOutputStream(File file) throws FileNotFoundException;
}
