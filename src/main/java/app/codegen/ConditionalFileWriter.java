package app.codegen;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import org.openjdk.javax.tools.JavaFileObject;
import org.openjdk.tools.sjavac.Log;

/**
 * This writer buffers the content and will only write it in case it differs from the previous
 * content - otherwise it does not touch the file at all.
 */
public final class ConditionalFileWriter extends Writer {
    StringWriter buffer = new StringWriter();
    JavaFileObject file;
    String previousContent;
    boolean closed;

    public ConditionalFileWriter(JavaFileObject file, String previousContent) {
        this.file = file;
        this.previousContent = previousContent;
        buffer = new StringWriter();
        closed = false;
    }

    /**
     * Idempotent: a second close returns at once, so the file is written at most once per writer.
     */
    @Override
    public final void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        String content = buffer.toString();

        // write the file only in case it has different content than previously
        if (!previousContent.equals(content)) {
            // previousContent must be non-null. When the buffer equals it, the file is not opened
            // at all. sep is -1 for a name without a separator, so substring(sep + 1) yields the
            // whole name.
            int sep = file.getName().lastIndexOf(File.separatorChar);
            try (Writer writer = file.openWriter()) {
                writer.write(content);
            }
            Log.info("Writing " + file.getName().substring(sep + 1));
        }
    }

    /**
     * Nothing reaches the file before close, so flushing has nothing to do.
     */
    @Override
    public final void flush() {
    }

    @Override
    public final void write(char[] cbuf, int off, int len) {
        buffer.write(cbuf, off, len);
    }
}
