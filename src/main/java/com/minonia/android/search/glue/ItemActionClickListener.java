/*
 * Handles a click in a dialog by asking the search item action provider to open a story for the
 * held activity and MediaStory.
 */
package com.minonia.android.search.glue;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import mt.MediaStory;

public final class ItemActionClickListener implements DialogInterface.OnClickListener {
  public final SearchItemActionProviderImpl actionProvider;

  public final FragmentActivity fragmentActivity;

  public final MediaStory callback;

  public ItemActionClickListener(final SearchItemActionProviderImpl theActionProvider,
      final FragmentActivity theFragmentActivity, final MediaStory theCallback) {
    actionProvider = theActionProvider;
    fragmentActivity = theFragmentActivity;
    callback = theCallback;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    // Both the dialog and the which index are ignored, so every button or list item of the dialog
    // leads to this same openStory call.
    actionProvider.openStory(fragmentActivity, callback);
  }
}
