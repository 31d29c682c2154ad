/*
 * Static setters that each place one dependency into a RenameStoryActivity field. The activity has
 * both fields filled only after both methods have been called.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import app.gallery.StoryDescriptionHelper;
import app.producers.IntentFactory;

public final class RenameStoryMembersInjector {
    public static void injectT(RenameStoryActivity renameStoryActivity, IntentFactory intentFactory) {
        renameStoryActivity.storyRepository = intentFactory;
    }

    public static void injectU(RenameStoryActivity renameStoryActivity, StoryDescriptionHelper storyDescriptionHelper) {
        renameStoryActivity.errorPresenter = storyDescriptionHelper;
    }
}
