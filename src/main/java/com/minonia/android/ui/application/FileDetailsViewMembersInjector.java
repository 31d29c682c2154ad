/*
 * Fills a FileDetailsView's two fields directly. The dialog factory comes from the shared
 * component, and each call builds a new details dialog around the component's asset loader.
 */
package com.minonia.android.ui.application;

import app.ui.fileDetails.FileDetailsDialog;
import detailsview.FileDetailsView;

final class FileDetailsViewMembersInjector implements dagger.android.AndroidInjector<FileDetailsView> {
  private final ApplicationComponentImpl componentImpl;

  FileDetailsViewMembersInjector(ApplicationComponentImpl componentImpl) {
    this.componentImpl = componentImpl;
  }

  @Override
  public void inject(FileDetailsView instance) {
    instance.dialogFactory = componentImpl.dialogFactoryProvider.get();
    // A new FileDetailsDialog is made on every inject, so two views never share one.
    instance.detailsViewModel = new FileDetailsDialog(componentImpl.assetLoaderProvider.get());
  }
}
