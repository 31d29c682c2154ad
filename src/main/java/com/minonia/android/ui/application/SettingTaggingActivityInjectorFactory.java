/*
 * Creates a SettingTaggingActivityInjector for a SettingTaggingActivity, wiring it to the
 * ApplicationComponent stored at construction.
 */
package com.minonia.android.ui.application;

import com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class SettingTaggingActivityInjectorFactory implements AndroidInjector.Factory {

    private final ApplicationComponent component;

    SettingTaggingActivityInjectorFactory(ApplicationComponent appComponent) {this.component = appComponent;}

    @Override
    public AndroidInjector create(Object settingsDataClassesActivity) {
        // The argument is cast to SettingTaggingActivity whatever its parameter name says. Other
        // types throw ClassCastException, and null throws NullPointerException.
        Objects.requireNonNull((SettingTaggingActivity)settingsDataClassesActivity);
        return new SettingTaggingActivityInjector(component);
    }
}
