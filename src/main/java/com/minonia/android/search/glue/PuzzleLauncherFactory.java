/*
 * Creates a new PuzzleLauncher for each get() call. It resolves the config manager, the puzzle
 * host and the enabled check from their providers and passes the instances, not the providers, to
 * the constructor.
 */
package com.minonia.android.search.glue;

import apiconfig.SncConfigManager;
import app.di3.PuzzleEnabledCheck;
import app.di3.PuzzleHost;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PuzzleLauncherFactory
    implements Factory {

  private final Provider<SncConfigManager> configManagerProvider;

  private final Provider<PuzzleHost> puzzleHostProvider;

  private final Provider<PuzzleEnabledCheck> enabledCheckProvider;

  public PuzzleLauncherFactory(
      final Provider<SncConfigManager> theConfigManagerProvider,
      final Provider<PuzzleHost> thePuzzleHostProvider,
      final Provider<PuzzleEnabledCheck> theEnabledCheckProvider) {
    configManagerProvider = theConfigManagerProvider;
    puzzleHostProvider = thePuzzleHostProvider;
    enabledCheckProvider = theEnabledCheckProvider;
  }

  @Override
  public Object get() {
    // The three values are fetched left to right, so if the host provider throws, the enabled
    // check provider is never called.
    return new PuzzleLauncher(
        configManagerProvider.get(),
        puzzleHostProvider.get(),
        enabledCheckProvider.get());
  }
}
