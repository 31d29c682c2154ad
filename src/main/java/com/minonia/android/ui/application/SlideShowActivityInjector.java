/*
 * Builds a per-activity object graph for a SlideShowActivity, then injects the activity's view and
 * presenter from it. The constructor wraps the activity and chains factories. The activity
 * provider feeds both the screen factory and the model factory, the screen factory feeds the view
 * provider, and the view, model and navigator providers together feed the presenter factory.
 * inject reads the two providers built here, plus two providers taken from the component.
 */
package com.minonia.android.ui.application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.layout.x_2;

import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity;
import com.minonia.android.slideshows.ui.slideshow.core.SlideShowActivityFactory;
import com.minonia.android.slideshows.ui.slideshow.core.DefaultSlideShowPresenterFactory;
import com.minonia.android.slideshows.ui.slideshow.core.DefaultSlideShowViewFactory;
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
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import app.dispatch3.FormatterFactory;
import app.dispatch3.ReporterFactory;
import slideshow3.SlideShowNavigatorImpl;
import slideshow3.SlideShowNavigator;
import app.slideshow.instant.ScreenFactory;
import app.slideshow.instant.SlideshowView;

final class SlideShowActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;
    /**
     * Wraps the activity passed to the constructor so that downstream factories can obtain it
     * through a provider.
     */
    private InstanceFactory activityInstanceFactory;
    private Provider<AppCompatActivity> activityFactoryProvider;
    private ClientSettingsFactory clientSettingsFactory;
    private ContextStateFactory contextStateFactory;
    private DatabaseHolderProvider databaseHolderProvider;
    private ScreenFactory screenFactory;
    private Provider<SlideshowView> slideshowViewProvider;
    private DefaultSlideShowModelFactory slideShowModelFactory;
    private Provider<SlideShowModel> slideShowModelProvider;
    /**
     * Each call creates a new SlideShowNavigatorImpl around the constructor's activity;
     * SlideShowWireframeFactory wraps this supplier.
     */
    private javax.inject.Provider<SlideShowNavigatorImpl> slideShowActivityFactory;
    private Provider<SlideShowNavigator> slideShowNavigatorProvider;
    private SlideShowPresenterFactory slideShowPresenterFactory;
    private Provider<SlideShowPresenter> slideShowPresenterProvider;

    SlideShowActivityInjector(ApplicationComponentImpl component, x_2 module, SlideShowActivity activity) {
        this.component = component;
        this.activityInstanceFactory = (InstanceFactory) InstanceFactory.create(activity);
        // Fields are assigned in dependency order, so every factory below receives providers that
        // were assigned on earlier lines.
        this.activityFactoryProvider = DoubleCheck.provider(new SlideShowActivityFactory(module, this.activityInstanceFactory));
        this.clientSettingsFactory = new ClientSettingsFactory(component.utilProvider);
        this.contextStateFactory = new ContextStateFactory(component.utilProvider, component.imageLoaderBinding);
        this.databaseHolderProvider = new DatabaseHolderProvider(component.utilProvider);
        // The method reference activityFactoryProvider::get binds its receiver immediately, so
        // that field must already be set here. The lambdas read their factory fields only when
        // called, and each casts the result to the type ScreenFactory expects, so a mismatch
        // throws ClassCastException.
        this.screenFactory = new ScreenFactory(this.activityFactoryProvider::get, component.utilProvider, component.toastFactoryProvider, () -> (app.dispatch3.SlideshowMessageMapper) ReporterFactory.getInstance().get(), () -> (app.dispatch3.NabConfigurationImpl) FormatterFactory.getInstance().get(), () -> (app.settings.client.SlideShowCreditsFragment) this.clientSettingsFactory.get(), () -> (app.state.ThemesFragment) this.contextStateFactory.get(), () -> (app.provider5.SlideShowFragment) this.databaseHolderProvider.get());
        this.slideshowViewProvider = DoubleCheck.provider(new DefaultSlideShowViewFactory(module, this.screenFactory));
        // The model factory combines the activity provider with many application-wide bindings
        // taken from the component.
        this.slideShowModelFactory = new DefaultSlideShowModelFactory(component.utilProvider, this.activityFactoryProvider, component.slideShowLocaleHelperProvider, component.slideShowLocaleMapperProvider, component.slideShowRepositoryBinding, component.sharedPreferencesProvider, component.slideShowAnalyticsProvider, component.coroutineDispatchersBinding, component.placeholderBinding);
        // This fully qualified core.DefaultSlideShowModelFactory is a different class from the
        // imported model.DefaultSlideShowModelFactory. It takes the module and wraps the model
        // factory built on the line above.
        this.slideShowModelProvider = DoubleCheck.provider(new com.minonia.android.slideshows.ui.slideshow.core.DefaultSlideShowModelFactory(module, this.slideShowModelFactory));
        this.slideShowActivityFactory = () -> new SlideShowNavigatorImpl(activity);
        this.slideShowNavigatorProvider = DoubleCheck.provider(new SlideShowWireframeFactory(module, this.slideShowActivityFactory));
        // The presenter receives the same slideshowViewProvider that inject uses for viewable,
        // along with the model and navigator providers. ReporterFactory.getInstance() is also used
        // inside the screen factory's lambda.
        this.slideShowPresenterFactory = new SlideShowPresenterFactory(this.slideshowViewProvider, this.slideShowModelProvider, this.slideShowNavigatorProvider, ReporterFactory.getInstance(), component.resourcesProvider);
        this.slideShowPresenterProvider = DoubleCheck.provider(new DefaultSlideShowPresenterFactory(module, this.slideShowPresenterFactory));
    }

    @Override
    public void inject(Object instance) {
        SlideShowActivity slideShowActivity = (SlideShowActivity) instance;
        // viewable and presentable come from this injector's own graph, while textUtils and
        // localeProvider come straight from the component.
        slideShowActivity.viewable = this.slideshowViewProvider.get();
        slideShowActivity.presentable = this.slideShowPresenterProvider.get();
        slideShowActivity.textUtils = this.component.alertProvider.get();
        slideShowActivity.localeProvider = this.component.slideShowLocaleProvider.get();
    }
}
