/*
 * Dagger factory for JsonStoreImpl: get resolves the preferences and Gson providers on each call
 * and builds a new store, while create only wraps the providers.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JsonStoreImpl_Factory implements Factory<JsonStoreImpl> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public JsonStoreImpl_Factory(
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonStoreImpl get() {
    return newInstance(preferencesProvider.get(), gsonProvider.get());
  }

  public static JsonStoreImpl_Factory create(
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    return new JsonStoreImpl_Factory(preferencesProvider, gsonProvider);
  }

  /**
   * Builds a store from values that are already resolved, bypassing the providers.
   */
  public static JsonStoreImpl newInstance(SharedPreferences preferences, Gson gson) {
    return new JsonStoreImpl(preferences, gson);
  }
}
