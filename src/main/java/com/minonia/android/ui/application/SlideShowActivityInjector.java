package com.minonia.android.ui.application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.layout.x_2;

import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity;
import com.minonia.android.slideshows.ui.slideshow.core.ActivityProviderFactory;
import com.minonia.android.slideshows.ui.slideshow.core.DefaultSlideShowPresenterFactory;
import com.minonia.android.slideshows.ui.slideshow.core.DefaultSlideShowViewFactory;
import com.minonia.android.slideshows.ui.slideshow.core.SlideShowModelProviderFactory;
import com.minonia.android.slideshows.ui.slideshow.core.SlideShowWireframeFactory;
import com.minonia.android.slideshows.ui.slideshow.model.DefaultSlideShowModelFactory;
import com.minonia.android.slideshows.ui.slideshow.model.SlideShowModel;
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter;
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenterFactory;

import app.settings.client.ClientSettingsFactory;
import app.state.ContextStateFactory;
import dagger.android.AndroidInjector;
import app.provider5.DatabaseHolderProvider;
import factories.DoubleCheck;
import factories.InstanceFactory;
import providers.Provider;
import app.dispatch3.FormatterFactory;
import app.dispatch3.ReporterFactory;
import slideshowhelper.SlideshowHelper;
import slideshownavigation.SlideShowActivityFactory;
import slideshow3.SlideShowNavigator;
import app.slideshow.instant.ScreenFactory;
import app.slideshow.instant.SlideshowView;

/**
 * Unlike the other injectors, this one builds its own object graph around one SlideShowActivity
 * when it is constructed, so it serves that activity only.
 */
final class SlideShowActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;
    private InstanceFactory activityInstanceFactory;
    private Provider<AppCompatActivity> activityFactoryProvider;
    private ClientSettingsFactory clientSettingsFactory;
    private ContextStateFactory contextStateFactory;
    private DatabaseHolderProvider databaseHolderProvider;
    private ScreenFactory screenFactory;
    private Provider<SlideshowView> slideshowViewProvider;
    private SlideshowHelper slideshowHelper;
    private DefaultSlideShowModelFactory slideShowModelFactory;
    private Provider<SlideShowModel> slideShowModelProvider;
    private SlideShowActivityFactory slideShowActivityFactory;
    private Provider<SlideShowNavigator> slideShowNavigatorProvider;
    private SlideShowPresenterFactory slideShowPresenterFactory;
    private Provider<SlideShowPresenter> slideShowPresenterProvider;

    SlideShowActivityInjector(ApplicationComponentImpl component, x_2 module, SlideShowActivity activity) {
        this.component = component;
        // The graph below refers to this constructor activity. inject() writes to the instance it
        // is given, so both must be the same object.
        this.activityInstanceFactory = (InstanceFactory) InstanceFactory.create(activity);
        // Each field is built from fields assigned above it. Moving a line earlier hands null to a
        // factory, because unassigned fields are still null here.
        this.activityFactoryProvider = DoubleCheck.provider(new ActivityProviderFactory(module, this.activityInstanceFactory));
        this.clientSettingsFactory = new ClientSettingsFactory(component.utilProvider);
        this.contextStateFactory = new ContextStateFactory(component.utilProvider, component.configProvider);
        this.databaseHolderProvider = new DatabaseHolderProvider(component.utilProvider);
        this.screenFactory = new ScreenFactory(this.activityFactoryProvider, component.utilProvider, component.toastFactoryProvider, ReporterFactory.getInstance(), FormatterFactory.getInstance(), this.clientSettingsFactory, this.contextStateFactory, this.databaseHolderProvider);
        this.slideshowViewProvider = DoubleCheck.provider(new DefaultSlideShowViewFactory(module, this.screenFactory));
        this.slideshowHelper = new SlideshowHelper(component.utilProvider, component.resourcesProvider, component.analyticsServiceProvider);
        this.slideShowModelFactory = new DefaultSlideShowModelFactory(component.utilProvider, this.activityFactoryProvider, component.slideshowStoreProvider, component.slideshowSourceProvider, component.jobSchedulerProvider, component.prefsProvider, this.slideshowHelper, component.slideShowPlayerProvider, component.slideShowConfigProvider);
        this.slideShowModelProvider = DoubleCheck.provider(new SlideShowModelProviderFactory(module, this.slideShowModelFactory));
        this.slideShowActivityFactory = new SlideShowActivityFactory(this.activityInstanceFactory);
        this.slideShowNavigatorProvider = DoubleCheck.provider(new SlideShowWireframeFactory(module, this.slideShowActivityFactory));
        // The presenter factory takes the same view provider that inject() reads, so the presenter
        // and the activity share whatever that provider supplies.
        this.slideShowPresenterFactory = new SlideShowPresenterFactory(this.slideshowViewProvider, this.slideShowModelProvider, this.slideShowNavigatorProvider, ReporterFactory.getInstance(), component.resourcesProvider);
        this.slideShowPresenterProvider = DoubleCheck.provider(new DefaultSlideShowPresenterFactory(module, this.slideShowPresenterFactory));
    }

    @Override
    public void inject(Object instance) {
        // Any other type throws ClassCastException before a field is set. The view is assigned
        // before the presenter.
        SlideShowActivity slideShowActivity = (SlideShowActivity) instance;
        slideShowActivity.viewable = this.slideshowViewProvider.get();
        slideShowActivity.presentable = this.slideShowPresenterProvider.get();
        slideShowActivity.textUtils = this.component.alertProvider.get();
        slideShowActivity.localeProvider = this.component.slideShowLocaleProvider.get();
    }
}
