/*
 * Gives a ChangeMusicActivity its list of music provider fragments.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;

/**
 * Fills the members of a ChangeMusicActivity.
 */
final class ChangeMusicActivityMembersInjector implements AndroidInjector<com.minonia.android.slideshows.ui.changemusic.ChangeMusicActivity> {
    private final ApplicationComponentImpl component;

    ChangeMusicActivityMembersInjector(final ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public void inject(final com.minonia.android.slideshows.ui.changemusic.ChangeMusicActivity activity) {
        // The binding itself is stored, not its value, so the list is resolved only when the
        // activity calls get() on it.
        activity.musicProvideFragmentList = component.musicProviderFragmentsBinding;
    }
}
