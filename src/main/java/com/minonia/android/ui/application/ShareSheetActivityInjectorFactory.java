/*
 * Makes the member injector for a ShareSheetActivity. Unlike most factories here, create passes
 * the activity itself into the new ShareSheetActivityInjector along with the component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.share.ux.ShareSheetActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class ShareSheetActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    ShareSheetActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        ShareSheetActivity shareSheetActivity = (ShareSheetActivity) object;
        // The null check matters here because the activity is handed to the injector's
        // constructor.
        Objects.requireNonNull(shareSheetActivity);
        return new ShareSheetActivityInjector(appComponent, shareSheetActivity);
    }
}
