/*
 * Story-details callback for the rename flow. A loaded story goes to the GridActivity's pager
 * fragment for renaming, and a load failure is only logged.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.features.stories.tasks.StoryDetailsTask;

final class RenameStoryLoadListener implements StoryDetailsTask.StoryDetailsCallback
{
    final GridActivity activity;

    RenameStoryLoadListener(final GridActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final StoryDescriptionItem storyDescriptionItem)
    {
        this.activity.log.d("GridActivity", "onRenameStorySelected().onStoryLoaded(%s)", storyDescriptionItem);
        // The item, including a null one, is passed to renameStory together with the activity.
        this.activity.getPagerFragment().renameStory(storyDescriptionItem, this.activity);
    }

    @Override
    public void onLoadError(final Exception e)
    {
        // The exception is passed both as the logged throwable and as the %s argument.
        this.activity.log.e("GridActivity", "onRenameStorySelected().onStoryLoadedError(%s)", e, e);
    }
}
