package com.bridato.syncdrive.android.model.util;

import n50.d_2;

/**
 * One shared factory, created on first use; each get() returns a new ZipCompressor.
 */
public final class ZipCompressorFactory implements d_2 {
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
