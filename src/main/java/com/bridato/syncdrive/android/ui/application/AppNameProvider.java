/*
 * Dagger factory whose get() always returns the fixed name "SyncDrive" and never reads the stored
 * module.
 */
package com.bridato.syncdrive.android.ui.application;

public final class AppNameProvider implements dagger.internal.Factory {
	private final AppModule module;

	public AppNameProvider(AppModule module) {
		this.module = module;
	}

	@Override
	public final Object get() {
		return "SyncDrive";
	}
}
