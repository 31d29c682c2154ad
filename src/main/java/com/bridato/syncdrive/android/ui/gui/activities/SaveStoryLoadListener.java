/*
 * Story-details callback for saving a story as an album. A loaded story is kept on the
 * GridActivity, and the album-name screen opens with the story's display title, the upper-cased
 * Save string and AlbumType.IMAGES. Load failures are only logged.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.minonia.android.features.welbevik.model.payload.AlbumType;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.features.stories.tasks.StoryDetailsTask;
import com.minonia.pcloud.android.syncdrive.R;

final class SaveStoryLoadListener implements StoryDetailsTask.StoryDetailsCallback
{
    final GridActivity activity;

    SaveStoryLoadListener(final GridActivity activity)
    {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    public void onSuccess(final StoryDescriptionItem storyDescriptionItem)
    {
        this.activity.log.d("GridActivity", "saveStoryItemsAsAlbum().onStoryLoaded(%s)", storyDescriptionItem);
        // A null story is logged and otherwise ignored, so storyItem keeps its previous value and
        // no screen opens.
        if (storyDescriptionItem != null)
        {
            this.activity.storyItem = storyDescriptionItem;
            // toUpperCase without a Locale uses the default locale, which is why the lint check is
            // suppressed. The result returns to the activity under request code 1.
            final Intent intent = activity.viewUtils.create(activity).createAlbumNameIntent(this.activity.storyTitleFormatter.getDisplayTitle(storyDescriptionItem), this.activity.getString(R.string.save).toUpperCase(), AlbumType.IMAGES);
            this.activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onLoadError(final Exception e)
    {
        this.activity.log.e("GridActivity", "saveStoryItemsAsAlbum().onStoryLoadedError(%s)", e, e);
    }
}
