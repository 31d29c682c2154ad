/*
 * Creates FilterOptionsAdapter instances by combining three injected collaborators with the
 * inflater, option labels, selected indexes and filter manager that the caller supplies. Providers
 * are checked at construction and their values at each create call, and each null fails with its
 * position.
 */
package app.inflater.factories;

import android.content.Context;
import android.view.LayoutInflater;

import app.gallery.filter.FilterManager;
import apiconfig.SncConfigManager;
import com.minonia.android.util.Logger;

import java.util.List;

public final class InflaterFactory {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Logger> utilProvider;

  private final javax.inject.Provider<SncConfigManager> settingsProvider;

  public InflaterFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Logger> utilProvider,
      javax.inject.Provider<SncConfigManager> settingsProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.utilProvider = checkNotNull(utilProvider, 2);
    this.settingsProvider = checkNotNull(settingsProvider, 3);
  }

  /**
   * Only the three resolved dependencies are null-checked; inflater, items, selectedIndexes and
   * filterManager reach the adapter as given, so any null handling for them lies with
   * FilterOptionsAdapter.
   */
  public FilterOptionsAdapter create(LayoutInflater inflater, List<String> items,
      int[] selectedIndexes, FilterManager filterManager) {
    return new FilterOptionsAdapter(
    checkNotNull(contextProvider.get(), 1),
    checkNotNull(utilProvider.get(), 2),
    checkNotNull(settingsProvider.get(), 3),
    inflater,
    items,
    selectedIndexes,
    filterManager);
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
