/*
 * Sets a SettingTaggingActivity's log, presenter and search action provider from the application
 * component's providers, resolving each one only when inject runs.
 */
package com.minonia.android.ui.application;

import com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity;

import dagger.android.AndroidInjector;

final class SettingTaggingActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    SettingTaggingActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        SettingTaggingActivity settingTaggingActivity = (SettingTaggingActivity) instance;
        settingTaggingActivity.log = this.component.utilProvider.get();
        // Each field takes the result of its own get call, so whether two activities share a
        // presenter depends on how settingTaggingPresenterProvider is scoped.
        settingTaggingActivity.presenter = this.component.settingTaggingPresenterProvider.get();
        settingTaggingActivity.searchItemActionProvider = this.component.searchFileActionsProvider.get();
    }
}
