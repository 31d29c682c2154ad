/*
 * Static setters that write StoryDemoActivity's config manager and demo provider into its fields,
 * each as a plain assignment.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import apiconfig.SncConfigManager;
import dagger.MembersInjector;
import demo.DemoProvider;

public final class StoryDemoMembersInjector {

    public static void injectSncConfigManager(final StoryDemoActivity activity, final SncConfigManager configManager) {
        activity.configManager = configManager;
    }

    public static void injectStoryDemoDependency(final StoryDemoActivity activity,
                                                 final DemoProvider storyDemoDependency) {
        // The value goes into the field named demoProvider, not one named after the parameter.
        activity.demoProvider = storyDemoDependency;
    }
}
