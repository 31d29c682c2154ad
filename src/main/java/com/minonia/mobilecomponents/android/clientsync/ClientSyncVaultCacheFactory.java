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

import n50.d_2;
import q50.a_2;

/**
 * Holds one source per ClientSyncVaultCache constructor argument and builds a new cache on every
 * get() call. No cache instance is kept or shared between calls.
 */
public final class ClientSyncVaultCacheFactory implements d_2 {
  private final a_2<Logger> loggerProvider;

  private final a_2<ContentResolver> contentresolverProvider;

  private final a_2<VaultUris.VaultPathUris> contenturisbuilderProvider;

  private final a_2<Calendar> calendarProvider;

  private final a_2<ClockProvider> clockproviderProvider;

  private final a_2<ClientSyncConfigurable> clientsyncconfigurableProvider;

  /**
   * The account key and the authority id are both String sources, so swapping them in the
   * constructor or in get() still compiles but mixes up the values.
   */
  private final a_2<String> accountkeyProvider;

  private final a_2<String> authorityidProvider;

  private final a_2<VaultUris.FileSelveTroTable> trackingtabletypeProvider;

  private final a_2<VaultUris.ScreenshotsTable> groupsmediatableProvider;

  private final a_2<VaultUris.ScanPathAlbumsTable> bestpicksmediatableProvider;

  private final a_2<VaultUris.ObtaZoFileTable> groupfilestoreProvider;

  private final a_2<ClientSyncCursorMapper> clientsynccursormapperProvider;

  private final a_2<VaultManager> vaultmanagerProvider;

  private final a_2<VaultUris.RepositoryClientAttributesUris> vaultattributestypeProvider;

  private final a_2<ElvoTixDatabase> privatevaultdatabaseProvider;

  private final a_2<VaultDatabase> vaultdatabaseProvider;

  private final a_2<VaultDatabaseHelper> vaultdatabasehelperProvider;

  private final a_2<DispatcherProvider> dispatcherproviderProvider;

  /**
   * Sources are only stored here, and none is asked for a value yet. A missing dependency surfaces
   * only when get() runs.
   */
  public ClientSyncVaultCacheFactory(a_2<Logger> loggerProvider,
      a_2<ContentResolver> contentresolverProvider,
      a_2<VaultUris.VaultPathUris> contenturisbuilderProvider,
      a_2<Calendar> calendarProvider, a_2<ClockProvider> clockproviderProvider,
      a_2<ClientSyncConfigurable> clientsyncconfigurableProvider,
      a_2<String> accountkeyProvider, a_2<String> authorityidProvider,
      a_2<VaultUris.FileSelveTroTable> trackingtabletypeProvider,
      a_2<VaultUris.ScreenshotsTable> groupsmediatableProvider,
      a_2<VaultUris.ScanPathAlbumsTable> bestpicksmediatableProvider,
      a_2<VaultUris.ObtaZoFileTable> groupfilestoreProvider,
      a_2<ClientSyncCursorMapper> clientsynccursormapperProvider,
      a_2<VaultManager> vaultmanagerProvider,
      a_2<VaultUris.RepositoryClientAttributesUris> vaultattributestypeProvider,
      a_2<ElvoTixDatabase> privatevaultdatabaseProvider,
      a_2<VaultDatabase> vaultdatabaseProvider,
      a_2<VaultDatabaseHelper> vaultdatabasehelperProvider,
      a_2<DispatcherProvider> dispatcherproviderProvider) {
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
   * Every source except the calendar is resolved anew on each call, in the order of the
   * ClientSyncVaultCache parameters. Reordering either side must keep the two lists matched, since
   * several neighbouring parameters share supertypes.
   */
  @Override
  public final Object get() {
    // The calendar is handed over as a provider, not as an instance.
    return new ClientSyncVaultCache(loggerProvider.get(), contentresolverProvider.get(), contenturisbuilderProvider.get(), calendarProvider, clockproviderProvider.get(), clientsyncconfigurableProvider.get(), accountkeyProvider.get(), authorityidProvider.get(), trackingtabletypeProvider.get(), groupsmediatableProvider.get(), bestpicksmediatableProvider.get(), groupfilestoreProvider.get(), clientsynccursormapperProvider.get(), vaultmanagerProvider.get(), vaultattributestypeProvider.get(), privatevaultdatabaseProvider.get(), vaultdatabaseProvider.get(), vaultdatabasehelperProvider.get(), dispatcherproviderProvider.get());
  }
}
