/*
 * Makes the member injector for a TrashCanFragment. create returns a new
 * TrashCanFragmentMembersInjector built from the component, a new l_2 instance and the fragment
 * itself.
 */
package com.minonia.android.ui.application;

import com.minonia.android.trash.ui.view.TrashCanFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class TrashCanFragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    TrashCanFragmentInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        TrashCanFragment trashCanFragment = (TrashCanFragment) object;
        // The fragment is kept by the injector, so null is rejected first. A fresh l_2 is created
        // on every call.
        Objects.requireNonNull(trashCanFragment);
        return new TrashCanFragmentMembersInjector(appComponent, new com.google.common.base.l_2(), trashCanFragment);
    }
}
