/*
 * Hands out one CacheEntry per key, loading it through the subclass's read when first opened, and
 * keeps entries only through weak references so unused ones can be collected.
 */
package app.cache2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Hashtable;

public abstract class CacheManager {
	protected Hashtable<String, WeakReference<CacheEntry>> entries;
	protected CacheManager() {
		entries = new Hashtable<String, WeakReference<CacheEntry>>();
	}
	public final CacheEntry open(final String key) throws IOException {
		final WeakReference<CacheEntry> ref = entries.get(key);
		// A collected entry yields null here, so it is rebuilt and reloaded from storage, and
		// changes that were never saved are lost.
		CacheEntry entry = ref != null ? ref.get() : null;
		if (entry == null) {
			entry = new CacheEntry(key, this);
			entry.load();
			entries.put(key, new WeakReference<CacheEntry>(entry));
		}
		return entry;
	}
	protected abstract void read(final CacheEntry entry) throws IOException;
	protected abstract void write(final CacheEntry entry) throws IOException;
}
