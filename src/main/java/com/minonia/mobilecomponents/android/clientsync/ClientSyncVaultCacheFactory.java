/*
 * Builds a ClientSyncVaultCache from nineteen injected providers. The constructor only stores the
 * providers, and nothing is resolved until get runs. Each get call asks every provider except the
 * calendar one for a value once and passes the results by position to a new cache. Each call
 * therefore yields a separate cache whose collaborators are whatever the providers return at that
 * moment.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.content.ContentResolver;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris;

import app.concurrency.DispatcherProvider;
import app.config6.ClientSyncConfigurable;
import app.clientsync.cursor.ClientSyncCursorMapper;
import app.clientsync.VaultDatabase;
import app.elvotix.ElvoTixDatabase;
import app.factory.provider.VaultManager;

import java.util.Calendar;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientSyncVaultCacheFactory implements Factory {
  private final Provider<Logger> loggerProvider;

  private final Provider<ContentResolver> contentresolverProvider;

  private final Provider<VaultUris.VaultPathUris> contenturisbuilderProvider;

  /**
   * Never called in get itself. get passes calendarProvider::get, so this provider is queried only
   * when the cache invokes that reference, once per invocation.
   */
  private final Provider<Calendar> calendarProvider;

  private final Provider<ClockProvider> clockproviderProvider;

  private final Provider<ClientSyncConfigurable> clientsyncconfigurableProvider;

  /**
   * This and authorityidProvider share the type Provider<String>. Swapping them in the constructor
   * or in get still compiles, but it hands the cache the account key and authority id in each
   * other's places.
   */
  private final Provider<String> accountkeyProvider;

  private final Provider<String> authorityidProvider;

  private final Provider<VaultUris.FileSelveTroTable> trackingtabletypeProvider;

  private final Provider<VaultUris.ScreenshotsTable> groupsmediatableProvider;

  private final Provider<VaultUris.ScanPathAlbumsTable> bestpicksmediatableProvider;

  private final Provider<VaultUris.ObtaZoFileTable> groupfilestoreProvider;

  private final Provider<ClientSyncCursorMapper> clientsynccursormapperProvider;

  private final Provider<VaultManager> vaultmanagerProvider;

  private final Provider<VaultUris.RepositoryClientAttributesUris> vaultattributestypeProvider;

  private final Provider<ElvoTixDatabase> privatevaultdatabaseProvider;

  private final Provider<VaultDatabase> vaultdatabaseProvider;

  private final Provider<VaultDatabaseHelper> vaultdatabasehelperProvider;

  private final Provider<DispatcherProvider> dispatcherproviderProvider;

  /**
   * No null checks are made here. A null provider surfaces as a NullPointerException only when get
   * dereferences it, including when the calendarProvider::get reference is evaluated.
   */
  public ClientSyncVaultCacheFactory(Provider<Logger> loggerProvider,
      Provider<ContentResolver> contentresolverProvider,
      Provider<VaultUris.VaultPathUris> contenturisbuilderProvider,
      Provider<Calendar> calendarProvider, Provider<ClockProvider> clockproviderProvider,
      Provider<ClientSyncConfigurable> clientsyncconfigurableProvider,
      Provider<String> accountkeyProvider, Provider<String> authorityidProvider,
      Provider<VaultUris.FileSelveTroTable> trackingtabletypeProvider,
      Provider<VaultUris.ScreenshotsTable> groupsmediatableProvider,
      Provider<VaultUris.ScanPathAlbumsTable> bestpicksmediatableProvider,
      Provider<VaultUris.ObtaZoFileTable> groupfilestoreProvider,
      Provider<ClientSyncCursorMapper> clientsynccursormapperProvider,
      Provider<VaultManager> vaultmanagerProvider,
      Provider<VaultUris.RepositoryClientAttributesUris> vaultattributestypeProvider,
      Provider<ElvoTixDatabase> privatevaultdatabaseProvider,
      Provider<VaultDatabase> vaultdatabaseProvider,
      Provider<VaultDatabaseHelper> vaultdatabasehelperProvider,
      Provider<DispatcherProvider> dispatcherproviderProvider) {
    this.loggerProvider = loggerProvider;
    this.contentresolverProvider = contentresolverProvider;
    this.contenturisbuilderProvider = contenturisbuilderProvider;
    this.calendarProvider = calendarProvider;
    this.clockproviderProvider = clockproviderProvider;
    this.clientsyncconfigurableProvider = clientsyncconfigurableProvider;
    this.accountkeyProvider = accountkeyProvider;
    this.authorityidProvider = authorityidProvider;
    this.trackingtabletypeProvider = trackingtabletypeProvider;
    this.groupsmediatableProvider = groupsmediatableProvider;
    this.bestpicksmediatableProvider = bestpicksmediatableProvider;
    this.groupfilestoreProvider = groupfilestoreProvider;
    this.clientsynccursormapperProvider = clientsynccursormapperProvider;
    this.vaultmanagerProvider = vaultmanagerProvider;
    this.vaultattributestypeProvider = vaultattributestypeProvider;
    this.privatevaultdatabaseProvider = privatevaultdatabaseProvider;
    this.vaultdatabaseProvider = vaultdatabaseProvider;
    this.vaultdatabasehelperProvider = vaultdatabasehelperProvider;
    this.dispatcherproviderProvider = dispatcherproviderProvider;
  }

  /**
   * Arguments are evaluated left to right, so providers are queried in field order. If one throws,
   * the later providers are not called and no cache is built.
   */
  @Override
  public final Object get() {
    // The calendar is handed over as a provider, not as an instance.
    return new ClientSyncVaultCache(loggerProvider.get(), contentresolverProvider.get(), contenturisbuilderProvider.get(), calendarProvider::get, clockproviderProvider.get(), clientsyncconfigurableProvider.get(), accountkeyProvider.get(), authorityidProvider.get(), trackingtabletypeProvider.get(), groupsmediatableProvider.get(), bestpicksmediatableProvider.get(), groupfilestoreProvider.get(), clientsynccursormapperProvider.get(), vaultmanagerProvider.get(), vaultattributestypeProvider.get(), privatevaultdatabaseProvider.get(), vaultdatabaseProvider.get(), vaultdatabasehelperProvider.get(), dispatcherproviderProvider.get());
  }
}
