/*
 * Adapts a CacheManager/CacheEntry pair to the SettingsStorage key-value interface. start()
 * fetches the CacheManager from the bundle context, and getService() hands out new instances that
 * share that manager. On each instance, open(storeName) must run before every other operation
 * except size(); otherwise they throw SettingsStorageException. Raw byte values go straight into
 * the entry. SettingsValue objects are serialized with writeTo into a per-instance buffer and
 * rebuilt with readFrom on a copy of the caller's default. close() and save() push changes through
 * the entry's save().
 */
package com.torsavio.android.sync.glue.settings;

import bundle.BundleContext;
import bundle.BundleService;
import bundle.BundleActivator;
import container.ServiceLocator;
import app.cache2.CacheEntry;
import app.cache2.CacheManager;

import com.torsavio.calnezo.sdk.settingsstorage.SettingsStorage;
import com.torsavio.calnezo.sdk.settingsstorage.SettingsStorageException;
import com.torsavio.calnezo.sdk.settingsstorage.SettingsValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;

public class SettingsStorageService implements SettingsStorage, BundleService, BundleActivator {

	/**
	 * Source of store handles for open(). It is set by start() from the bundle context or by the
	 * protected constructor, and it is passed on to every instance that getService() creates.
	 */
	protected CacheManager fPreferencesService;

	/**
	 * Null until open() succeeds; every method guarded by checkIfPreferencesOpened() throws while
	 * it is still null.
	 */
	protected CacheEntry fPreferences;

	/**
	 * Created lazily on the first set(String, SettingsValue) together with the byte buffer below,
	 * then reused for later writes.
	 */
	private DataOutputStream fDataOutputStream;

	/**
	 * Reset after each serialized write, so toByteArray() returns only the bytes of the current
	 * value.
	 */
	private ByteArrayOutputStream fByteArrayOutputStream;

	public SettingsStorageService() {
	}

	private void checkIfPreferencesOpened() throws SettingsStorageException {
		if (this.fPreferences == null) {
			throw new SettingsStorageException("call to preferences before calling open(String)");
		}
	}

	@Override
	public void clear() throws SettingsStorageException {
		checkIfPreferencesOpened();
		fPreferences.clear();
	}

	/**
	 * Only saves; it does not null out the open store. Like save(), it throws if open() was never
	 * called.
	 */
	@Override
	public void close() throws SettingsStorageException {
		save();
	}

	public void delete(String name) throws SettingsStorageException {
		checkIfPreferencesOpened();
		fPreferences.remove(name);
	}

	@Override
	public byte[] get(String key) throws SettingsStorageException {
		checkIfPreferencesOpened();
		// Supplies an empty array as the default argument to getBytes for this key.
		return fPreferences.getBytes(key, new byte[0]);
	}

	@Override
	public SettingsValue get(String key,
			SettingsValue fallbackDefaultValue) throws SettingsStorageException {
		checkIfPreferencesOpened();
		// Works on a copy so that readFrom never alters the caller's default. The copy comes back
		// unchanged when the key is absent or its stored bytes are null.
		SettingsValue newSettingsValue = fallbackDefaultValue.copy();
		if (!fPreferences.contains(key)) {
			return newSettingsValue; // no exception, just return default
										// value
		}
		byte[] data = fPreferences.getBytes(key, null);
		if (data != null) {
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bis);
			newSettingsValue.readFrom(dis);
		}
		return newSettingsValue;
	}

	public Enumeration names() throws SettingsStorageException {
		checkIfPreferencesOpened();
		return fPreferences.keys();
	}

	@Override
	public void open(String storeName) throws SettingsStorageException {
		try {
			fPreferences = fPreferencesService.open(storeName);
		} catch (IOException e) {
			throw new SettingsStorageException("error reading preferences", e);
		}
	}

	protected SettingsStorageService(CacheManager preferencesService) {
		fPreferencesService = preferencesService;
	}

	@Override
	public void save() throws SettingsStorageException {
		checkIfPreferencesOpened();
		try {
			fPreferences.save();
		} catch (IOException e) {
			throw new SettingsStorageException("error storing", e);
		}
	}

	@Override
	public void set(String key, byte[] value) throws SettingsStorageException {
		checkIfPreferencesOpened();
		fPreferences.put(key, value, 1);
	}

	@Override
	public void set(String key, SettingsValue value) throws SettingsStorageException {
		checkIfPreferencesOpened();
		if (fDataOutputStream == null) {
			fByteArrayOutputStream = new ByteArrayOutputStream();
			fDataOutputStream = new DataOutputStream(fByteArrayOutputStream);
		}

		// These bytes are what get(String, SettingsValue) later feeds to readFrom, so writeTo and
		// readFrom must agree on the layout.
		value.writeTo(fDataOutputStream);
		set(key, fByteArrayOutputStream.toByteArray());
		fByteArrayOutputStream.reset();
	}

	@Override
	public void start(BundleContext context) {
		String name = CacheManager.class.getName();
		fPreferencesService = (CacheManager) ((ServiceLocator) context).getService(name);
	}

	public void stop(BundleContext arg0) {

	}

	@Override
	public Object getService() {
		return new SettingsStorageService(fPreferencesService);
	}

	 /**
	  * Unlike the other accessors, this returns 0 instead of throwing when no store is open.
	  */
	 public int size(){
	     if (fPreferences == null) {
	         return 0;
	     }
	     return fPreferences.size();
	 }
}
