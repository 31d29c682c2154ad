/*
 * Sets logger, analytics service, story demo dependency and SncConfigManager on a
 * StoryDemoActivity, each taken from an ApplicationComponent provider at inject time.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.StoryDemoActivity;
import com.bridato.syncdrive.android.ui.gui.activities.StoryDemoMembersInjector;
import dagger.android.AndroidInjector;
import app.holder2.ObjectFactory;

final class StoryDemoActivityInjector implements AndroidInjector {
    private final ApplicationComponent component;

    StoryDemoActivityInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object object) {
        StoryDemoActivity storyDemoActivity = (StoryDemoActivity) object;
        storyDemoActivity.logger = this.component.utilProvider.get();
        storyDemoActivity.analyticsService = this.component.analyticsServiceProvider.get();
        StoryDemoMembersInjector.injectStoryDemoDependency(storyDemoActivity, this.component.storyDemoHelperProvider.get());
        ObjectFactory objectFactory = this.component.objectFactoryProvider.get();
        // The config manager is reached through a static accessor on ApplicationComponent rather
        // than a provider field.
        StoryDemoMembersInjector.injectSncConfigManager(storyDemoActivity, ApplicationComponent.getSncConfigManagerProvider(this.component).get());
    }
}
