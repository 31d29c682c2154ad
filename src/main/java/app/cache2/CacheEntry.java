/*
 * Holds a named set of typed values in two parallel Hashtables, one mapping each key to its value
 * and one mapping it to its type code, and hands load and save to the owning CacheManager's read
 * and write. Entries made by the public constructor have an empty key and no owner, so load and
 * save do nothing for them.
 */
package app.cache2;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A cache entry is a set of typed key-value pairs where the keys are
 * strings and the values are strings, byte arrays, booleans, integers
 * and longs.
 */
public final class CacheEntry {
	public static final int TYPE_STRING = 0;
	public static final int TYPE_ARRAY = 1;
	public static final int TYPE_BOOLEAN = 2;
	public static final int TYPE_INT = 3;
	public static final int TYPE_LONG = 4;
	private String key;
	private CacheManager owner;
	private Hashtable<String, Object> values;
	/**
	 * Kept in step with values by put and remove; getType relies on every stored key also being
	 * present here.
	 */
	private Hashtable<String, Integer> types;
	public CacheEntry() {
		this("", null);
	}
	public final void clear() {
		values.clear();
		types.clear();
	}
	public final boolean contains(final String contract) {
		return values.containsKey(contract);
	}
	public final byte[] getBytes(final String contract, final byte[] def) {
		// Returns def both when the key is missing and when it holds a non-array type, so getType
		// is never reached for a missing key.
		return contains(contract) && TYPE_ARRAY == getType(contract)
			? (byte[]) get(contract) : def;
	}
	public final String getKey() {
		return key;
	}
	public final Object get(final String contract) {
		return values.get(contract);
	}
	public final int getType(final String contract) {
		Object type = types.get(contract);
		// An unknown key is reported as IllegalArgumentException rather than returned as a type
		// code.
		if (type == null) throw new IllegalArgumentException();
		return ((Integer) type).intValue();
	}
	public final Enumeration keys() {
		return values.keys();
	} 
	public final int size() {
		return values.size();
	}
	/**
	 * @param key
	 * 		name of the entry within its cache
	 * 
	 * @param owner
	 * 		owning cache manager
	 * 
	 */
	CacheEntry(final String key, final CacheManager owner) {
		this.key = key;
		this.owner = owner;
		values = new Hashtable<String, Object>();
		types = new Hashtable<String, Integer>();
	}
	public final void put(final String contract,
		final Object value, final int type) {
		// Hashtable rejects null keys and values with NullPointerException; if storing the value
		// fails that way, the type line is never reached.
		if (values != null) values.put(contract, value);
		if (types != null) types.put(contract, type);
	}
	public final void remove(final String contract) {
		values.remove(contract);
		types.remove(contract);
	}
	public final void load() throws IOException {
		if (owner != null) owner.read(this);
	}
	public final void save() throws IOException {
		if (owner != null) owner.write(this);
	}
}
