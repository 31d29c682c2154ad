/*
 * Dagger factory that gives a new ZipCompressor per get call, with one shared factory instance
 * that the holder class creates lazily.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;

public final class ZipCompressorFactory implements Factory {
	public static ZipCompressorFactory getInstance() {
		return SingletonHolder.instance;
	}

	@Override
	public final Object get() {
		return new ZipCompressor();
	}

	private static final class SingletonHolder {
		private static final ZipCompressorFactory instance = new ZipCompressorFactory();
	}
}
