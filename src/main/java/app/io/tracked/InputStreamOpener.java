/*
 * Contract for opening a file as a FileInputStream.
 */
package app.io.tracked;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public interface InputStreamOpener {
    FileInputStream openInputStream(File file) throws FileNotFoundException;
}
