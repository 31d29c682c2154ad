/*
 * Adapts a StoryDetailsCallback to a Function1: invoke casts its argument to StoryDescriptionItem,
 * reports a non-null item through onSuccess, and always returns null.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import callback.Function1;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.features.stories.tasks.StoryDetailsTask.StoryDetailsCallback;

public final class StoryItemCallback implements Function1 {
    public final StoryDetailsCallback callback;

    public StoryItemCallback(final StoryDetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast throws ClassCastException for any non-null value that is not a
        // StoryDescriptionItem; null passes the cast.
        final StoryDescriptionItem item = (StoryDescriptionItem)value;
        GridActivity.StoryTab[] storyTabs = GridActivity.storyTabs;
        // A null item is reported as onLoadError with a null exception.
        if (item != null) {
            callback.onSuccess(item);
        } else {
            callback.onLoadError(null);
        }

        return null;
    }

}
