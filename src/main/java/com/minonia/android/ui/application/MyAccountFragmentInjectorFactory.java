/*
 * Makes the member injector for a MyAccountFragment. create casts and null-checks the fragment,
 * then returns a new MyAccountFragmentInjector that takes only the ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.minonia.android.myaccount.view.MyAccountFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class MyAccountFragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    MyAccountFragmentInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        MyAccountFragment myAccountFragment = (MyAccountFragment) object;
        // A null fragment throws NullPointerException, and a fragment of the wrong type fails at
        // the cast above.
        Objects.requireNonNull(myAccountFragment);
        return new MyAccountFragmentInjector(appComponent);
    }
}
