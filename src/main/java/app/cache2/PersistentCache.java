/*
 * Persists cache entries to byte streams supplied by subclasses. write stores an int count, then
 * for each key its UTF name, its int type code and its value as produced by writeValue. read reads
 * the count and each key name, then passes the stream to the subclass's readValue to decode the
 * rest. An entry whose input cannot be opened is left unchanged, while a failure partway through
 * reading clears the entry and rethrows.
 */
package app.cache2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Enumeration;

public abstract class PersistentCache extends CacheManager {
	/**
	 * Closes a stream, reader or writer, ignoring failures.
	 * 
	 * @param reference
	 * 		something closeable...
	 * 
	 */
	private void closeQuietly(final Object reference) {
		// Null is accepted so callers can pass a stream that was never opened; objects of any
		// other type are ignored.
		if (reference != null) try {
			if (reference instanceof InputStream) {
				((InputStream) reference).close();
			} else if (reference instanceof OutputStream) {
				((OutputStream) reference).close();
			} else if (reference instanceof Reader) {
				((Reader) reference).close();
			} else if (reference instanceof Writer) {
				((Writer) reference).close();
			}
		} catch (final Exception e) {
			/*
			 * we only log that...
			 */
			e.printStackTrace();
		}
	}
	protected abstract InputStream openInput(final String key)
		throws FileNotFoundException;
	protected abstract OutputStream openOutput(final String key)
		throws FileNotFoundException;
	/*
	 * implementing the abstract methods...
	 */
	@Override
	public final void read(final CacheEntry entry) throws IOException {
		InputStream input;
		try {
			// Any IOException from opening, including FileNotFoundException, returns normally
			// without touching the entry.
			input = openInput(entry.getKey());
		} catch (final IOException e) {
			/*
			 * e.g. no cache
			 */
			return;
		}
		DataInputStream source = null;
		try {
			source = new DataInputStream(input);
			final int len = source.readInt();
			for (int i = 0; i < len; i++) {
				readValue(source, entry, source.readUTF());
			}
		} catch (final IOException e) {
			/*
			 * something went wrong
			 */
			entry.clear();
			throw e;
		} finally {
			// Closing the DataInputStream also closes the wrapped input.
			closeQuietly(source);
		}
	}
	public abstract void readValue(final DataInputStream source,
		final CacheEntry entry, final String key) throws IOException;
	@Override
	public final void write(final CacheEntry entry) throws IOException {
		DataOutputStream target = null;
		try {
			// If openOutput throws, target stays null and the finally block skips closing.
			target = new DataOutputStream(openOutput(entry.getKey()));
			// The count must match the number of keys that follow, because read loops exactly that
			// many times.
			target.writeInt(entry.size());
			for (Enumeration keys = entry.keys(); keys.hasMoreElements();) {
				final String key = (String) keys.nextElement();
				target.writeUTF(key);
				target.writeInt(entry.getType(key));
				writeValue(target, entry, key);
			}
		} finally {
			closeQuietly(target);
		}
	}
	/**
	 * Finally write a typed value to the underlying device.
	 * 
	 * @param target
	 * 		already opened data output stream
	 * @param entry
	 * 		entry containing the data to be written
	 * @param key
	 * 		key to be used
	 * 
	 * @throws IOException
	 */
	protected final void writeValue(final DataOutputStream target, 
		final CacheEntry entry, final String key) throws IOException {
		switch (entry.getType(key)) {
			case CacheEntry.TYPE_STRING:
				// writeUTF throws UTFDataFormatException when the encoded string is longer than
				// 65535 bytes.
				target.writeUTF((String) entry.get(key));
				break;
			case CacheEntry.TYPE_ARRAY:
				final byte[] entryValue = (byte[]) entry.get(key);
				// Arrays are prefixed with their length: for example, three bytes are stored as
				// the int 3 followed by those three bytes.
				target.writeInt(entryValue.length);
				target.write(entryValue);
				break;
			case CacheEntry.TYPE_BOOLEAN:
				target.writeBoolean(((Boolean) entry.get(key)).booleanValue());
				break;
			case CacheEntry.TYPE_INT:
				target.writeInt(((Integer) entry.get(key)).intValue());
				break;
			case CacheEntry.TYPE_LONG:
				target.writeLong(((Long) entry.get(key)).longValue());
				break;
			default:
				throw new IOException("Write of non-supported type: "
					+ entry.getType(key));
		}
	}
}
