/*
 * Reads and writes cache files in the app's private storage through an Android Context, and
 * decodes the typed values stored in those files. The Context is not set at construction: start
 * must run first and pulls it from the bundle context, which must also be a ServiceLocator.
 * openInput and openOutput then open named files, and readValue decodes one value from a stream
 * opened that way into a CacheEntry. clearEntries empties the inherited entries collection.
 */
package app.storage;

import android.content.Context;

import androidx.appcompat.widget.r_2;

import app.cache2.CacheEntry;
import app.cache2.PersistentCache;

import bundle.BundleContext;
import bundle.BundleActivator;

import container.ServiceLocator;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileStorage extends PersistentCache implements
        BundleActivator {

    /**
     * Stays null until start runs.
     */
    private Context context;

    public final void clearEntries() {
        entries.clear();
    }

    @Override
    protected final InputStream openInput(final String name) throws FileNotFoundException {
        // A null context, as before start has run, raises NullPointerException here, and the catch
        // turns it into FileNotFoundException so callers see a missing file.
        try {
            return context.openFileInput(name);
        } catch (NullPointerException ex) {
            throw new FileNotFoundException(android.support.v4.media.a_2.b("The file ", name, " not exists."));
        }
    }

    @Override
    protected final OutputStream openOutput(final String name) throws FileNotFoundException {
        // This path has no such catch, so a null context surfaces as NullPointerException.
        // MODE_PRIVATE creates the file or replaces an existing one, and only this app can read
        // it.
        return context.openFileOutput(name, Context.MODE_PRIVATE);
    }

    @Override
    public final void readValue(final DataInputStream stream,
                                final CacheEntry entry,
                                final String key) throws IOException {
        // Each value is an int type tag followed by its data: 0 is a UTF string, 1 an int length
        // then that many bytes, 2 a boolean, 3 an int, 4 a long. The tag is stored with the value
        // in the entry.
        final int type = stream.readInt();
        byte[] _bytes;
        switch (type) {
        case 0:
            entry.put(key, stream.readUTF(), type);
            break;
        case 1:
            _bytes = new byte[stream.readInt()];
            // readFully blocks until the array is full, or throws EOFException if the stream ends
            // first. For example, tag 1 with length 3 reads exactly three more bytes.
            stream.readFully(_bytes);
            entry.put(key, _bytes, type);
            break;
        case 2:
            entry.put(key, stream.readBoolean(), type);
            break;
        case 3:
            entry.put(key, stream.readInt(), type);
            break;
        case 4:
            entry.put(key, stream.readLong(), type);
            break;
        default:
            // Any other tag stops the read with an IOException.
            throw new IOException(r_2.a("Read of non-supported type: ", type));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void start(final BundleContext context) {
        // This cast throws ClassCastException if the bundle context is not also a ServiceLocator.
        // The Context service is looked up by its class name.
        final ServiceLocator resolver = (ServiceLocator) context;
        this.context = (Context) resolver.getService(Context.class.getName());
    }

}
