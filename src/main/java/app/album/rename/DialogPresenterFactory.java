/*
 * Builds RenameWelbeVik objects for a given activity, group item and starting name, pulling six
 * collaborators from injected providers on each create call. The constructor checks that every
 * provider is present, and create then checks each value a provider returns and the two item
 * arguments. A null therefore surfaces at once as a NullPointerException carrying the argument's
 * position, not later inside the dialog code.
 */
package app.album.rename;

import android.app.Activity;

import app.analytics5.AnalyticsService;
import app.search.session.SearchSession;
import app.toast.ToastHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

/**
 * Creates RenameWelbeVik instances. A null dependency or argument fails fast with a
 * NullPointerException that names its index.
 */
public final class DialogPresenterFactory {
  private final javax.inject.Provider<ToastHelper> presenterProvider;

  private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;

  private final javax.inject.Provider<ItemDialogFactory> itemFactoryProvider;

  private final javax.inject.Provider<AnalyticsService> handlerProvider;

  private final javax.inject.Provider<SearchSession> resourceProvider;

  private final javax.inject.Provider<Logger> utilProvider;

  /**
   * Indexes 1 to 6 here follow the order of the provider parameters, and create reuses the same
   * indexes for the resolved values, so an index alone does not tell whether the provider or its
   * value was null.
   */
  public DialogPresenterFactory(
      javax.inject.Provider<ToastHelper> presenterProvider,
      javax.inject.Provider<DialogFactory> dialogFactoryProvider,
      javax.inject.Provider<ItemDialogFactory> itemFactoryProvider,
      javax.inject.Provider<AnalyticsService> handlerProvider,
      javax.inject.Provider<SearchSession> resourceProvider,
      javax.inject.Provider<Logger> utilProvider) {
    this.presenterProvider = checkNotNull(presenterProvider, 1);
    this.dialogFactoryProvider = checkNotNull(dialogFactoryProvider, 2);
    this.itemFactoryProvider = checkNotNull(itemFactoryProvider, 3);
    this.handlerProvider = checkNotNull(handlerProvider, 4);
    this.resourceProvider = checkNotNull(resourceProvider, 5);
    this.utilProvider = checkNotNull(utilProvider, 6);
  }

  /**
   * Every provider is asked for a value again on each call, so the collaborators handed over
   * depend on each provider's own scoping. Index 7 is never checked: activity passes through even
   * when null, while item (8) and initialName (9) are required. For example, create(activity,
   * item, null) throws with "Argument index: 9".
   */
  public RenameWelbeVik create(Activity activity, GroupDescriptionItem item, String initialName) {
    return new RenameWelbeVik(
    checkNotNull(presenterProvider.get(), 1),
    checkNotNull(dialogFactoryProvider.get(), 2),
    checkNotNull(itemFactoryProvider.get(), 3),
    checkNotNull(handlerProvider.get(), 4),
    checkNotNull(resourceProvider.get(), 5),
    checkNotNull(utilProvider.get(), 6),
    activity,
    checkNotNull(item, 8),
    checkNotNull(initialName, 9));
  }

  /**
   * Returns the reference unchanged so the check can sit inside assignments and constructor
   * argument lists.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
