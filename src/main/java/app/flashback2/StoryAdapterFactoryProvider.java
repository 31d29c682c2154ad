/*
 * Supplies StoryAdapterFactory objects through dagger's raw Factory interface. It stores seven
 * Providers and passes them unchanged to a new StoryAdapterFactory on each get(). No null check
 * happens here, and a null Provider is rejected with its index by the StoryAdapterFactory
 * constructor.
 */
package app.flashback2;

import android.content.Context;

import app.flashback3.DescriptionList;
import app.gallery.DescriptionIntents;
import app.share.ui.ThumbnailPresenterFactory;
import app.stories2.StoryItemListener;
import app.thumbnails.ThumbnailTaskFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoryAdapterFactoryProvider implements Factory {
  private final Provider<StoryItemListener> visitorProvider;

  private final Provider<ThumbnailPresenterFactory> actionHandlerProvider;

  private final Provider<ThumbnailTaskFactory> descriptionProviderProvider;

  private final Provider<DescriptionIntents> thumbnailProvider;

  private final Provider<DescriptionList> selectionManagerProvider;

  private final Provider<LocalThumbnailSource> thumbnailsProvider;

  private final Provider<Context> contextProvider;

  /**
   * The parameters are in StoryAdapterFactory's constructor order, which also sets the indices 1
   * to 7 in its null-check messages.
   */
  public StoryAdapterFactoryProvider(
      Provider<StoryItemListener> visitorProvider,
      Provider<ThumbnailPresenterFactory> actionHandlerProvider,
      Provider<ThumbnailTaskFactory> descriptionProviderProvider,
      Provider<DescriptionIntents> thumbnailProvider,
      Provider<DescriptionList> selectionManagerProvider,
      Provider<LocalThumbnailSource> thumbnailsProvider,
      Provider<Context> contextProvider) {
    this.visitorProvider = visitorProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.descriptionProviderProvider = descriptionProviderProvider;
    this.thumbnailProvider = thumbnailProvider;
    this.selectionManagerProvider = selectionManagerProvider;
    this.thumbnailsProvider = thumbnailsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Because Factory is raw, this is declared as Object. It builds a new factory on every call, and
   * all those factories share the same seven Providers.
   */
  @Override
  public final Object get() {
    return new StoryAdapterFactory(
        visitorProvider,
        actionHandlerProvider,
        descriptionProviderProvider,
        thumbnailProvider,
        selectionManagerProvider,
        thumbnailsProvider,
        contextProvider
    );
  }
}
