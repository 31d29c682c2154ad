/*
 * Builds ClientSyncGroupedFolderItemSource objects by pairing four per-call arguments (an item
 * field, a set of longs, a matcher and a set of sorters) with three shared dependencies taken from
 * injected providers. The constructor stores only the providers, so each create call asks them
 * again for the vault cache, logger and dispatcher provider. Nulls are rejected at both stages
 * with a NullPointerException whose message carries a position number.
 */
package com.minonia.mobilecomponents.android.clientsync.models;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter;

import app.concurrency.DispatcherProvider;
import javax.inject.Provider;

import java.util.Set;

public final class GroupedFolderItemSourceFactory
{
  private final Provider<ClientSyncVaultCache> vaultCacheProvider;

  private final Provider<Logger> syncLoggerProvider;
  private final Provider<DispatcherProvider> settingsProvider;
  /**
   * Every provider must be non-null; the index in each message is that parameter's position, 1 to
   * 3, and a failed check leaves the object unbuilt.
   */
  public GroupedFolderItemSourceFactory(Provider<ClientSyncVaultCache> paramProvider1, Provider<Logger> paramProvider2, Provider<DispatcherProvider> paramProvider3)
  {
    if (paramProvider1 == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + 1);
    }
    this.vaultCacheProvider = paramProvider1;
    if (paramProvider2 == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + 2);
    }
    this.syncLoggerProvider = paramProvider2;
    if (paramProvider3 == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + 3);
    }
    this.settingsProvider = paramProvider3;
  }

  /**
   * The four call arguments are passed on without a null check; only the provider results are
   * checked, and their message indexes 5, 6 and 7 are the positions those values take in the
   * constructor call below.
   */
  public final ClientSyncGroupedFolderItemSource create(ItemField paramItemField, Set<Long> paramSet, Matcher paramMatcher, Set<Sorter> paramSet1)
  {
    ClientSyncVaultCache localClientSyncVaultCache = this.vaultCacheProvider.get();
    if (localClientSyncVaultCache == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + 5);
    }
    Logger localLogger = this.syncLoggerProvider.get();
    if (localLogger == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + 6);
    }
    DispatcherProvider localDispatcherProvider = this.settingsProvider.get();
    if (localDispatcherProvider == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + 7);
    }
    return new ClientSyncGroupedFolderItemSource(paramItemField, paramSet, paramMatcher, paramSet1, localClientSyncVaultCache, localLogger, localDispatcherProvider);
  }
}
