/*
 * Builds StoryAdapter instances for a FlashbacksFragment from seven injected Providers and three
 * per-call arguments. The constructor checks each Provider through checkNotNull.
 * createStoryAdapter resolves all seven Providers and checks the seven results and the three
 * arguments as indices 1 to 10, left to right as Java evaluates arguments. The first null found
 * throws a NullPointerException carrying its index.
 */
package app.flashback2;

import android.content.Context;

import app.flashback3.DescriptionList;
import app.gallery.DescriptionIntents;
import app.share.ui.ThumbnailPresenterFactory;
import app.stories.StoryItemMapper;
import app.stories2.StoryItemListener;
import app.thumbnails.ThumbnailTaskFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import com.minonia.android.features.stories.model.StoryItemDescription;
import javax.inject.Provider;

import java.util.List;

final class StoryAdapterFactory {
  /**
   * Each Provider is checked before it is stored, so construction stops at the first null one and
   * reports its position, from 1 to 7.
   */
  StoryAdapterFactory(
      Provider<StoryItemListener> visitorProvider,
      Provider<ThumbnailPresenterFactory> actionHandlerProvider,
      Provider<ThumbnailTaskFactory> descriptionProviderProvider,
      Provider<DescriptionIntents> thumbnailProvider,
      Provider<DescriptionList> selectionManagerProvider,
      Provider<LocalThumbnailSource> thumbnailsProvider,
      Provider<Context> contextProvider) {
    checkNotNull(visitorProvider, 1);
    this.visitorProvider = visitorProvider;
    checkNotNull(actionHandlerProvider, 2);
    this.actionHandlerProvider = actionHandlerProvider;
    checkNotNull(descriptionProviderProvider, 3);
    this.descriptionProviderProvider = descriptionProviderProvider;
    checkNotNull(thumbnailProvider, 4);
    this.thumbnailProvider = thumbnailProvider;
    checkNotNull(selectionManagerProvider, 5);
    this.selectionManagerProvider = selectionManagerProvider;
    checkNotNull(thumbnailsProvider, 6);
    this.thumbnailsProvider = thumbnailsProvider;
    checkNotNull(contextProvider, 7);
    this.contextProvider = contextProvider;
  }

  /**
   * The caller chooses T and nothing checks it. Every call makes all seven get() calls again, so
   * each adapter receives whatever instances the bindings return.
   */
  final <T extends AbstractCursorDescriptionItem> StoryAdapter<T> createStoryAdapter(
      FlashbacksFragment<?> fragment, List<StoryItemDescription> items, StoryItemMapper descriptionProvider) {
    return new StoryAdapter<T>(
        checkNotNull(visitorProvider.get(), 1),
        checkNotNull(actionHandlerProvider.get(), 2),
        checkNotNull(descriptionProviderProvider.get(), 3),
        checkNotNull(thumbnailProvider.get(), 4),
        checkNotNull(selectionManagerProvider.get(), 5),
        checkNotNull(thumbnailsProvider.get(), 6),
        checkNotNull(contextProvider.get(), 7),
        checkNotNull(fragment, 8),
        checkNotNull(items, 9),
        checkNotNull(descriptionProvider, 10));
  }

  /**
   * Each field is the Provider of its declared type, and the names do not describe those types:
   * descriptionProviderProvider yields a ThumbnailTaskFactory.
   */
  private final Provider<StoryItemListener> visitorProvider;

  private final Provider<ThumbnailPresenterFactory> actionHandlerProvider;

  private final Provider<ThumbnailTaskFactory> descriptionProviderProvider;

  private final Provider<DescriptionIntents> thumbnailProvider;

  private final Provider<DescriptionList> selectionManagerProvider;

  private final Provider<LocalThumbnailSource> thumbnailsProvider;

  private final Provider<Context> contextProvider;

  /**
   * Returns the reference unchanged so a check can wrap an argument inline. For example,
   * checkNotNull(null, 9) throws with a message ending in "Argument index: 9".
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
