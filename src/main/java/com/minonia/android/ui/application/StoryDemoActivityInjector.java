package com.minonia.android.ui.application;

import app.analytics5.AnalyticsService;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.gui.activities.StoryDemoActivity;
import com.bridato.syncdrive.android.ui.gui.activities.StoryDemoMembersInjector;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import app.holder2.ObjectFactory;
import demo.DemoProvider;

/**
 * Fills a StoryDemoActivity's logger, analytics service, story helper and config manager from the
 * shared component.
 */
final class StoryDemoActivityInjector implements AndroidInjector {
    private final ApplicationComponent component;

    StoryDemoActivityInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object object) {
        // A wrong object fails this cast before any field is set.
        StoryDemoActivity storyDemoActivity = (StoryDemoActivity) object;
        storyDemoActivity.logger = (Logger) this.component.utilProvider.get();
        storyDemoActivity.analyticsService = (AnalyticsService) this.component.analyticsServiceProvider.get();
        StoryDemoMembersInjector.injectStoryDemoDependency(storyDemoActivity, (DemoProvider) this.component.storyDemoHelperProvider.get());
        ObjectFactory objectFactory = (ObjectFactory) this.component.objectFactoryProvider.get();
        StoryDemoMembersInjector.injectSncConfigManager(storyDemoActivity, (SncConfigManager) ApplicationComponent.getSncConfigManagerProvider(this.component).get());
    }
}
