/*
 * Builds a SlideShowActivityInjector for a SlideShowActivity from the ApplicationComponent. Unlike
 * the other factories here, it also passes the activity itself and a module object created for
 * this call.
 */
package com.minonia.android.ui.application;

import androidx.compose.ui.layout.x_2;

import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class SlideShowActivityInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponent component;

    SlideShowActivityInjectorFactory(ApplicationComponent appComponent) {this.component = appComponent; }

    @Override
    public AndroidInjector create(Object slideShowActivity) {
        Objects.requireNonNull((SlideShowActivity)slideShowActivity);
        // A new x_2 instance is made on every create call, so injectors for different activities
        // never share one.
        x_2 module = new x_2();
        return new SlideShowActivityInjector(component, module, (SlideShowActivity)slideShowActivity);
    }
}
