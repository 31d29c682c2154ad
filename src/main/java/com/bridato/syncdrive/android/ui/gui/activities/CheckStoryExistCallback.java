/*
 * Story lookup callback for GridActivity. When a story is found, it logs, opens the stories list
 * and clears the activity's story task. When no story is found, it logs and only clears the task.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.minonia.android.features.stories.tasks.StoryLookupTask.StoryLookupCallback;
import com.minonia.android.util.Logger;

final class CheckStoryExistCallback implements StoryLookupCallback {
  final GridActivity activity;

	CheckStoryExistCallback(GridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStoryFound() {
    Logger log = ((RootActivity) activity).log;
    GridActivity.StoryTab[] storyTabs = GridActivity.storyTabs;
		log.d("GridActivity", "CheckIfStoryExistTask.Callback().onSuccess()");
		this.activity.openStoriesList();
		// The task is cleared on both outcomes, after the list has been opened in this case.
		this.activity.setStoryTask(null);
	}

	@Override
	public void onStoryNotFound() {
    Logger log = ((RootActivity) activity).log;
    GridActivity.StoryTab[] storyTabs = GridActivity.storyTabs;
		log.d("GridActivity", "CheckIfStoryExistTask.Callback().onError()");
		this.activity.setStoryTask(null);
	}
}
