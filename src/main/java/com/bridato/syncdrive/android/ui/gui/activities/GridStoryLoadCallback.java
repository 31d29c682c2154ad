/*
 * Story-details callback for GridActivity. On error, it logs and navigates back, but only when the
 * activity was opened from a deep link. On success, it logs the item and then either shows that
 * story's detail or builds the story pager, depending on the activity's adapter type.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.features.stories.tasks.StoryDetailsTask.StoryDetailsCallback;
import com.minonia.android.util.Logger;

final class GridStoryLoadCallback implements StoryDetailsCallback {
    final GridActivity activity;

    @Override
    public void onLoadError(Exception exception) {
        Logger log = (((RootActivity) activity).log);
        GridActivity.StoryTab[] storyTabs = GridActivity.storyTabs;
        log.e("GridActivity", "setupDetailScreenForStories().onStoryLoadedError(%s)", exception, new Object[]{exception});
        if (this.activity.fromDeepLink) {
            this.activity.handleBackNavigation();
        }
    }

    @Override
    public void onSuccess(StoryDescriptionItem item) {
        Logger log = (((RootActivity) activity).log);
        GridActivity.StoryTab[] storyTabs = GridActivity.storyTabs;
        log.d("GridActivity", "setupDetailScreenForStories().onStoryLoaded(%s)", item);
        // Only the adapter type TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK shows a single detail; any
        // other value, including null, goes to initStoryPager.
        if ("TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK".equals(this.activity.getAdapterType())) {
            this.activity.showStoryDetail(item);
        } else {
            GridActivity.initStoryPager(this.activity, item);
        }

    }

    GridStoryLoadCallback(GridActivity activity) {
        this.activity = activity;
    }

}
