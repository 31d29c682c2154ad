/*
 * Dagger factory whose get() always returns null; the stored module is never read.
 */
package com.bridato.syncdrive.android.ui.application;

public final class ApplicationNullableProvider implements dagger.internal.Factory {
  private final AppModule module;

  public ApplicationNullableProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return null;
  }
}
